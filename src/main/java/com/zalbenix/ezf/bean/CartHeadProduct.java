package com.zalbenix.ezf.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A group of products of one type (e.g. one prescription with its processing service). The
 * settlement answer lists the products under "product", order answers under "productList".
 */
public class CartHeadProduct implements Serializable {

    private int productType;
    private String productTypeName;
    private int isPrescription;
    private String processName;
    private double processPrice;
    private int amount;
    private int count;
    private List<ProductBean> product;
    private List<ProductBean> productList;

    public int getProductType() {
        return productType;
    }

    public String getProductTypeName() {
        return productTypeName;
    }

    public int getIsPrescription() {
        return isPrescription;
    }

    public String getProcessName() {
        return processName;
    }

    public double getProcessPrice() {
        return processPrice;
    }

    public int getAmount() {
        return amount;
    }

    public int getCount() {
        return count;
    }

    public List<ProductBean> getProduct() {
        return product;
    }

    public List<ProductBean> getProductList() {
        return productList;
    }
}
