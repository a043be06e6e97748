// Stand-in for the game-SDK host, which loads the plug-ins and cannot be had here.
package com.xinxin.game.sdk;

import android.util.Log;

/**
 * The base of a channel's user plug-in.
 */
public abstract class XXUserAdapter {

    public abstract void login();

    public abstract void logout();

    public abstract void exit();

    public abstract boolean isSupportMethod(String method);

    /**
     * The host reports the role data to its own server, here as a log line.
     */
    public void submitExtraData(XXUserExtraData extraData) {
        Log.i("xinxin", "host submitExtraData type:" + extraData.getDataType());
    }
}
