/*
 * Holds two title strings, a double total, two int counters and a list of ProductForRedemption
 * entries, each stored and returned unchanged through getter/setter pairs.
 */
package com.zalbenix.ezf.bean;

import java.io.Serializable;
import java.util.List;

public class RedemptionList implements Serializable {

	private String title;
	private String titleNext;
	/**
	 * totalPrice is stored, not summed from productBuyAdd, so it changes only through
	 * setTotalPrice.
	 */
	private double totalPrice;
	private int pmtUse;
	/**
	 * Also stored on its own; nothing counts entries in productBuyAdd, so after the list changes
	 * this number stays whatever was last set.
	 */
	private int productBuyAddCheckedNum;
	private List<ProductForRedemption> productBuyAdd;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitleNext() {
		return titleNext;
	}

	public void setTitleNext(String titleNext) {
		this.titleNext = titleNext;
	}

	public int getPmtUse() {
		return pmtUse;
	}

	public void setPmtUse(int pmtUse) {
		this.pmtUse = pmtUse;
	}

	public int getProductBuyAddCheckedNum() {
		return productBuyAddCheckedNum;
	}

	public void setProductBuyAddCheckedNum(int productBuyAddCheckedNum) {
		this.productBuyAddCheckedNum = productBuyAddCheckedNum;
	}

	public double getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(double totalPrice) {
		this.totalPrice = totalPrice;
	}

	public List<ProductForRedemption> getProductBuyAdd() {
		return productBuyAdd;
	}

	public void setProductBuyAdd(List<ProductForRedemption> productBuyAdd) {
		this.productBuyAdd = productBuyAdd;
	}


}
