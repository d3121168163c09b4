package com.zalbenix.ezf.event;

/**
 * Filter chosen in the gift drawer of MainTabActivity, or a reset of it. The label ids are joined
 * with ",", a price bound is null when not given. Note the order of the price bounds: max before min.
 */
public class FilterEvent {

    private boolean reset;
    private String ableObject;
    private String ableFestival;
    private String effect;
    private Double maxPrice;
    private Double minPrice;

    public FilterEvent(boolean reset) {
        this.reset = reset;
    }

    public FilterEvent(String ableObject, String ableFestival, String effect, Double maxPrice, Double minPrice) {
        this.ableObject = ableObject;
        this.ableFestival = ableFestival;
        this.effect = effect;
        this.maxPrice = maxPrice;
        this.minPrice = minPrice;
    }

    public boolean isReset() {
        return reset;
    }

    public String getAbleObject() {
        return ableObject;
    }

    public String getAbleFestival() {
        return ableFestival;
    }

    public String getEffect() {
        return effect;
    }

    public Double getMaxPrice() {
        return maxPrice;
    }

    public Double getMinPrice() {
        return minPrice;
    }
}
