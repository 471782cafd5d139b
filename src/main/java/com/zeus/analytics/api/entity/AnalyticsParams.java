package com.zeus.analytics.api.entity;

import java.util.Map;

public class AnalyticsParams {

    private final Map<String, String> params;

    public AnalyticsParams(Map<String, String> params) {
        this.params = params;
    }

    /**
     * @return the param, or null when it is absent
     */
    public String getString(String key) {
        return params.get(key);
    }
}
