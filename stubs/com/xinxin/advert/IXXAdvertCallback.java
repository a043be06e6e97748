// Stand-in for the game-SDK host, which loads the plug-ins and cannot be had here.
package com.xinxin.advert;

/**
 * The game's callback for an advert's events.
 */
public interface IXXAdvertCallback {

    void onInit();

    void onError(int code, String msg);

    void onLoad();

    void onPlayStart();

    void onPlayComplete();

    void onAdvertClose();

    void onReward(XXReward reward);
}
