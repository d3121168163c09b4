/*
 * Holds two strings, stageMsg and stageTime, kept as raw text; the time is never parsed or checked
 * here, and both start null.
 */
package com.zalbenix.ezf.bean;

public class ListshowStageDto {
    private String stageMsg;
    private String stageTime;

    public String getStageMsg() {
        return stageMsg;
    }

    public void setStageMsg(String stageMsg) {
        this.stageMsg = stageMsg;
    }

    public String getStageTime() {
        return stageTime;
    }

    public void setStageTime(String stageTime) {
        this.stageTime = stageTime;
    }
}
