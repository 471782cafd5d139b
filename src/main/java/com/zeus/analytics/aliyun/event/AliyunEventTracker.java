/*
 * Builds flat string maps that describe user, pay, play, ad and recommendation events, and hands
 * each map to an Aliyun analytics plugin under a named log store. Every builder starts from
 * commonParams, which gathers the trace id, time, app, channel, device, user-stage and attribution
 * fields. Each builder then adds a category, an event name and fields for that kind of event. init
 * must run first: it stores the context and providers, reads the trace id, loads the params, and
 * gets and initializes the plugin; until that succeeds, uploadEvent only logs a warning. Ad, login
 * and pay reports are built inside runnables passed to ZeusSDK.post, while recommend and launch
 * events are built and uploaded on the caller's thread.
 */
package com.zeus.analytics.aliyun.event;

import android.content.Context;
import android.text.TextUtils;

import com.zeus.analytics.adjust.api.entity.AttributionInfo;
import com.zeus.analytics.aliyun.api.plugin.IAliyunAnalytics;
import com.zeus.analytics.aliyun.event.config.AliyunParamsHelper;
import com.zeus.analytics.api.LaunchType;
import com.zeus.analytics.api.entity.AnalyticsParams;
import com.zeus.analytics.attribution.manager.AttributionManager;
import com.zeus.analytics.data.session.provider.AnalyticsConfigProvider;
import com.zeus.analytics.data.user.UserStageProvider;
import com.zeus.analytics.data.user.entity.StageInfo;
import com.zeus.analytics.data.user.entity.UserStage;
import com.zeus.analytics.entity.AdEvent;
import com.zeus.analytics.entity.LoginEventInfo;
import com.zeus.analytics.entity.PayEvent;
import com.zeus.core.ZeusSDK;
import com.zeus.core.api.ZeusConfig;
import com.zeus.core.cache.ZeusCache;
import com.zeus.core.plugin.PluginManager;
import com.zeus.core.user.account.UserIdHelper;
import com.zeus.core.user.source.UserSourceHelper;
import com.zeus.core.utils.DateUtils;
import com.zeus.core.utils.DeviceUtils;
import com.zeus.core.utils.LogUtils;
import com.zeus.core.utils.NetworkUtils;
import com.zeus.core.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Process-wide singleton reached through getInstance. The fields below are set by init and read by
 * every builder, both on the caller's thread and inside runnables passed to ZeusSDK.post.
 */
public class AliyunEventTracker {

    static final String TAG = "com.zeus.analytics.b.a.e";

    private static AliyunEventTracker instance;

    private static final Object instanceLock = new Object();

    private Context context;
    /**
     * Set only when init finds the plugin; while it is null, every upload is skipped with a
     * warning.
     */
    private IAliyunAnalytics aliyunAnalytics;
    /**
     * Becomes true only after the plugin is found and initialized. A failed init is therefore
     * retried in full on the next call, while after a success later calls only replace the context
     * and providers.
     */
    private boolean initialized;

    /**
     * Package-visible flag that init sets to true when the configured ad channel list contains the
     * current channel name; this class never sets it back to false.
     */
    boolean adUploadEnabled;

    private AnalyticsConfigProvider configProvider;
    private UserStageProvider stageProvider;

    // TraceId
    private String traceId;

    private AliyunEventTracker() {

    }

    /**
     * Common fields plus the user category and the event name; login events then add their own ids
     * on top of this map.
     */
    private Map<String, String> userEventParams(String eventName) {
        Map<String, String> map = commonParams();
        map.put("category", "user");
        map.put("event_name", eventName);
        return map;
    }

