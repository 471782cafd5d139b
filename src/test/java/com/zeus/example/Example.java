/*
 * Drives the analytics library end to end under Robolectric. The core SDK is started with the test
 * application. The tracker is then given a fixed trace supplier and a provider that hands back the
 * same two stage objects on every call. Ad, login, pay, recommend and launch reports follow, all
 * after the tracker's init. The hash helpers are printed separately and do not touch the tracker.
 */
package com.zeus.example;

import android.app.Application;

import com.miui.zeus.mimo.sdk.utils.HashUtils;
import com.zeus.analytics.aliyun.event.AliyunEventTracker;
import com.zeus.analytics.data.user.UserStageProvider;
import com.zeus.analytics.data.user.entity.StageInfo;
import com.zeus.analytics.data.user.entity.UserStage;
import com.zeus.analytics.entity.AdEvent;
import com.zeus.analytics.entity.LoginEventInfo;
import com.zeus.analytics.entity.PayEvent;
import com.zeus.core.ZeusSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * Plays the app: starts the library, reports one event of each kind and prints some hashes.
 * Run `java stubs/aliyun/LogServer.java` in another shell, then `mvn -q test -Dtest=Example`.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        // Robolectric supplies the application that both init calls receive.
        Application app = RuntimeEnvironment.getApplication();
        ZeusSDK.getInstance().init(app);
        final UserStage stage = new UserStage();
        stage.setUserId("player_1");
        stage.setLevel(4);
        stage.setStageId("s2");
        stage.setCreateTime(System.currentTimeMillis());
        final StageInfo stageInfo = new StageInfo();
        stageInfo.setStageName("forest");
        stageInfo.setStageId(3);
        AliyunEventTracker tracker = AliyunEventTracker.getInstance();
        // The lambda returns "example-trace" each time it is asked. The provider returns the stage
        // and stageInfo instances built above, so later changes to them show in later reports.
        tracker.init(app, () -> "example-trace", new UserStageProvider() {
            @Override
            public UserStage getUserStage() {
                return stage;
            }

            @Override
            public StageInfo getStageInfo() {
                return stageInfo;
            }
        });

        AdEvent ad = new AdEvent();
        ad.setAdEvent(AdEvent.AdEventType.SHOW);
        ad.setAdPlatform("demo_ads");
        ad.setAdType("video");
        ad.setCloseBtnPos(AdEvent.AdCloseBtnPos.LEFT_TOP);
        tracker.reportAdEvent(ad);

        LoginEventInfo login = new LoginEventInfo();
        login.setLoginEvent(LoginEventInfo.LoginEvent.LOGIN_SUCCESS);
        login.setCpUserId("1001");
        login.setChannelUserId("channel_1001");
        tracker.reportLoginEvent(login);

        PayEvent pay = new PayEvent();
        pay.setEventType(PayEvent.PayEventType.PAY_SUCCESS);
        pay.setZeusOrderId("order_1");
        pay.setProductCategory("gems");
        pay.setProductId("gems_60");
        // Price and count are set separately, and no total is computed here.
        pay.setPrice(6);
        pay.setBuyNum(2);
        tracker.reportPayEvent(pay);

        Map<String, String> extra = new HashMap<>();
        extra.put("game_id", "g1");
        tracker.reportRecommendEvent("recommend_show", extra);
        tracker.reportLaunchEvent(false, 1);

        System.out.println("md5(\"zeus\") = " + HashUtils.md5("zeus"));
        // trim() drops any surrounding whitespace, such as a trailing newline, from the Base64
        // text.
        System.out.println("sha256Base64(\"zeus\") = " + HashUtils.sha256Base64("zeus").trim());
        byte[] data = "zeus".getBytes();
        // The input is the byte array of "zeus", which is four ASCII bytes whatever the default
        // charset, so the length is 4. The seed constant comes from HashUtils.
        System.out.println("murmurHash3(\"zeus\") = " + HashUtils.murmurHash3(data, data.length, HashUtils.SEED));

        // The events go out on background threads: give them time before the JVM ends.
        Thread.sleep(3000);
        // The tracker is only torn down after the wait has let the reports go out.
        tracker.destroy();
    }
}
