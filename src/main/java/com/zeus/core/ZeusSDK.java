package com.zeus.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.zeus.core.api.ZeusConfig;
import com.zeus.core.cache.ZeusCache;
import com.zeus.core.utils.LogUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ZeusSDK {

    static final String TAG = "ZeusSDK";

    private static final String ZEUS_SDK_VERSION_NAME = "1.0.0";

    private static final ZeusSDK instance = new ZeusSDK();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private Context context;

    private ZeusSDK() {

    }

    public static ZeusSDK getInstance() {
        return instance;
    }

    /**
     * The start: an app calls it before the trackers. Keeps the application context, loads the
     * settings and stores the first launch time once.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        ZeusConfig.getInstance().load(this.context);
        if (getFirstLaunchedTime() <= 0) {
            ZeusCache.getInstance().putString("first_launched_time", String.valueOf(System.currentTimeMillis()));
        }
    }

    public Context getContext() {
        return context;
    }

    /**
     * Runs tasks in order, one at a time, on one background thread.
     */
    public void post(Runnable task) {
        executor.execute(task);
    }

    public String getAppKey() {
        return ZeusConfig.getInstance().getString("app_key");
    }

    public String getChannelName() {
        return ZeusConfig.getInstance().getString("channel");
    }

    public String getChannelNameTag() {
        return ZeusConfig.getInstance().getString("channel_tag");
    }

    public String getAppVersionName() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.w(TAG, "[zeus app version not found] " + e.getMessage());
            return null;
        }
    }

    public String getZeusSdkVersionName() {
        return ZEUS_SDK_VERSION_NAME;
    }

    /**
     * @return the first launch time in ms, 0 when none is stored
     */
    public long getFirstLaunchedTime() {
        String time = ZeusCache.getInstance().getString("first_launched_time");
        return TextUtils.isEmpty(time) ? 0 : Long.parseLong(time);
    }

    /**
     * @return the amount the user has paid in all, which the pay module stores; 0 when none
     */
    public int getPayAmount() {
        String amount = ZeusCache.getInstance().getString("pay_amount");
        return TextUtils.isEmpty(amount) ? 0 : Integer.parseInt(amount);
    }
}
