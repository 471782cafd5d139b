/*
 * Keeps the latest attribution result in one eagerly created process-wide instance; null means
 * none has arrived.
 */
package com.zeus.analytics.attribution.manager;

import com.zeus.analytics.adjust.api.entity.AttributionInfo;

public class AttributionManager {

    private static final AttributionManager instance = new AttributionManager();

    /**
     * Volatile, so a result set on one thread is seen by readers on other threads.
     */
    private volatile AttributionInfo attributionInfo;

    private AttributionManager() {

    }

    public static AttributionManager getInstance() {
        return instance;
    }

    public AttributionInfo getAttributionInfo() {
        return attributionInfo;
    }

    /**
     * The attribution source hands its result in here.
     */
    public void setAttributionInfo(AttributionInfo attributionInfo) {
        this.attributionInfo = attributionInfo;
    }
}
