package com.zeus.analytics.data.session.provider;

/**
 * Handed in by the caller of AliyunEventTracker.init.
 */
public interface AnalyticsConfigProvider {

    String getTraceId();
}
