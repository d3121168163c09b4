package com.zalbenix.ezf.bean;

/**
 * Patient of a prescription order (order detail).
 */
public class Patient {

    private String name;
    private String contactPhone;

    public String getName() {
        return name;
    }

    public String getContactPhone() {
        return contactPhone;
    }
}
