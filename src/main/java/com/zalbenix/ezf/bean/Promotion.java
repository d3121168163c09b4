/*
 * Holds one promotion as a flat Serializable record of ids, type codes, display text, a price,
 * limits and two lists, each reached only through a getter/setter pair that stores or returns the
 * value unchanged. Unset int and double fields read as 0 and unset Strings and lists as null,
 * since nothing assigns defaults. Its field names match
 * ProductDetailBean.ResultBean.PmtDtoListBean, but pmtIcon and usablePlatform are String here,
 * there is no pmtLevel, and the lists hold CommDate and ProductBuyAdd, so values cannot be copied
 * across without per-field conversion.
 */
package com.zalbenix.ezf.bean;

import java.io.Serializable;
import java.util.List;

public class Promotion implements Serializable{
 private int pmtId;
 private int pmtType;
 /**
  * A String, where the matching field in PmtDtoListBean is Object; taking a value from there needs
  * a type check and cast first.
  */
 private String pmtIcon;
 private int productId;
 private String productCode;
 private String enableUseCoupon;
 private String usablePlatform;
 private double ecPrice;
 private int dateType;
 private int execType;
 private String pmtName;
 private String showLabel;
 private String showText;
 /**
  * isUsed and limitNum are ints, so an unset value reads 0, the same as a real zero.
  */
 private int isUsed;
 private int limitNum;
 private List<CommDate> commDate;
    /**
     * A typed list, unlike the List<?> of the same name in PmtDtoListBean, so elements come back
     * as ProductBuyAdd without a cast; null until set.
     */
    private List<ProductBuyAdd> productBuyAdd;

    public int getPmtId() {
        return pmtId;
    }

    public void setPmtId(int pmtId) {
        this.pmtId = pmtId;
    }

    public int getPmtType() {
        return pmtType;
    }

    public void setPmtType(int pmtType) {
        this.pmtType = pmtType;
    }

    public String getPmtIcon() {
        return pmtIcon;
    }

    public void setPmtIcon(String pmtIcon) {
        this.pmtIcon = pmtIcon;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getEnableUseCoupon() {
        return enableUseCoupon;
    }

    public void setEnableUseCoupon(String enableUseCoupon) {
        this.enableUseCoupon = enableUseCoupon;
    }

    public String getUsablePlatform() {
        return usablePlatform;
    }

    public void setUsablePlatform(String usablePlatform) {
        this.usablePlatform = usablePlatform;
    }

    public double getEcPrice() {
        return ecPrice;
    }

    public void setEcPrice(double ecPrice) {
        this.ecPrice = ecPrice;
    }

    public int getDateType() {
        return dateType;
    }

    public void setDateType(int dateType) {
        this.dateType = dateType;
    }

    public int getExecType() {
        return execType;
    }

    public void setExecType(int execType) {
        this.execType = execType;
    }

    public String getPmtName() {
        return pmtName;
    }

    public void setPmtName(String pmtName) {
        this.pmtName = pmtName;
    }

    public String getShowLabel() {
        return showLabel;
    }

    public void setShowLabel(String showLabel) {
        this.showLabel = showLabel;
    }

    public String getShowText() {
        return showText;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    public int getIsUsed() {
        return isUsed;
    }

    public void setIsUsed(int isUsed) {
        this.isUsed = isUsed;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public List<CommDate> getCommDate() {
        return commDate;
    }

    public void setCommDate(List<CommDate> commDate) {
        this.commDate = commDate;
    }

    public List<ProductBuyAdd> getProductBuyAdd() {
        return productBuyAdd;
    }

    public void setProductBuyAdd(List<ProductBuyAdd> productBuyAdd) {
        this.productBuyAdd = productBuyAdd;
    }
}
