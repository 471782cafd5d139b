/*
 * Reads one JSON resource through the context's class loader into a single shared object and
 * answers string lookups from it. ZeusSDK.init calls load, and every getString returns null until
 * a load has succeeded.
 */
package com.zeus.core.api;

import android.content.Context;

import com.zeus.core.utils.LogUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * The settings of zeus_config.json, a class-path resource of the app.
 */
public class ZeusConfig {

    static final String TAG = "ZeusConfig";

    private static final String CONFIG_FILE = "zeus_config.json";

    private static final ZeusConfig instance = new ZeusConfig();

    /**
     * Replaced whole on each successful load; a failed load keeps the object from before.
     */
    private JSONObject config;

    private ZeusConfig() {

    }

    public static ZeusConfig getInstance() {
        return instance;
    }

    public void load(Context context) {
        // A missing resource gives a null stream whose read throws, and that is caught below like
        // unreadable JSON.
        try (InputStream in = context.getClassLoader().getResourceAsStream(CONFIG_FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            config = new JSONObject(out.toString("UTF-8"));
        } catch (Exception e) {
            LogUtils.w(TAG, "[zeus config load failed] " + CONFIG_FILE + " " + e);
        }
    }

    /**
     * @return the setting, or null when it is absent
     */
    public String getString(String key) {
        return config == null ? null : config.optString(key, null);
    }
}
