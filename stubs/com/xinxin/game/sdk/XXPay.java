// Stand-in for the game-SDK host, which loads the plug-ins and cannot be had here.
package com.xinxin.game.sdk;

public interface XXPay {

    boolean isSupportMethod(String method);

    void pay(XXPayParams params);
}
