// Stand-in for the game-SDK host, which loads the plug-ins and cannot be had here.
package com.xinxin.game.sdk;

import android.app.Activity;

/**
 * The host: the game hands it its Activity, params and listener, and the plug-ins hand their
 * results back through it to that listener.
 */
public class XXSDK {

    private static final XXSDK instance = new XXSDK();

    private Activity context;
    private XXSDKParams sdkParams;
    private XXSDKListener listener;

    public static XXSDK getInstance() {
        return instance;
    }

    public void init(Activity context, XXSDKParams sdkParams, XXSDKListener listener) {
        this.context = context;
        this.sdkParams = sdkParams;
        this.listener = listener;
    }

    public Activity getContext() {
        return context;
    }

    public XXSDKParams getSDKParams() {
        return sdkParams;
    }

    public void onResult(int code, String msg) {
        listener.onResult(code, msg);
    }

    public void onLoginResult(String result) {
        listener.onLoginResult(result);
    }
}
