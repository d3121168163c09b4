/*
 * One class serves the cart, settlement, order and detail answers, so an instance holds only the
 * fields its source filled in; the rest keep Java defaults (0, 0.0, null). Setters exist only for
 * productId, productCode, ecPrice, availableStock, unit, the group, pack, bag and card ids, and
 * loadEditBean, so these are the values callers change after the object is built. Because it is
 * Serializable it can travel in serialized form. For that to succeed, the Promotion objects in
 * pmtList and the LoadEditBean must be serializable too, or writing the object throws
 * NotSerializableException.
 */
package com.zalbenix.ezf.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A product as the cart, the settlement and the orders send it (orders name it by the goods*
 * fields), and as the product detail hands it to its dialogs. isSelect is "true"/"false", isOnsale
 * "Y"/"N", freePost 11 = free postage; group/pack/bag/card ids 0 = none. loadEditBean is the cart's
 * own edit state, created for each product.
 */
public class ProductBean implements Serializable {

    private int productId;
    private String productCode;
    private String productName;
    private String imageUrl;
    private double ecPrice;
    private int count;
    private int availableStock;
    /**
     * The flag is text, so read it with "true".equals(isSelect); a null then reads as false.
     */
    private String isSelect;
    /**
     * Compare with "Y".equals(isOnsale) so that a missing value reads as not on sale.
     */
    private String isOnsale;
    private String unit;
    /**
     * Only 11 marks free postage, so the default 0 counts as not free.
     */
    private int freePost;
    private int productType;
    private int isSupportProcess;
    private int isSupportPack;
    private int processId;
    private String processName;
    private double processPrice;
    /**
     * Because 0 is also the int default, an id missing from the answer and an explicit "none" look
     * the same.
     */
    private int groupId;
    private int packId;
    private int bagId;
    private int cardId;
    private String groupName;
    private double packPrice;
    private int packStatus;
    /**
     * pmtList is null rather than empty when absent, so null-check it before iterating.
     */
    private List<Promotion> pmtList;
    /**
     * When only the goods* fields are filled, as in order answers, productName and ecPrice read
     * null and 0.0, so read the product through the goods* getters there.
     */
    private String goodsName;
    private int goodsAmount;
    private int goodsId;
    private String goodsNo;
    private double goodsPrice;
    /**
     * Both constructor flags start false, and each instance gets its own object, so editing one
     * product's state never touches another's. Passing null to setLoadEditBean makes
     * getLoadEditBean return null.
     */
    private LoadEditBean loadEditBean = new LoadEditBean(false,false);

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

    public String getProductName() {
        return productName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public double getEcPrice() {
        return ecPrice;
    }

    public void setEcPrice(double ecPrice) {
        this.ecPrice = ecPrice;
    }

    public int getCount() {
        return count;
    }

    public int getAvailableStock() {
        return availableStock;
    }

    public void setAvailableStock(int availableStock) {
        this.availableStock = availableStock;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public String getIsOnsale() {
        return isOnsale;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getFreePost() {
        return freePost;
    }

    public int getProductType() {
        return productType;
    }

    public int getIsSupportProcess() {
        return isSupportProcess;
    }

    public int getIsSupportPack() {
        return isSupportPack;
    }

    public int getProcessId() {
        return processId;
    }

    public String getProcessName() {
        return processName;
    }

    public double getProcessPrice() {
        return processPrice;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getPackId() {
        return packId;
    }

    public void setPackId(int packId) {
        this.packId = packId;
    }

    public int getBagId() {
        return bagId;
    }

    public void setBagId(int bagId) {
        this.bagId = bagId;
    }

    public int getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public String getGroupName() {
        return groupName;
    }

    public double getPackPrice() {
        return packPrice;
    }

    public int getPackStatus() {
        return packStatus;
    }

    public List<Promotion> getPmtList() {
        return pmtList;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getGoodsAmount() {
        return goodsAmount;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public LoadEditBean getLoadEditBean() {
        return loadEditBean;
    }

    public void setLoadEditBean(LoadEditBean loadEditBean) {
        this.loadEditBean = loadEditBean;
    }
}
