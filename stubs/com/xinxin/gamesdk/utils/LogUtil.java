// Stand-in for the game-SDK host, which loads the plug-ins and cannot be had here.
package com.xinxin.gamesdk.utils;

public class LogUtil {

    /** Whether the plug-ins log in debug mode. */
    public static boolean ISDEBUG = true;
}