    /**
     * Pay map: order id, product category and id, amount, cumulative pay count, a first-day flag,
     * the stage and, for failures only, a detail. recharge_amount is price times buyNum, so price
     * 6 with buyNum 2 gives the product 12, written by String.valueOf.
     */
    private Map<String, String> payEventParams(String eventName, PayEvent payEvent) {
        Map<String, String> map = commonParams();
        map.put("category", "pay");
        map.put("event_name", eventName);
        map.put("order_id", payEvent.getZeusOrderId());
        String category = payEvent.getProductCategory();
        // An empty category, or one that StringUtils.isNormalStr rejects, is reported as "unknown"
        // rather than sent as-is.
        if (TextUtils.isEmpty(category) || !StringUtils.isNormalStr(category)) {
            category = "unknown";
        }
        map.put("recharge_category", category);
        map.put("recharge_point", payEvent.getProductId());
        map.put("recharge_amount", String.valueOf(payEvent.getPrice() * payEvent.getBuyNum()));
        // 累充次数
        int eventTimes = 0;
        // Defaults to the standard time, falling back to the device clock when that is not
        // positive. The user stage's createTime and pay count replace these defaults when a stage
        // is available.
        long userCreateTime = DateUtils.getStandardTime();
        if (userCreateTime <= 0) {
            userCreateTime = System.currentTimeMillis();
        }
        if (stageProvider != null) {
            UserStage userStage = stageProvider.getUserStage();
            if (userStage != null) {
                eventTimes = userStage.getPayTimes();
                userCreateTime = userStage.getCreateTime();
            }
        }
        map.put("event_times", String.valueOf(eventTimes));
        // 是否第一天（0 否 1 是）
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        long firstLaunchedTime = ZeusSDK.getInstance().getFirstLaunchedTime();
        // A first launch time that is not positive, or not earlier than userCreateTime, is
        // replaced. With no user stage, userCreateTime is "now", so a missing launch time makes
        // the launch day today and recharge_first_day becomes "1".
        if (firstLaunchedTime <= 0 || firstLaunchedTime >= userCreateTime) {  // 如果时间不合法，就用userCreateTime
            firstLaunchedTime = userCreateTime;
        }
        String launchedDay = df.format(firstLaunchedTime);
        String currentDay = df.format(new Date());
        // Compares yyyyMMdd strings, so any two times on the same calendar day count as the first
        // day regardless of hours.
        map.put("recharge_first_day", currentDay.equals(launchedDay) ? "1" : "0");
        // 充值所处关卡
        if (stageProvider != null) {
            StageInfo stageInfo = stageProvider.getStageInfo();
            if (stageInfo != null) {
                String stageName = stageInfo.getStageName();
                int stageId = stageInfo.getStageId();
                // Added only when the stage has a name and a non-negative id; name "forest" with
                // id 3 gives "forest_3".
                if (!TextUtils.isEmpty(stageName) && stageId >= 0) {
                    map.put("recharge_stage", stageName + "_" + stageId);
                }
            }
        }
        // 失败原因
        if ("pay_failed".equals(eventName) && !TextUtils.isEmpty(payEvent.getDetail())) {
            map.put("detail", payEvent.getDetail());
        }
        return map;
    }

    /**
     * Only the "launch" event name gets event_times, start_from and is_upgrade, the last written
     * as "1" or "0"; other names carry just the common fields.
     */
    private Map<String, String> playEventParams(String eventName, String startFrom, boolean isUpgrade, int eventTimes) {
        Map<String, String> map = commonParams();
        map.put("category", "play");
        map.put("event_name", eventName);
        if ("launch".equals(eventName)) {
            map.put("event_times", String.valueOf(eventTimes));
            map.put("start_from", startFrom);
            map.put("is_upgrade", String.valueOf(isUpgrade ? 1 : 0));
        }
        return map;
    }

    /**
     * The map is built inside the posted runnable, so the common fields reflect state at run time,
     * not at report time. reportLoginEvent has already rejected a null eventInfo.
     */
    private void postLoginEvent(final String eventName, final LoginEventInfo eventInfo) {
        ZeusSDK.getInstance().post(new Runnable() {
            @Override
            public void run() {
                Map<String, String> paramsMap = userEventParams(eventName);
                // 如果接入方没有传cp id,就保留通用参数中的id
                String userCpId = eventInfo.getCpUserId();
                // Keeps the cp_user_id from commonParams unless the caller supplied a non-empty
                // one.
                if (!TextUtils.isEmpty(userCpId)) {
                    paramsMap.put("cp_user_id", userCpId);
                }
                // Unlike cp_user_id, this always overwrites the common value, even when the event
                // carries an empty or null channel id.
                paramsMap.put("channel_user_id", eventInfo.getChannelUserId());
                if ("login_failed".equals(eventName) && !TextUtils.isEmpty(eventInfo.getDetail())) {
                    paramsMap.put("detail", eventInfo.getDetail());
                }
                uploadEvent(paramsMap, "yunbu_user_event");
            }
        });
    }

