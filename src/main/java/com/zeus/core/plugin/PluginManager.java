/*
 * Creates analytics plug-ins by reflection from a fixed table of type to class name and keeps each
 * one, so all callers asking for a type get the same instance.
 */
package com.zeus.core.plugin;

import com.zeus.core.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class PluginManager {

    static final String TAG = "PluginManager";

    // Plug-in class names by plug-in type
    private static final Map<Integer, String> PLUGIN_CLASSES = new HashMap<>();

    static {
        PLUGIN_CLASSES.put(6, "com.zeus.analytics.aliyun.plugin.AliyunAnalytics");
    }

    private static final PluginManager instance = new PluginManager();

    /**
     * Only successful creations are stored, so a type that failed is tried again on its next
     * request.
     */
    private final Map<Integer, Object> plugins = new HashMap<>();

    private PluginManager() {

    }

    public static PluginManager getInstance() {
        return instance;
    }

    /**
     * @return the plug-in of the type, created once; null when its class can't be loaded
     */
    public synchronized Object getPlugin(int type) {
        Object plugin = plugins.get(type);
        if (plugin == null) {
            try {
                // Needs a no-argument constructor; a type missing from the table also fails here
                // and yields null.
                plugin = Class.forName(PLUGIN_CLASSES.get(type)).getDeclaredConstructor().newInstance();
                plugins.put(type, plugin);
            } catch (Exception e) {
                LogUtils.w(TAG, "[zeus plugin not found] type " + type + ": " + e);
            }
        }
        return plugin;
    }
}
