package com.zeus.core.user.account;

import android.content.Context;
import android.text.TextUtils;

import com.zeus.core.cache.ZeusCache;

/**
 * The user ids that the account module stores in ZeusCache.
 */
public final class UserIdHelper {

    /**
     * @return the game's user id, 0 when none
     */
    public static long getCpUserId(Context context) {
        String cpUserId = ZeusCache.getInstance().getString("cp_user_id");
        return TextUtils.isEmpty(cpUserId) ? 0 : Long.parseLong(cpUserId);
    }

    /**
     * @return the channel's user id, null when none
     */
    public static String getChannelUserId(Context context) {
        return ZeusCache.getInstance().getString("channel_user_id");
    }
}
