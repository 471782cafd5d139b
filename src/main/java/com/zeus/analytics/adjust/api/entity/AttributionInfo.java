package com.zeus.analytics.adjust.api.entity;

/**
 * Where the user came from, as the attribution source reports it.
 */
public class AttributionInfo {
    // 广告网络名
    public String network;
    // campaign name, possibly with its id in brackets: "name(id)"
    public String campaign;
    // creative name, possibly with its id in brackets: "name(id)"
    public String creative;
}
