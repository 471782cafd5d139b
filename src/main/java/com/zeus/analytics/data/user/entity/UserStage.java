/*
 * Mutable snapshot of a user's progress, which the tracker reads through UserStageProvider.
 */
package com.zeus.analytics.data.user.entity;

public class UserStage {
    private String userId;
    private int level;
    /**
     * Held as text, unlike StageInfo's int id; the tracker tests expect an empty one to be
     * uploaded as stage_id -1.
     */
    private String stageId;
    /**
     * Epoch ms; the tracker tests report new_user 1 for a time of now and 0 for three days back.
     */
    private long createTime;
    private int payTimes;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getStageId() {
        return stageId;
    }

    public void setStageId(String stageId) {
        this.stageId = stageId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getPayTimes() {
        return payTimes;
    }

    public void setPayTimes(int payTimes) {
        this.payTimes = payTimes;
    }
}
