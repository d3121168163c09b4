package com.zalbenix.ezf.util;

/**
 * Input checks.
 */
public class ValidateUtil {

    /**
     * A mainland mobile number: 11 digits starting with 1 and 3 to 9.
     */
    public static boolean isMobileNumber(String mobile) {
        return mobile.matches("1[3-9]\\d{9}");
    }
}
