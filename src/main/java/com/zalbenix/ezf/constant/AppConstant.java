package com.zalbenix.ezf.constant;

/**
 * Values shared across screens: the attribution read from the clipboard, the launch time sent as
 * the tracking session, the unread message count, and the chat service ids and names.
 */
public class AppConstant {

    public static String USER_NAME = "";
    public static String USER_PHONE = "";
    public static String USER_AVATAR = "";
    public static String USER_NICKNAME = "";

    /** Time the app was started, in milliseconds. */
    public static String LAUNCH_TIME = String.valueOf(System.currentTimeMillis());

    public static int MESSAGE_COUNT = 0;

    public static final String PRE_SALE_SERVICE_ID = "ezf_presale";
    public static final String PRE_SALE_SERVICE_NAME = "售前客服";
    public static final String AFTER_SALE_SERVICE_ID = "ezf_aftersale";
    public static final String AFTER_SALE_SERVICE_NAME = "售后客服";
    public static final String CONSULT_PHARMACIST_ID = "ezf_pharmacist";
    public static final String CONSULT_PHARMACIST_NAME = "药师咨询";
}
