package com.zeus.analytics.aliyun.api.plugin;

import android.content.Context;

import com.zeus.analytics.api.entity.AnalyticsParams;

import java.util.Map;

/**
 * The Aliyun analytics plug-in, which PluginManager loads as type 6.
 */
public interface IAliyunAnalytics {

    void init(Context context, AnalyticsParams params);

    /**
     * Uploads the fields of one event to the log store.
     */
    void event(Map<String, String> params, String logStore);

    String getAnalyticsChannel();

    void destroy();
}
