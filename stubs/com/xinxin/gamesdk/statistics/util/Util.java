// Stand-in for the game-SDK host, which loads the plug-ins and cannot be had here.
package com.xinxin.gamesdk.statistics.util;

import android.content.Context;
import android.provider.Settings;

public class Util {

    /**
     * The device id: the platform's ANDROID_ID.
     */
    public static String getDeviceParams(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
