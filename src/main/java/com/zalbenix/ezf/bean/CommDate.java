/*
 * Holds three double values behind plain getters and setters that check nothing, so any number,
 * including negatives or NaN, is stored as given; each starts at 0.0 until set.
 */
package com.zalbenix.ezf.bean;

import java.io.Serializable;

/**
 * Java serialization uses the default form computed from this class's shape, so renaming or
 * retyping a field changes what can be read back.
 */
public class CommDate implements Serializable {

    private double dataValue;
    private double subtractAmt;
    private double maxSubtractAmt;

    public double getDataValue() {
        return dataValue;
    }

    public void setDataValue(double dataValue) {
        this.dataValue = dataValue;
    }

    public double getSubtractAmt() {
        return subtractAmt;
    }

    public void setSubtractAmt(double subtractAmt) {
        this.subtractAmt = subtractAmt;
    }

    public double getMaxSubtractAmt() {
        return maxSubtractAmt;
    }

    public void setMaxSubtractAmt(double maxSubtractAmt) {
        this.maxSubtractAmt = maxSubtractAmt;
    }
}
