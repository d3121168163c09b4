package com.zalbenix.ezf.bean;

/**
 * Answer of saving the patient info.
 */
public class PatientInfoEditBean {

    private int code;

    public int getCode() {
        return code;
    }
}
