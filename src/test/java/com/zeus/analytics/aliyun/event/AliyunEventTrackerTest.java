/*
 * Runs AliyunEventTracker end to end under Robolectric and checks the exact fields each report
 * uploads, as the local LogServer received them. The server runs once for the whole class. Before
 * every test, setUp rebuilds SDK state, the cached cp_user_id, the user stage and a fresh tracker,
 * then empties the server's queue so only that test's uploads are read. Uploads leave on
 * background threads, so next waits for each one, and tests read them in reporting order.
 */
package com.zeus.analytics.aliyun.event;

import com.zeus.analytics.adjust.api.entity.AttributionInfo;
import com.zeus.analytics.attribution.manager.AttributionManager;
import com.zeus.analytics.data.user.UserStageProvider;
import com.zeus.analytics.data.user.entity.StageInfo;
import com.zeus.analytics.data.user.entity.UserStage;
import com.zeus.analytics.entity.AdEvent;
import com.zeus.analytics.entity.LoginEventInfo;
import com.zeus.analytics.entity.PayEvent;
import com.zeus.core.ZeusSDK;
import com.zeus.core.api.ZeusConfig;
import com.zeus.core.cache.ZeusCache;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import aliyun.LogServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

// Events go through ZeusSDK, PluginManager and the Aliyun plug-in to the stand-in log service on
// the port that zeus_config.json names.
@RunWith(RobolectricTestRunner.class)
public class AliyunEventTrackerTest {

    /**
     * One day in ms, 86,400,000; a createTime three days back makes a user no longer new.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    private static LogServer server;

    private final UserStage stage = new UserStage();
    private final StageInfo stageInfo = new StageInfo();
    private AliyunEventTracker tracker;

    @BeforeClass
    public static void startServer() throws IOException {
        // Shared by every test, together with its received queue; stopServer shuts it down after
        // the last test.
        server = new LogServer(8710);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Returns the same stage and stageInfo objects that setUp and the tests edit, so changes made
     * after init still show in later reports.
     */
    private final UserStageProvider stageProvider = new UserStageProvider() {
        @Override
        public UserStage getUserStage() {
            return stage;
        }

        @Override
        public StageInfo getStageInfo() {
            return stageInfo;
        }
    };

    @Before
    public void setUp() throws Exception {
        // Clears any attribution an earlier test left on the process-wide singleton.
        AttributionManager.getInstance().setAttributionInfo(null);
        // Reloads zeus_config.json into a new object, which also restores the channel that the
        // first test removes.
        ZeusSDK.getInstance().init(RuntimeEnvironment.getApplication());
        // The cached 42 is what the common fields and login events fall back to for cp_user_id.
        ZeusCache.getInstance().putString("cp_user_id", "42");
        // An empty stage id uploads as stage_id -1, and a createTime of now makes the user new and
        // a payment first-day.
        stage.setStageId("");
        stage.setCreateTime(System.currentTimeMillis());
        stage.setPayTimes(2);
        // forest and 3 form recharge_stage forest_3.
        stageInfo.setStageName("forest");
        stageInfo.setStageId(3);
        newTracker();
        // Runs last, so anything queued before this test reports is dropped.
        server.received.clear();
    }

    // A new tracker each time: the singleton keeps its plug-in once an init succeeds.
    private void newTracker() throws Exception {
        // Nulls the private static instance by reflection so getInstance builds a new tracker,
        // which init gives the fixed trace id trace-1 and the shared stage provider.
        Field instance = AliyunEventTracker.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        tracker = AliyunEventTracker.getInstance();
        tracker.init(RuntimeEnvironment.getApplication(), () -> "trace-1", stageProvider);
    }

    private Map<String, String> next(String logStore) throws InterruptedException {
        // Waits up to ten seconds; each entry pairs the log store with the uploaded fields.
        Map.Entry<String, Map<String, String>> event = server.received.poll(10, TimeUnit.SECONDS);
        assertNotNull("no event reached the log store", event);
        assertEquals(logStore, event.getKey());
        return event.getValue();
    }

    /**
     * Only platform and type vary; adType is video and every other field keeps its default.
     */
    private static AdEvent ad(String platform, AdEvent.AdEventType type) {
        AdEvent event = new AdEvent();
        event.setAdPlatform(platform);
        event.setAdType("video");
        event.setAdEvent(type);
        return event;
    }

    private static LoginEventInfo login(LoginEventInfo.LoginEvent type, String cpUserId, String detail) {
        LoginEventInfo info = new LoginEventInfo();
        info.setLoginEvent(type);
        info.setCpUserId(cpUserId);
        info.setChannelUserId("c9");
        info.setDetail(detail);
        return info;
    }

    /**
     * Only type and category vary; price 6 and quantity 3 always make recharge_amount 18.
     */
    private static PayEvent pay(PayEvent.PayEventType type, String category) {
        PayEvent event = new PayEvent();
        event.setEventType(type);
        event.setZeusOrderId("o1");
        event.setProductCategory(category);
        event.setProductId("p1");
        event.setPrice(6);
        event.setBuyNum(3);
        event.setDetail("declined");
        return event;
    }

