// Stand-in for the game-SDK host, which loads the plug-ins and cannot be had here.
package com.xinxin.game.sdk;

/**
 * The game's listener for what the plug-ins report.
 */
public interface XXSDKListener {

    void onResult(int code, String msg);

    void onLoginResult(String result);
}
