/*
 * Holds two ints and three strings behind plain accessors with no checks; the ints start at 0 and
 * the strings at null. Its field names and types match MemberInformation, but the two share no
 * supertype, so converting between them means copying each field.
 */
package com.zalbenix.ezf.bean;

public class LoginOthers {
    private int memberId;
    private String loginName;
    private int memberRankId;
    private String memberKey;
    private String realName;


    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public int getMemberRankId() {
        return memberRankId;
    }

    public void setMemberRankId(int memberRankId) {
        this.memberRankId = memberRankId;
    }

    public String getMemberKey() {
        return memberKey;
    }

    public void setMemberKey(String memberKey) {
        this.memberKey = memberKey;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
