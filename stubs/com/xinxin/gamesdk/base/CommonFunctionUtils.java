// Stand-in for the game-SDK host, which loads the plug-ins and cannot be had here.
package com.xinxin.gamesdk.base;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The ids the host is packaged with, from the application's meta-data.
 */
public class CommonFunctionUtils {

    public static String getAgentId(Context context) {
        return getMetaData(context, "XINXIN_AGENT_ID");
    }

    public static String getSiteId(Context context) {
        return getMetaData(context, "XINXIN_SITE_ID");
    }

    /**
     * The methods the channel supports, comma-separated.
     */
    public static String getControlType(Context context) {
        return getMetaData(context, "XINXIN_CONTROL_TYPE");
    }

    private static String getMetaData(Context context, String key) {
        try {
            Object value = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.get(key);
            return value == null ? "" : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
