// Stand-in for the ad service, which is not rebuilt here.
package com.miui.zeus.mimo.sdk;

import android.content.Context;

/**
 * Answers at once, on the caller's thread: init, loads and shows succeed unless setNextFailure
 * set the next answer.
 */
public class MimoSdk {

    private static Integer failureCode;
    private static String failureMsg;

    public interface InitCallback {

        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, InitCallback callback) {
        if (failureCode != null) {
            callback.fail(failureCode, takeFailure());
        } else {
            callback.success();
        }
    }

    public static void setDebugOn(boolean debug) {
    }

    /**
     * The next init, load or show fails with this code and message.
     */
    public static void setNextFailure(int code, String msg) {
        failureCode = code;
        failureMsg = msg;
    }

    static Integer failureCode() {
        return failureCode;
    }

    /**
     * The message of the set failure, which is then used up.
     */
    static String takeFailure() {
        String msg = failureMsg;
        failureCode = null;
        failureMsg = null;
        return msg;
    }
}
