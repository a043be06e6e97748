/*
 * Subclass of AbstractSdk whose hooks are all empty, so initSucc never runs, state stays
 * StateDefault, and every loginSDK call just calls init() again.
 */
package com.a.b.c.b;

import com.xinxin.game.sdk.XXPayParams;
import com.xinxin.game.sdk.XXSDKParams;

/**  b SDK调用类
 */
public class XxSDKAdapter extends AbstractSdk {

    @Override
    public void getParams(XXSDKParams params) {

    }

    @Override
    public void exit() {

    }

    @Override
    public void init() {

    }

    @Override
    public void login() {

    }

    @Override
    public void logout() {

    }

    @Override
    public void pay(XXPayParams params) {

    }
}
