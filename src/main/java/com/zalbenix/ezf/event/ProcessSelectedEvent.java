/*
 * A value holder for one process choice: name, id and price are fixed in the constructor and
 * exposed read-only.
 */
package com.zalbenix.ezf.event;

/**
 * Posted by ProductDetailProcessDialog with the chosen process ("0" = none) and its price.
 */
public class ProcessSelectedEvent {

    private String processName;
    private String processId;
    /**
     * Held as a double, so sums can show binary rounding; for example, 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double price;

    public ProcessSelectedEvent(String processName, String processId, double price) {
        this.processName = processName;
        this.processId = processId;
        this.price = price;
    }

    public String getProcessName() {
        return processName;
    }

    public String getProcessId() {
        return processId;
    }

    public double getPrice() {
        return price;
    }
}
