package com.zeus.analytics.aliyun.event.config;

import android.content.Context;
import android.text.TextUtils;

import com.zeus.analytics.api.entity.AnalyticsParams;
import com.zeus.core.api.ZeusConfig;

import java.util.HashMap;
import java.util.Map;

public final class AliyunParamsHelper {

    private static final String[] KEYS = {"aliyun_endpoint", "aliyun_ad_log_upload_channel_list"};

    private static volatile AnalyticsParams params;

    /**
     * Takes the Aliyun params from the settings that ZeusSDK.init loaded; with no endpoint
     * there are none.
     */
    public static void load(Context context) {
        Map<String, String> map = new HashMap<>();
        for (String key : KEYS) {
            map.put(key, ZeusConfig.getInstance().getString(key));
        }
        params = TextUtils.isEmpty(map.get("aliyun_endpoint")) ? null : new AnalyticsParams(map);
    }

    /**
     * @return the Aliyun params, or null when they are missing
     */
    public static AnalyticsParams getParams() {
        return params;
    }
}