    @Test
    public void initTakesTheSettingsAndCommonFieldsReachTheLogStore() throws Exception {
        // A complete config turns ad upload on; the test reads this field directly.
        assertTrue(tracker.adUploadEnabled);
        tracker.reportRecommendEvent("open", null);
        Map<String, String> fields = next("yunbu_recommend");
        assertEquals("trace-1", fields.get("trace_id"));
        assertEquals("demo_app_key", fields.get("app_key"));
        assertEquals("demo", fields.get("channel"));
        assertEquals("demo_tag", fields.get("channel_tag"));
        assertEquals("42", fields.get("cp_user_id"));
        // Ten digits fits whole seconds since the epoch, where ms would give thirteen.
        assertEquals(10, fields.get("occur_time").length());
        // No pay_amount in the cache gives 0.
        assertEquals("0", fields.get("pay_amount"));

        // Without a channel name the plug-in is still set up, with ad upload off.
        Field config = ZeusConfig.class.getDeclaredField("config");
        config.setAccessible(true);
        ((JSONObject) config.get(ZeusConfig.getInstance())).remove("channel");
        // Builds a tracker from the config without channel; the next setUp reloads the file.
        newTracker();
        assertFalse(tracker.adUploadEnabled);
        tracker.reportRecommendEvent("open", null);
        // A missing channel is uploaded as unknown.
        assertEquals("unknown", next("yunbu_recommend").get("channel"));
    }

    @Test
    public void adEventIsUploadedWithItsCloseButtonFields() throws Exception {
        // posId stays null, so ad_pos_id below arrives as an empty string.
        AdEvent event = ad("demo_ads", AdEvent.AdEventType.SHOW);
        event.setCloseBtnPos(AdEvent.AdCloseBtnPos.RIGHT_TOP);
        event.setCloseBtnDelayed(3);
        event.setCloseBtnClick(true);
        tracker.reportAdEvent(event);
        Map<String, String> fields = next("yunbu_ad_event");
        assertEquals("ad", fields.get("category"));
        assertEquals("ad_show", fields.get("event_name"));
        assertEquals("demo_ads", fields.get("ad_plat"));
        assertEquals("", fields.get("ad_pos_id"));
        assertEquals("right_top", fields.get("ad_close_pos"));
        assertEquals("3", fields.get("ad_close_delayed"));
        assertEquals("1", fields.get("ad_close_click"));
        assertEquals("0", fields.get("ad_special_close"));
    }

    @Test
    public void adEventWithoutPlatformIsSkippedAndCloseFieldsNeedAPosition() throws Exception {
        // This event is never uploaded, so the failed event after it is the first one next sees.
        tracker.reportAdEvent(ad("", AdEvent.AdEventType.CLICK));
        tracker.reportAdEvent(ad("demo_ads", AdEvent.AdEventType.CHANNEL_RETURN_FAILED));
        Map<String, String> fields = next("yunbu_ad_event");
        assertEquals("ad_get_failed", fields.get("event_name"));
        // No close position was set, so the close fields are left out.
        assertFalse(fields.containsKey("ad_close_pos"));
        assertFalse(fields.containsKey("ad_close_click"));
    }

    @Test
    public void loginEventKeepsTheCommonCpUserIdUnlessOneIsGiven() throws Exception {
        tracker.reportLoginEvent(login(LoginEventInfo.LoginEvent.LOGIN_SUCCESS, null, "ignored"));
        Map<String, String> fields = next("yunbu_user_event");
        assertEquals("user", fields.get("category"));
        assertEquals("login_success", fields.get("event_name"));
        assertEquals("42", fields.get("cp_user_id"));
        assertEquals("c9", fields.get("channel_user_id"));
        assertFalse(fields.containsKey("detail"));

        // A given id 7 replaces 42, and a failure keeps its detail.
        tracker.reportLoginEvent(login(LoginEventInfo.LoginEvent.LOGIN_FAILED, "7", "timeout"));
        fields = next("yunbu_user_event");
        assertEquals("login_failed", fields.get("event_name"));
        assertEquals("7", fields.get("cp_user_id"));
        assertEquals("timeout", fields.get("detail"));
    }

    @Test
    public void payEventIsUploadedWithTheRechargeFields() throws Exception {
        tracker.reportPayEvent(pay(PayEvent.PayEventType.PAY_CREATE_ORDER, "gems"));
        Map<String, String> fields = next("yunbu_pay_event");
        assertEquals("pay", fields.get("category"));
        assertEquals("pay_create_order", fields.get("event_name"));
        assertEquals("o1", fields.get("order_id"));
        assertEquals("gems", fields.get("recharge_category"));
        assertEquals("p1", fields.get("recharge_point"));
        assertEquals("18", fields.get("recharge_amount"));
        // Comes from the stage's payTimes 2, not from this event; first day is 1 because
        // createTime is now.
        assertEquals("2", fields.get("event_times"));
        assertEquals("forest_3", fields.get("recharge_stage"));
        assertEquals("1", fields.get("recharge_first_day"));
        assertFalse(fields.containsKey("detail"));
    }

