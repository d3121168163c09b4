/*
 * A plain data holder for a scheme entry: a type code, a value string, display texts, share and
 * source flags, identifiers and a long time value. It is built by calling the setters and read
 * back through the matching getters. toString renders the fields as one line. No method checks or
 * converts anything, so each getter returns exactly what was last set, or the Java default.
 */
package com.zalbenix.ezf.bean;

public class SchemeInfo {

    /**
     * An int, so it reads 0 until setType is called; no range is enforced here.
     */
    private int type;
    private String value;
    private String description; // 文案说明
    private String title; // 跳转页标题
    private String zhuantiImg;
    private String shareStatus;
    private String fromMedia;
    private String feedback;
    private String euid;
    private String mid;
    /**
     * The unit is not fixed by this class; an unset instance reports 0.
     */
    private long time;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getZhuantiImg() {
        return zhuantiImg;
    }

    public void setZhuantiImg(String zhuantiImg) {
        this.zhuantiImg = zhuantiImg;
    }

    public String getShareStatus() {
        return shareStatus;
    }

    public void setShareStatus(String shareStatus) {
        this.shareStatus = shareStatus;
    }

    public String getFromMedia() {
        return fromMedia;
    }

    public void setFromMedia(String fromMedia) {
        this.fromMedia = fromMedia;
    }

    public String getWi_yiqifa() {
        return wi_yiqifa;
    }

    public void setWi_yiqifa(String wi_yiqifa) {
        this.wi_yiqifa = wi_yiqifa;
    }

    /**
     * Declared after its accessors, which is legal because Java field order does not affect
     * access. It is left out of the toString output below.
     */
    private String wi_yiqifa;

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public String getEuid() {
        return euid;
    }

    public void setEuid(String euid) {
        this.euid = euid;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // Each String field is wrapped in single quotes, so a null prints as 'null'. For example,
        // a fresh instance with only setType(2) renders as "SchemeInfo{type=2, value='null', ...,
        // time=0}".
        return "SchemeInfo{" +
                "type=" + type +
                ", value='" + value + '\'' +
                ", description='" + description + '\'' +
                ", title='" + title + '\'' +
                ", zhuantiImg='" + zhuantiImg + '\'' +
                ", shareStatus='" + shareStatus + '\'' +
                ", fromMedia='" + fromMedia + '\'' +
                ", feedback='" + feedback + '\'' +
                ", euid='" + euid + '\'' +
                ", mid='" + mid + '\'' +
                ", time=" + time +
                '}';
    }

}
