/*
 * Implements XXPay by sending every pay request to the shared Tsdk instance, and answers true for
 * every method name.
 */
package com.a.b.c.b;

import android.app.Activity;
import android.util.Log;

import com.xinxin.game.sdk.XXPay;
import com.xinxin.game.sdk.XXPayParams;

/**
 * 支付相关调用，转发给 Tsdk
 */
public class SdkPayAdapter implements XXPay {
    public SdkPayAdapter(Activity context) {
        Log.d("xinxin","reflect b constronter p");
    }

    @Override
    public boolean isSupportMethod(String method) {
        return true;
    }

    @Override
    public void pay(XXPayParams params) {
        Log.i("xinxin","tool pay");
        Tsdk.getInstance().paySDK(params);
    }
}
