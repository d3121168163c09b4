package com.zalbenix.ezf.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the member address query: the addresses sit at the top level, beside code and msg.
 */
public class AddressListResponse implements Serializable {

    private int code;
    private String msg;
    private List<AddressList> memberAddress;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<AddressList> getMemberAddress() {
        return memberAddress;
    }
}
