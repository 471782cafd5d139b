package com.zeus.core.user.source;

import android.text.TextUtils;

import com.zeus.core.cache.ZeusCache;

public final class UserSourceHelper {

    /**
     * @return the user source that the attribution module stores in ZeusCache, 0 when none
     */
    public static int getUserSource() {
        String userSource = ZeusCache.getInstance().getString("user_source");
        return TextUtils.isEmpty(userSource) ? 0 : Integer.parseInt(userSource);
    }
}
