/*
 * Gives a channel SDK wrapper its shared lifecycle: the public calls initSDK, loginSDK, logoutSDK
 * and paySDK log and then call abstract hooks that a subclass implements. The subclass reports
 * back through helpers such as initSucc, loginSucc and paySucc, which advance state or pass a
 * result code to XXSDK. The stages in state are compared by ordinal to tell whether init or login
 * has been reached. A loginSDK call made before init only records the request, and initSDK acts on
 * that record.
 */
package com.a.b.c.b;

import android.app.Activity;
import android.util.Log;

import com.xinxin.game.sdk.XXPayParams;
import com.xinxin.game.sdk.XXSDK;
import com.xinxin.game.sdk.XXSDKParams;
import com.xinxin.game.sdk.XXSDKTools;
import com.xinxin.gamesdk.base.CommonFunctionUtils;
import com.xinxin.gamesdk.statistics.util.Util;

import org.json.JSONObject;

/**
 *  b SDK抽象基类
 */
public abstract class AbstractSdk {
    /**
     * SDK初始化状态
     */
    protected enum SDKState {
        /**
         * Declaration order matters: the isInited, isInvokeLogin and isLogined checks compare
         * ordinals, so each later constant counts as having passed every earlier stage.
         */
        StateDefault, StateIniting, StateInited, StateLogin, StateLogined,
    }

    protected Activity activity;
    protected SDKState state = SDKState.StateDefault;

    /**
     * Set by loginSDK when it is called before init, and read only in initSDK, which then runs the
     * login after init().
     */
    private boolean loginAfterInit;

    public AbstractSdk() {
        // XXSDK's context is captured once at construction, and subclasses pass this activity to
        // their platform calls.
        this.activity = XXSDK.getInstance().getContext();

    }

    private void parseSDKParams(XXSDKParams params) {
        Log.i("xinxin","f get params");
        getParams(params);
    }

    public void initSDK(XXSDKParams params) {
        this.parseSDKParams(params);
        Log.i("xinxin","f init sdk");
        this.init();


        // If init reported initSucc synchronously, state is already StateInited here, so the
        // pending loginSDK goes on to login().
        if (loginAfterInit) {
            loginSDK();
        }
    }

    public void loginSDK() {
        Log.i("xinxin","f login sdk");
        // Not yet inited: the request is recorded and init() is started, but this call does not
        // log in.
        if (!isInited()) {
            loginAfterInit = true;
            init();
            return;
        }
        // With no network the call returns quietly and state stays unchanged, so the caller gets
        // no result.
        if (!XXSDKTools.isNetworkAvailable(XXSDK.getInstance().getContext())) {
            return;
        }
        // StateLogin is set before login(), so isInvokeLogin is true while the login runs;
        // loginSucc later moves state to StateLogined.
        state = SDKState.StateLogin;
        login();
    }

    public void logoutSDK() {
        Log.i("xinxin","f logout sdk");
        logout();
    }

    public void paySDK(XXPayParams params) {
        Log.i("xinxin","f pay sdk");
        pay(params);
    }

    public boolean isInvokeLogin() {
        return state.ordinal() >= SDKState.StateLogin.ordinal();
    }

    public boolean isLogined() {
        return state.ordinal() >= SDKState.StateLogined.ordinal();
    }

    protected abstract void getParams(XXSDKParams params);

    protected abstract void init();

    protected void initSucc() {
        state = SDKState.StateInited;
        XXSDK.getInstance().onResult(1, "init success");
        Log.i("xinxin","init success");
    }

    protected abstract void login();

    protected void loginSucc() {
        state = SDKState.StateLogined;
    }

    protected void logoutSucc() {
        XXSDK.getInstance().onResult(8, "logout success");
    }

    protected abstract void logout();

    protected abstract void exit();

    protected void exitSucc() {
        XXSDK.getInstance().onResult(34, "exit success");
    }

    protected abstract void pay(XXPayParams params);

    protected void paySucc() {
        XXSDK.getInstance().onResult(10, "pay success");
    }

    protected void payFail() {
        XXSDK.getInstance().onResult(11, "pay fail");
    }

    protected void payCancel() {
        XXSDK.getInstance().onResult(33, "pay cancel");
    }

    private boolean isInited() {
        return state.ordinal() >= SDKState.StateInited.ordinal();
    }

    /**
     * Builds a JSON string from sid, token, the device params, the agent id and the site id. If a
     * put throws, the stack trace is printed and the partly filled object is still returned.
     */
    protected String getThirdLoginParam(String sid, String token) {
        JSONObject result = new JSONObject();
        try {
            result.put("sid", sid);
            result.put("token", token);
            result.put("uuid", Util.getDeviceParams(XXSDK.getInstance().getContext()));
            result.put("agent_id",CommonFunctionUtils.getAgentId(XXSDK.getInstance().getContext()));
            result.put("site_id", CommonFunctionUtils.getSiteId(XXSDK.getInstance().getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result.toString();
    }
}
