package com.zalbenix.ezf.event;

/**
 * New cart total and the amount still missing for free postage (0 = free postage reached).
 */
public class CartPriceEvent {

    private double totalPrice;
    private double freePostLeftAmount;

    public CartPriceEvent(double totalPrice, double freePostLeftAmount) {
        this.totalPrice = totalPrice;
        this.freePostLeftAmount = freePostLeftAmount;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public double getFreePostLeftAmount() {
        return freePostLeftAmount;
    }
}
