/*
 * Adapts the Xiaomi game center platform to the XXSDK channel interface by extending AbstractSdk
 * and turning each platform callback into the matching inherited success, failure or cancel
 * notification. One lazily created instance is reached through getInstance, and each platform call
 * passes the inherited activity field. Init tells the platform the user agreed before reporting
 * success, login forwards the Xiaomi uid and session id to XXSDK, and pay builds a pipe-separated
 * extension string that travels with the order.
 */
package com.a.b.c.b;

import android.util.Log;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xinxin.game.sdk.XXPayParams;
import com.xinxin.game.sdk.XXSDK;
import com.xinxin.game.sdk.XXSDKParams;
import com.xinxin.game.sdk.XXUserExtraData;
import com.xinxin.game.sdk.utils.XXHttpUtils;
import com.xinxin.gamesdk.base.CommonFunctionUtils;

public class Tsdk extends AbstractSdk {
    /**
     * Holds the single instance, which is created on the first getInstance call and reused
     * afterwards.
     */
    private static Tsdk mInstance;
    private Tsdk(){
    }

    /**
     * Lazily creates the instance on the first call, then returns that same object on each later
     * call.
     */
    public static Tsdk getInstance(){
        if(mInstance == null){
            mInstance = new Tsdk();
        }
        return mInstance;
    }

    @Override
    public void getParams(XXSDKParams params) {

    }

    /**
     * 退出
     */
    @Override
    public void exit() {
        Log.i("xinxin","exit sdk");
        MiCommplatform.getInstance().miAppExit(activity, new OnExitListner() {

            @Override
            public void onExit(int code) {
                // Only a result code of 10001 kills the current process; any other code returns
                // without action and leaves the app running.
                if (code == 10001) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        });
    }

    @Override
    public void init() {
        Log.i("xinxin","s init sdk");
        MiCommplatform.getInstance().onUserAgreed(activity);//通知小米sdk用户已同意隐私政策和用户协议

        // Runs right after the agreement notice, so the caller learns of success only after the
        // platform has been told.
        initSucc();
    }

    @Override
    public void login() {
        Log.i("xinxin","s login sdk");
        MiCommplatform.getInstance().miLogin(activity,
                new OnLoginProcessListener() {

                    @Override
                    public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                        Log.i("xinxin","login code:"+code);
                        switch (code) {
                            case 0:// 登录成功
                                // Packs the uid and session id into the third-party login string
                                // on the callback's thread, so the Runnable only has to read the
                                // final value.
                                final String result = getThirdLoginParam(accountInfo.getUid(), accountInfo.getSessionId());
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // loginSucc runs before the result reaches XXSDK, and both
                                        // run on the UI thread.
                                        loginSucc();
                                        XXSDK.getInstance().onLoginResult(result);
                                    }
                                });
                                break;
                            // Non-zero codes are only logged, so neither loginSucc nor any failure
                            // callback fires.
                            default:
                                Log.i("xinxin","login failed");
                        }
                    }
                });
    }

    @Override
    public void logout() {
        Log.i("xinxin","s logout sdk");
        // Reports success without calling the Xiaomi platform.
        logoutSucc();
    }

    @Override
    public void pay(XXPayParams params) {

        // Builds a string such as "mtype:12|appid:34|agent_id:5|site_id:6|order_id:A1" from
        // manifest metadata, the agent and site ids, and the order id. order_id is appended last,
        // so it gets no trailing pipe.
        StringBuilder extension = new StringBuilder();
        extension.append("mtype:").append(XXHttpUtils.getIntFromMateData(activity, "XINXIN_CHANNELID") + "|");
        extension.append("appid:").append(XXHttpUtils.getIntFromMateData(activity, "XINXIN_GAME_ID") + "|");
        extension.append("agent_id:").append(CommonFunctionUtils.getAgentId(activity) + "|");
        extension.append("site_id:").append(CommonFunctionUtils.getSiteId(activity) + "|");
        extension.append("order_id:").append(params.getOrderID());
        Log.i("xinxin","Extension:"+extension);
        MiBuyInfo miBuyInfo = new MiBuyInfo();
        miBuyInfo.setCpOrderId(params.getOrderID());
        miBuyInfo.setCpUserInfo(extension.toString());
        // If the price has a fractional part, the cast drops it, so 6.9 is sent as 6.
        miBuyInfo.setAmount((int) params.getPrice());//整数金额
        MiCommplatform.getInstance().miUniPay(activity, miBuyInfo,
                new OnPayProcessListener() {

                    @Override
                    public void finishPayProcess(int code) {
                        Log.e("xinxin", "miUniPay code:" + code);
                        // Only 0 maps to paySucc and only -18004 maps to payCancel. -18003, -18006
                        // and every other code end in payFail.
                        switch (code) {
                            case -18003://支付失败
                                payFail();
                                break;
                            case -18006:
                                payFail();
                                break;
                            case 0://支付成功
                                paySucc();
                                break;
                            case -18004://支付取消
                                payCancel();
                                break;
                            default://支付失败
                                payFail();
                                break;
                        }
                    }
                });
    }

    public void submitExtraData(XXUserExtraData extraData) {
        if (extraData.getDataType() != 2 && extraData.getDataType() != 3) {
            extraData.getDataType();
        }
    }
}