    /**
     * An empty aliyun_log_store setting allows every store; otherwise the check is a substring
     * match. With "yunbu_user_event,yunbu_pay_event", yunbu_pay_event is sent and yunbu_ad_event
     * is only logged.
     */
    private void uploadEvent(Map<String, String> params, String logStore) {
        if (aliyunAnalytics != null) {
            String logStoreSettings = ZeusConfig.getInstance().getString("aliyun_log_store");
            if (TextUtils.isEmpty(logStoreSettings) || logStoreSettings.contains(logStore)) {
                aliyunAnalytics.event(params, logStore);
            } else {
                LogUtils.w(TAG, "[zeus aliyun analytics failed,not found logStore] " + logStore);
            }
        } else {
            LogUtils.w(TAG, "[zeus aliyun analytics failed] aliyun plugin is null.");
        }
    }

    /**
     * Package-visible builder for ad events. Enum values not listed below get the event name
     * "unknown". A null position id or scene becomes an empty string, and target and detail are
     * added only when non-empty.
     */
    final Map<String, String> adEventParams(AdEvent adEvent) {
        Map<String, String> map = commonParams();
        map.put("category", "ad");
        String eventName;
        switch (adEvent.getAdEvent()) {
            case CHANNEL_REQUEST:
                eventName = "ad_get";
                break;
            case CHANNEL_RETURN:
                eventName = "ad_get_success";
                break;
            case SHOW:
                eventName = "ad_show";
                break;
            case CLICK:
                eventName = "ad_click";
                break;
            case SUCCESS:
                eventName = "ad_success";
                break;
            case CHANNEL_RETURN_FAILED:
                eventName = "ad_get_failed";
                break;
            default:
                eventName = "unknown";
        }
        map.put("event_name", eventName);
        map.put("ad_plat", adEvent.getAdPlatform());
        map.put("ad_type", adEvent.getAdType());
        map.put("ad_pos_id", adEvent.getPosId() == null ? "" : adEvent.getPosId());
        map.put("ad_scene", adEvent.getScene() == null ? "" : adEvent.getScene());
        String eventTarget = adEvent.getTarget();
        if (!TextUtils.isEmpty(eventTarget)) {
            map.put("event_target", eventTarget);
        }
        String detail = adEvent.getDetail();
        if (!TextUtils.isEmpty(detail)) {
            map.put("detail", detail);
        }
        // The five close-button fields go in together, and only when a close-button position is
        // present; the booleans are written as "1" or "0".
        AdEvent.AdCloseBtnPos adCloseBtnPos = adEvent.getCloseBtnPos();
        if (adCloseBtnPos != null) {
            map.put("ad_close_pos", adCloseBtnPos.getValue());
            map.put("ad_close_delayed", String.valueOf(adEvent.getCloseBtnDelayed()));
            map.put("ad_close_click", adEvent.isCloseBtnClick() ? "1" : "0");
            map.put("ad_special_close", adEvent.isSpecialCloseBtn() ? "1" : "0");
            map.put("ad_screen_click", adEvent.isFullScreenClick() ? "1" : "0");
        }
        return map;
    }