    @Test
    public void payEventRules() throws Exception {
        // This event is never uploaded, so the next event read is the verify success; gem-pack
        // comes out as unknown while gems passes unchanged.
        tracker.reportPayEvent(pay(PayEvent.PayEventType.UNKNOWN, "gems"));
        tracker.reportPayEvent(pay(PayEvent.PayEventType.PAY_VERIFY_SUCCESS, "gem-pack"));
        Map<String, String> fields = next("yunbu_pay_event");
        assertEquals("pay_success", fields.get("event_name"));
        assertEquals("unknown", fields.get("recharge_category"));

        // A createTime three days back ends the first day, and stage id -1 leaves out
        // recharge_stage.
        stage.setCreateTime(System.currentTimeMillis() - 3 * DAY);
        stageInfo.setStageId(-1);
        tracker.reportPayEvent(pay(PayEvent.PayEventType.PAY_FAILED, "gems"));
        fields = next("yunbu_pay_event");
        assertEquals("0", fields.get("recharge_first_day"));
        assertFalse(fields.containsKey("recharge_stage"));
        assertEquals("declined", fields.get("detail"));
    }

    @Test
    public void recommendExtrasOverwriteCommonFieldsAndEmptyOnesAreDropped() throws Exception {
        // game_id is added, channel replaces the config's demo, and the empty value is left out.
        Map<String, String> extra = new HashMap<>();
        extra.put("game_id", "g1");
        extra.put("channel", "other");
        extra.put("empty", "");
        tracker.reportRecommendEvent("recommend_show", extra);
        Map<String, String> fields = next("yunbu_recommend");
        assertEquals("gamecenter", fields.get("category"));
        assertEquals("recommend_show", fields.get("event_name"));
        assertEquals("g1", fields.get("game_id"));
        assertEquals("other", fields.get("channel"));
        assertFalse(fields.containsKey("empty"));
    }

    @Test
    public void launchEventCarriesItsLaunchFields() throws Exception {
        // true gives is_upgrade 1, and 5 becomes event_times.
        tracker.reportLaunchEvent(true, 5);
        Map<String, String> fields = next("yunbu_user_event");
        assertEquals("play", fields.get("category"));
        assertEquals("launch", fields.get("event_name"));
        assertEquals("5", fields.get("event_times"));
        assertEquals("desktop", fields.get("start_from"));
        assertEquals("1", fields.get("is_upgrade"));
    }

    @Test
    public void destroyStopsTheUploads() throws Exception {
        tracker.destroy();
        tracker.reportLaunchEvent(false, 1);
        // One second with no upload is taken as proof that the report was dropped.
        assertNull(server.received.poll(1, TimeUnit.SECONDS));
    }

    @Test
    public void campaignAndCreativeAreSplitAtTheBrackets() throws Exception {
        AttributionInfo info = new AttributionInfo();
        // Text before the first ( is the name, trailing space kept, and the bracketed part is the
        // id. A name with no brackets gets an empty id, and a null network becomes an empty
        // string.
        info.campaign = "Spring Sale (abc123)";
        info.creative = "banner";
        AttributionManager.getInstance().setAttributionInfo(info);
        tracker.reportLaunchEvent(false, 1);
        Map<String, String> fields = next("yunbu_user_event");
        assertEquals("", fields.get("adjust_network"));
        assertEquals("Spring Sale ", fields.get("adjust_campaign_name"));
        assertEquals("abc123", fields.get("adjust_campaign_id"));
        assertEquals("banner", fields.get("adjust_creative_name"));
        assertEquals("", fields.get("adjust_creative_id"));

        // A ")" before the first "(" leaves the name whole.
        info.campaign = "Sale) 2 (x";
        info.creative = "Hero) (b1)";
        tracker.reportLaunchEvent(false, 1);
        fields = next("yunbu_user_event");
        // Both names stay whole with empty ids, even though Hero) (b1) ends in a full bracket
        // pair.
        assertEquals("Sale) 2 (x", fields.get("adjust_campaign_name"));
        assertEquals("", fields.get("adjust_campaign_id"));
        assertEquals("Hero) (b1)", fields.get("adjust_creative_name"));
        assertEquals("", fields.get("adjust_creative_id"));
    }

    @Test
    public void stageIdAndNewUserFollowTheUserStage() throws Exception {
        // With setUp's stage, the empty stage id gives -1 and a createTime of now gives new_user
        // 1.
        tracker.reportLaunchEvent(false, 1);
        Map<String, String> fields = next("yunbu_user_event");
        assertEquals("-1", fields.get("stage_id"));
        assertEquals("1", fields.get("new_user"));

        // A non-empty stage id is sent as is, and three days of age turn new_user to 0.
        stage.setStageId("s5");
        stage.setCreateTime(System.currentTimeMillis() - 3 * DAY);
        tracker.reportLaunchEvent(false, 1);
        fields = next("yunbu_user_event");
        assertEquals("s5", fields.get("stage_id"));
        assertEquals("0", fields.get("new_user"));
    }
}
