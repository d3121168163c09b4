/*
 * Holds a rank name, a level and four upgrade thresholds as Serializable data. This class only
 * stores them; it compares nothing and applies no upgrade rule.
 */
package com.zalbenix.ezf.bean;

import java.io.Serializable;

public class MemberPank implements Serializable {
    private String rankName;
    /**
     * rankLevel accepts any int with no range check, so ordering ranks by it is up to whatever
     * reads it.
     */
    private int rankLevel;
    private int upgradeMonth;
    /**
     * upgradeFees is the only double; the other thresholds are int. A value such as 0.1 is held as
     * the nearest binary double, not exactly.
     */
    private double upgradeFees;
    private int upgradeOrders;
    private int upgradePoints;

    public String getRankName() {
        return rankName;
    }

    public void setRankName(String rankName) {
        this.rankName = rankName;
    }

    public int getRankLevel() {
        return rankLevel;
    }

    public void setRankLevel(int rankLevel) {
        this.rankLevel = rankLevel;
    }

    public int getUpgradeMonth() {
        return upgradeMonth;
    }

    public void setUpgradeMonth(int upgradeMonth) {
        this.upgradeMonth = upgradeMonth;
    }

    public double getUpgradeFees() {
        return upgradeFees;
    }

    public void setUpgradeFees(double upgradeFees) {
        this.upgradeFees = upgradeFees;
    }

    public int getUpgradeOrders() {
        return upgradeOrders;
    }

    public void setUpgradeOrders(int upgradeOrders) {
        this.upgradeOrders = upgradeOrders;
    }

    public int getUpgradePoints() {
        return upgradePoints;
    }

    public void setUpgradePoints(int upgradePoints) {
        this.upgradePoints = upgradePoints;
    }
}
