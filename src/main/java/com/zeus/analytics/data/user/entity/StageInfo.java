/*
 * Mutable name and number of a game stage; the tracker tests expect forest and 3 to be uploaded as
 * forest_3.
 */
package com.zeus.analytics.data.user.entity;

public class StageInfo {
    private String stageName;
    private int stageId;

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public int getStageId() {
        return stageId;
    }

    public void setStageId(int stageId) {
        this.stageId = stageId;
    }
}
