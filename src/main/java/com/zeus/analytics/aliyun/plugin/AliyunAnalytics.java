/*
 * Uploads analytics events as HTTP GET requests whose query string carries the event's fields.
 * Requests are queued on a single background thread, so the caller never waits and requests go out
 * in reporting order. init must run before event, since it sets the endpoint and creates the
 * thread. destroy stops the thread, and any event after it is logged and dropped. Failed uploads
 * are only logged and never retried.
 */
package com.zeus.analytics.aliyun.plugin;

import android.content.Context;

import com.zeus.analytics.aliyun.api.plugin.IAliyunAnalytics;
import com.zeus.analytics.api.entity.AnalyticsParams;
import com.zeus.core.utils.LogUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * The Aliyun plug-in: sends each event to its log store with Aliyun's web-tracking request,
 * one at a time on its own background thread.
 */
public class AliyunAnalytics implements IAliyunAnalytics {

    static final String TAG = "AliyunAnalytics";

    /**
     * Used as the URL prefix exactly as configured, so a trailing slash would add a second one
     * before logstores.
     */
    private String endpoint;
    private ExecutorService executor;

    @Override
    public void init(Context context, AnalyticsParams params) {
        endpoint = params.getString("aliyun_endpoint");
        executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public void event(final Map<String, String> params, final String logStore) {
        try {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    send(params, logStore);
                }
            });
        } catch (RejectedExecutionException e) {
            LogUtils.w(TAG, "[zeus aliyun event dropped, plugin destroyed] " + logStore);
        }
    }

    // GET {endpoint}/logstores/{logStore}/track?APIVersion=0.6.0&key=value...
    private void send(Map<String, String> params, String logStore) {
        HttpURLConnection connection = null;
        try {
            StringBuilder url = new StringBuilder(endpoint).append("/logstores/").append(logStore)
                    .append("/track?APIVersion=0.6.0");
            // Keys and values are form-encoded as UTF-8, and a null value becomes empty. For
            // example, store yunbu_ad_event with ad_plat "a b" and x null gives
            // /logstores/yunbu_ad_event/track?APIVersion=0.6.0&ad_plat=a+b&x= in the map's
            // iteration order.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String value = entry.getValue() == null ? "" : entry.getValue();
                url.append('&').append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(value, "UTF-8"));
            }
            connection = (HttpURLConnection) new URL(url.toString()).openConnection();
            // Reading the status sends the request; any code other than 200 is logged.
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                LogUtils.w(TAG, "[zeus aliyun upload failed] " + logStore + " http " + code);
            }
        } catch (IOException e) {
            LogUtils.w(TAG, "[zeus aliyun upload failed] " + logStore + " " + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    public String getAnalyticsChannel() {
        return "aliyun";
    }

    @Override
    public void destroy() {
        // Events already queued still go out; event calls after this hit the
        // RejectedExecutionException branch.
        executor.shutdown();
    }
}
