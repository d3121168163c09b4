package com.zalbenix.ezf.event;

/**
 * Filter chosen in the catalog drawer of MainTabActivity, or a reset of it. The ids are joined with
 * ",", a price bound is null when not given. Note the order of the price bounds: min before max.
 */
public class CatalogFilterEvent {

    private boolean reset;
    private String catalogId;
    private String productTypes;
    private Double minPrice;
    private Double maxPrice;

    public CatalogFilterEvent(boolean reset) {
        this.reset = reset;
    }

    public CatalogFilterEvent(String catalogId, String productTypes, Double minPrice, Double maxPrice) {
        this.catalogId = catalogId;
        this.productTypes = productTypes;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
    }

    public boolean isReset() {
        return reset;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public String getProductTypes() {
        return productTypes;
    }

    public Double getMinPrice() {
        return minPrice;
    }

    public Double getMaxPrice() {
        return maxPrice;
    }
}
