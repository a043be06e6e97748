// Stand-in for the game-SDK host, which loads the plug-ins and cannot be had here.
package com.xinxin.gamesdk.utils;

public class IsFastClickUtils {

    private static long lastClickTime;

    /**
     * True when called again within ms of the last call that was let through.
     */
    public static boolean isFastClick(int ms) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < ms) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
