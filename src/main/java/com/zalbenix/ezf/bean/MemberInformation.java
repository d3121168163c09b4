/*
 * Carries the same five fields as LoginOthers through plain accessors that validate nothing.
 */
package com.zalbenix.ezf.bean;

public class MemberInformation {
    private int memberId;
    private String loginName;
    private int memberRankId;
    private String memberKey;
    private String realName;

    /**
     * This empty constructor leaves memberId and memberRankId at 0 and the strings null; keep it
     * if other constructors are added, or calls to new MemberInformation() would no longer
     * compile.
     */
    public MemberInformation() {

    }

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
