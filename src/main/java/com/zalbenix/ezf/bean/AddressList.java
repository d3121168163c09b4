/*
 * Read-only record of one member address: contact name and mobile, then province, city and area,
 * each as an id with its display name, the full address text and the default flag.
 */
package com.zalbenix.ezf.bean;

import java.io.Serializable;

/**
 * One delivery address of a member. isDefault is "Y" for the default address, "N" otherwise.
 */
public class AddressList implements Serializable {

    /**
     * Numeric key of the address, distinct from the string ids of the regions below.
     */
    private int memberAddressId;
    private String consignee;
    private String mobile;
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityIdName;
    private String areaId;
    private String areaIdName;
    private String fullAddress;
    /**
     * A text flag, not a boolean: test it with "Y".equals(...), which also handles null without
     * throwing.
     */
    private String isDefault;

    public int getMemberAddressId() {
        return memberAddressId;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityIdName() {
        return cityIdName;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaIdName() {
        return areaIdName;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public String getIsDefault() {
        return isDefault;
    }
}
