// Stand-in for the game-SDK host, which loads the plug-ins and cannot be had here.
package com.xinxin.advert;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;

/**
 * The host's base of an advert plug-in. The game calls init, load, show and destroy.
 */
public abstract class XXAbstractAdvert {

    private static final String TAG = "xxAdvert";

    protected boolean isReady;
    /** The ad unit id that the game handed to init. */
    protected String mediaId;
    /** The callback of the last show. */
    protected IXXAdvertCallback xxAdvertCallback;

    private boolean initSuccess;
    private ProgressDialog loadingDialog;

    public void init(Activity activity, String mediaId, IXXAdvertCallback callback) {
        this.mediaId = mediaId;
        doADInit(activity, callback);
    }

    protected abstract void doADInit(Activity activity, IXXAdvertCallback initCallback);

    public abstract void load(Activity activity, IXXAdvertCallback loadCallback);

    public void show(Activity activity, IXXAdvertCallback callback) {
        xxAdvertCallback = callback;
    }

    public void destroy() {
        isReady = false;
        xxAdvertCallback = null;
    }

    public void setInitSuccess(boolean initSuccess) {
        this.initSuccess = initSuccess;
    }

    public boolean isInitSuccess() {
        return initSuccess;
    }

    protected void showLoadingDialog(Activity activity) {
        loadingDialog = ProgressDialog.show(activity, null, "Loading...", true, false);
    }

    protected void cancelLoadingDialog(Activity activity) {
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    // The host reports each event to its server, here as log lines.

    protected void onLoadReport() {
        report("load");
    }

    protected void onLoadErrorReport(String msg) {
        report("load error: " + msg);
    }

    protected void onPlayStartReport() {
        report("play start");
    }

    protected void onPlayCompleteReport() {
        report("play complete");
    }

    protected void onPlayErrorReport(String msg) {
        report("play error: " + msg);
    }

    protected void onSkipReport() {
        report("skip");
    }

    protected void onCloseReport() {
        report("close");
    }

    protected void onClickReport() {
        report("click");
    }

    protected void onRewardReport() {
        report("reward");
    }

    private void report(String event) {
        Log.i(TAG, "report " + mediaId + ": " + event);
    }
}
