/*
 * Holds a status code, the member's profile in memerAndpank and the rank in memberPank. The outer
 * class and the profile class implement Serializable so the whole object can be put into an Intent
 * or Bundle.
 */
package com.zalbenix.ezf.bean;

import java.io.Serializable;

/**
 * Profile of the member and their rank; passed on to the profile screen.
 */
public class UserInfoResponse implements Serializable {

    private int code;
    private MemerAndpankBean memerAndpank;
    /**
     * Java serialization writes every non-transient field, so this field's type must also
     * implement Serializable, or serializing the object fails with NotSerializableException.
     */
    private MemberPank memberPank;

    public int getCode() {
        return code;
    }

    public MemerAndpankBean getMemerAndpank() {
        return memerAndpank;
    }

    public MemberPank getMemberPank() {
        return memberPank;
    }

    /**
     * sex is "M" or "F".
     */
    public static class MemerAndpankBean implements Serializable {

        private String realName;
        private String mobile;
        private String memberLogo;
        private String sex;
        private String birthday;

        public String getRealName() {
            return realName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getMemberLogo() {
            return memberLogo;
        }

        public String getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }
    }
}
