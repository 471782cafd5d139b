package com.zeus.analytics.data.user;

import com.zeus.analytics.data.user.entity.StageInfo;
import com.zeus.analytics.data.user.entity.UserStage;

/**
 * Handed in by the caller of AliyunEventTracker.init.
 */
public interface UserStageProvider {

    UserStage getUserStage();

    StageInfo getStageInfo();
}
