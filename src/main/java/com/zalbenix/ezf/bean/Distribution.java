/*
 * Pairs two strings with plain accessors; distributionPrice is kept as text, so any caller doing
 * arithmetic must parse it, and that parse fails on null or non-numeric text.
 */
package com.zalbenix.ezf.bean;

public class Distribution {

    private String distributionName;
    private String distributionPrice;

    public String getDistributionName() {
        return distributionName;
    }

    public void setDistributionName(String distributionName) {
        this.distributionName = distributionName;
    }

    public String getDistributionPrice() {
        return distributionPrice;
    }

    public void setDistributionPrice(String distributionPrice) {
        this.distributionPrice = distributionPrice;
    }

}
