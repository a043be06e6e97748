// Stand-in for the game-SDK host, which loads the plug-ins and cannot be had here.
package com.xinxin.game.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class XXHttpUtils {

    /**
     * An int from the application's meta-data; 0 when it is missing.
     */
    public static int getIntFromMateData(Context context, String key) {
        try {
            return context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getInt(key);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
