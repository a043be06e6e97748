/*
 * Implements XXUserAdapter by passing login, logout, exit and extra-data calls to the shared Tsdk
 * instance. Building this adapter starts Tsdk's initialization with XXSDK's params.
 * isSupportMethod checks a method name against a comma-separated control list.
 */
package com.a.b.c.b;

import android.app.Activity;
import android.util.Log;

import com.xinxin.game.sdk.XXSDK;
import com.xinxin.game.sdk.XXUserAdapter;
import com.xinxin.game.sdk.XXUserExtraData;
import com.xinxin.game.sdk.utils.XXArrays;
import com.xinxin.gamesdk.base.CommonFunctionUtils;

import java.util.ArrayList;

/**
 * 用户相关调用，转发给 Tsdk
 */
public class SdkUserAdapter extends XXUserAdapter {
    public SdkUserAdapter(Activity context) {
        super();

        Log.d("xinxin","reflect b constronter u");
        // Init runs at construction, and Tsdk reports initSucc synchronously, so later login()
        // calls find the SDK inited.
        Tsdk.getInstance().initSDK(XXSDK.getInstance().getSDKParams());
    }

    @Override
    public void login() {
        Log.i("xinxin","f login sdk");
        Tsdk.getInstance().loginSDK();
    }

    @Override
    public void exit() {
        Log.i("xinxin","f exit sdk");
        Tsdk.getInstance().exit();
    }
    /**
     * 是否支持对应的方法
     *
     * @param method 方法
     * @return 是否允许
     */
    @Override
    public boolean isSupportMethod(String method){

        Log.d("xinxin","method : isSupportMethod");
        String controlType=CommonFunctionUtils.getControlType(XXSDK.getInstance().getContext());
        ArrayList<String> array=new ArrayList<String>();
        // Splits the list on commas. For example, "login,pay" gives ["login","pay"], a string with
        // no comma gives one element, and a trailing comma adds an empty last element; the method
        // is then matched with XXArrays.contain.
        while (controlType.contains(",")){
            String primary = controlType.substring(0, controlType.indexOf(","));
            controlType=controlType.substring(controlType.indexOf(",")+1, controlType.length());
            array.add(primary);
        }
        array.add(controlType);
        String[] controls=new String[array.size()];
        for(int i=0;i<array.size();i++){
            controls[i]=array.get(i);
            Log.d("xinxin","method : "+controls[i]);
        }
        return XXArrays.contain(controls,method);
    }
    @Override
    public void submitExtraData(XXUserExtraData extraData) {
        // The base class handles the data first, and then Tsdk receives the same object.
        super.submitExtraData(extraData);

        Tsdk.getInstance().submitExtraData(extraData);
    }

    @Override
    public void logout() {
        Log.i("xinxin","f logout sdk");
        Tsdk.getInstance().logoutSDK();
    }
}