    /**
     * Extra entries with an empty key or value are dropped. Because they are put after the fixed
     * fields, an extra key such as category or event_name overwrites the value set above.
     */
    private Map<String, String> gameCenterEventParams(String eventName, Map<String, String> extra) {
        Map<String, String> map = commonParams();
        map.put("category", "gamecenter");
        map.put("event_name", eventName);
        if (extra != null && extra.size() > 0) {
            for (Map.Entry<String, String> entry : extra.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    map.put(key, value);
                }
            }
        }
        return map;
    }

    /**
     * @return 单例
     */
    public static AliyunEventTracker getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new AliyunEventTracker();
                }
            }
        }
        return instance;
    }

    /**
     * @return 通用参数
     */
    private Map<String, String> commonParams() {
        String cpUserId = String.valueOf(UserIdHelper.getCpUserId(context));  // cp用户id
        String channelUserId = UserIdHelper.getChannelUserId(context);  // 渠道用户id

        // 阶段相关信息
        int level = 0;
        String userStageId = "";
        String userId = "";
        String newUser = "0";
        if (stageProvider != null) {
            UserStage userStage = stageProvider.getUserStage();
            if (userStage != null) {
                userId = userStage.getUserId();
                level = userStage.getLevel();
                userStageId = userStage.getStageId();
                long createTime = userStage.getCreateTime();
                // new_user is "1" when now and the creation time fall on the same DateUtils
                // year-month-day; a createTime that is not positive leaves it at "0".
                if (createTime > 0) {
                    long nowTime = DateUtils.getStandardTime();
                    if (nowTime <= 0) {
                        nowTime = System.currentTimeMillis();
                    }
                    newUser = (DateUtils.getDateOfYearMonthDay(nowTime) == DateUtils.getDateOfYearMonthDay(createTime)) ? "1" : "0";
                }
            }
        }

        Map<String, String> paramsMap = new HashMap<>();
        // trace_id
        paramsMap.put("trace_id", traceId);
        // 请求时间，10位
        long standardTime = DateUtils.getStandardTime();
        if (standardTime <= 0) {
            standardTime = System.currentTimeMillis();
        }
        // Sent in whole seconds; for example, 12345678 ms becomes "12345".
        paramsMap.put("occur_time", String.valueOf(standardTime / 1000));
        paramsMap.put("app_key", ZeusSDK.getInstance().getAppKey());
        String channelName = ZeusSDK.getInstance().getChannelName();
        String channelSubTag = ZeusSDK.getInstance().getChannelNameTag();
        paramsMap.put("channel", TextUtils.isEmpty(channelName) ? "unknown" : channelName);
        paramsMap.put("channel_tag", channelSubTag);
        paramsMap.put("version", ZeusSDK.getInstance().getAppVersionName());
        paramsMap.put("zeus_sdk_version", ZeusSDK.getInstance().getZeusSdkVersionName());
        paramsMap.put("network_type", NetworkUtils.getNetworkType(context));
        paramsMap.put("operator", NetworkUtils.getOperatorType(context));
        String androidId = DeviceUtils.getAndroidId(context);
        // The random fallback is generated again on every call, so a device without an Android id
        // gets a different device_id and android_id on each event.
        if (TextUtils.isEmpty(androidId)) {
            androidId = "unknown_" + UUID.randomUUID().toString();
        }
        paramsMap.put("device_id", androidId);
        paramsMap.put("android_id", androidId);
        paramsMap.put("oaid", DeviceUtils.getOaid());
        paramsMap.put("imei", DeviceUtils.getIMEI(context));
        String manufacture = DeviceUtils.getManufacture();
        paramsMap.put("manufacture", TextUtils.isEmpty(manufacture) ? "unknown" : manufacture);
        String model = DeviceUtils.getModel();
        paramsMap.put("model", TextUtils.isEmpty(model) ? "unknown" : model);
        paramsMap.put("os", DeviceUtils.getOSVersion());
        paramsMap.put("user_id", userId);
        paramsMap.put("cp_user_id", cpUserId);
        paramsMap.put("channel_user_id", channelUserId);
        paramsMap.put("new_user", newUser);
        paramsMap.put("level", String.valueOf(level));
        // vip and stage_segment are always sent as "0" by this builder.
        paramsMap.put("vip", String.valueOf(0));
        paramsMap.put("stage_segment", "0");
        paramsMap.put("stage_id", TextUtils.isEmpty(userStageId) ? "-1" : userStageId);
        paramsMap.put("pay_amount", String.valueOf(ZeusSDK.getInstance().getPayAmount()));    // 累充金额
        paramsMap.put("user_source", String.valueOf(UserSourceHelper.getUserSource()));
        // adjust adid
        String userAdid = ZeusCache.getInstance().getString("analytics_user_adid");
        if (!TextUtils.isEmpty(userAdid)) {
            paramsMap.put("user_adId", userAdid);
        }
        AttributionInfo attributionInfo = AttributionManager.getInstance().getAttributionInfo();
        String network = "";
        String campaignName = "";
        String campaignId = "";
        String creativeName = "";
        String creativeId = "";
        if (attributionInfo != null) {
            network = attributionInfo.network;         // 广告网络名
            String adjustCampaign = attributionInfo.campaign;  // campaign name
            String adjustCreative = attributionInfo.creative;  // creative name
            if (TextUtils.isEmpty(network)) {
                network = "";
            }
            if (!TextUtils.isEmpty(adjustCampaign)) {
                // Only a value whose first ")" follows its first "(" is split, at those two brackets.
                // For example, "Spring Sale (abc123)" gives the name "Spring Sale " with its
                // trailing space kept, and the id "abc123".
                if (!adjustCampaign.contains("(") || adjustCampaign.indexOf(")") < adjustCampaign.indexOf("(")) {
                    campaignName = adjustCampaign;
                } else {
                    campaignName = adjustCampaign.substring(0, adjustCampaign.indexOf("("));
                    campaignId = adjustCampaign.substring(adjustCampaign.indexOf("(") + 1, adjustCampaign.indexOf(")"));
                }
            }
            // Creatives use the same split as campaigns: "Banner(42)" gives name "Banner" and id
            // "42". A value with "(" but no ")" has indexOf(")") equal to -1, so it stays whole as
            // the name.
            if (!TextUtils.isEmpty(adjustCreative)) {
                if (!adjustCreative.contains("(") || adjustCreative.indexOf(")") < adjustCreative.indexOf("(")) {
                    creativeName = adjustCreative;
                } else {
                    creativeName = adjustCreative.substring(0, adjustCreative.indexOf("("));
                    creativeId = adjustCreative.substring(adjustCreative.indexOf("(") + 1, adjustCreative.indexOf(")"));
                }
            }
        }
        // All five adjust keys are always present and stay empty strings when there is no
        // attribution info.
        paramsMap.put("adjust_network", network);
        paramsMap.put("adjust_campaign_name", campaignName);
        paramsMap.put("adjust_campaign_id", campaignId);
        paramsMap.put("adjust_creative_name", creativeName);
        paramsMap.put("adjust_creative_id", creativeId);
        return paramsMap;
    }

    /**
     * The context and both providers are replaced on every call, even after a successful init.
     * Only an uninitialized pass reads the trace id, loads the params and looks up the plugin, and
     * that pass dereferences configProvider, so it must not be null then.
     */
    public void init(Context context, AnalyticsConfigProvider configProvider, UserStageProvider stageProvider) {
        LogUtils.d(TAG, "[zeus aliyun analytics init] ");
        this.context = context;
        this.configProvider = configProvider;
        this.stageProvider = stageProvider;
        if (!initialized) {
            traceId = this.configProvider.getTraceId();
            AliyunParamsHelper.load(context);
            // 获取阿里云分析参数
            AnalyticsParams params = AliyunParamsHelper.getParams();
            if (params != null) {
                String currChannel = ZeusSDK.getInstance().getChannelName();
                String adEnableChannelList = params.getString("aliyun_ad_log_upload_channel_list");
                // Substring match against the configured list; for example, the list "a,b" with
                // channel "b" enables ad upload.
                if (!TextUtils.isEmpty(adEnableChannelList) && currChannel != null && adEnableChannelList.contains(currChannel)) {
                    adUploadEnabled = true;
                }
                // 阿里云插件类型
                aliyunAnalytics = (IAliyunAnalytics) PluginManager.getInstance().getPlugin(6);
                if (aliyunAnalytics != null) {
                    // initialized is set only after the plugin's own init returns, so an exception
                    // there leaves the tracker uninitialized.
                    aliyunAnalytics.init(context, params);
                    initialized = true;
                    LogUtils.d(TAG, "[zeus aliyun analytics init finish] " + aliyunAnalytics.getAnalyticsChannel());
                } else {
                    LogUtils.w(TAG, "[zeus aliyun analytics init failed] aliyun plugin init failed.");
                }
            } else {
                LogUtils.w(TAG, "[zeus aliyun analytics init failed] params is null.");
            }
        }
    }

    /**
     * Validation runs synchronously: events without a platform, type or kind are dropped before
     * anything is posted.
     */
    public void reportAdEvent(final AdEvent adEvent) {
        if (adEvent == null) return;
        if (TextUtils.isEmpty(adEvent.getAdPlatform())
                || TextUtils.isEmpty(adEvent.getAdType())
                || adEvent.getAdEvent() == null) {
            return;
        }
        ZeusSDK.getInstance().post(new Runnable() {
            @Override
            public void run() {
                Map<String, String> paramsMap = adEventParams(adEvent);
                uploadEvent(paramsMap, "yunbu_ad_event");
            }
        });
    }

    /**
     * A null info, or a login kind not listed below, is dropped without being posted.
     */
    public void reportLoginEvent(LoginEventInfo eventInfo) {
        if (eventInfo == null) {
            return;
        }
        String eventName;
        switch (eventInfo.getLoginEvent()) {
            case LOGIN:
                eventName = "login";
                break;
            case LOGIN_FAILED:
                eventName = "login_failed";
                break;
            case LOGIN_SUCCESS:
                eventName = "login_success";
                break;
            case LOGIN_CHANNEL_FAILED:
                eventName = "login_channel_failed";
                break;
            case LOGIN_CHANNEL_SUCCESS:
                eventName = "login_channel_success";
                break;
            case LOGOUT:
                eventName = "logout";
                break;
            default:
                return;
        }
        postLoginEvent(eventName, eventInfo);
    }

    /**
     * There is no null check on the way in; the kind is mapped and the map built inside the posted
     * runnable, and any Exception thrown there is logged rather than rethrown.
     */
    public void reportPayEvent(final PayEvent payEvent) {
        ZeusSDK.getInstance().post(new Runnable() {
            @Override
            public void run() {
                try {
                    String eventName;
                    switch (payEvent.getEventType()) {
                        case PAY_CREATE_ORDER:
                            eventName = "pay_create_order";
                            break;
                        case PAY_CREATE_SUCCESS:
                            eventName = "pay_create_success";
                            break;
                        case PAY_CREATE_FAILED:
                            eventName = "pay_create_failed";
                            break;
                        case PAY_CONFIRM:
                            eventName = "pay_confirm";
                            break;
                        case PAY_SUCCESS:
                            eventName = "pay_success";
                            break;
                        case PAY_FAILED:
                            eventName = "pay_failed";
                            break;
                        case PAY_CANCEL:
                            eventName = "pay_cancel";
                            break;
                        case PAY_REPORT_FAILED:
                            eventName = "pay_report_failed";
                            break;
                        case PAY_REPORT_SUCCESS:
                            eventName = "pay_report_success";
                            break;
                        case PAY_VERIFY_CONFIRM:
                            eventName = "pay_verify_confirm";
                            break;
                        case PAY_VERIFY_FAILED:
                            eventName = "pay_verify_failed";
                            break;
                        // Verify success is reported under the same name as PAY_SUCCESS, so both
                        // count as one event name downstream.
                        case PAY_VERIFY_SUCCESS:
                            eventName = "pay_success";
                            break;
                        case PAY_DEPLOY_SUCCESS:
                            eventName = "pay_deploy_success";
                            break;
                        case PAY_DEPLOY_FAILED:
                            eventName = "pay_deploy_failed";
                            break;
                        // UNKNOWN and any unlisted kind end the runnable without uploading.
                        case UNKNOWN:
                        default:
                            return;
                    }
                    Map<String, String> paramsMap = payEventParams(eventName, payEvent);
                    uploadEvent(paramsMap, "yunbu_pay_event");
                } catch (Exception e) {
                    LogUtils.w(TAG, "[zeus aliyun analytics failed,report consume event occur exception.] " + e.getMessage());
                }
            }
        });
    }

    /**
     * Runs entirely on the caller's thread; an empty event name is ignored, and the extras are
     * filtered by gameCenterEventParams.
     */
    public void reportRecommendEvent(String eventName, Map<String, String> extraMap) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        Map<String, String> gameCenterParams = gameCenterEventParams(eventName, extraMap);
        if (gameCenterParams != null) {
            uploadEvent(gameCenterParams, "yunbu_recommend");
        }
    }

    /**
     * Built and uploaded on the caller's thread, with start_from always set to the desktop launch
     * type.
     */
    public void reportLaunchEvent(boolean isUpgrade, int eventTimes) {
        Map<String, String> paramsMap = playEventParams("launch", LaunchType.DESKTOP.getType(), isUpgrade, eventTimes);
        uploadEvent(paramsMap, "yunbu_user_event");
    }

    /**
     * Releases the plugin but does not clear aliyunAnalytics or initialized, so a later init call
     * does not set it up again.
     */
    public void destroy() {
        if (aliyunAnalytics != null) {
            aliyunAnalytics.destroy();
        }
    }
}
