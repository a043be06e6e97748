/*
 * Wraps the MimoSdk reward video ad behind the base advert lifecycle of init, load, show and
 * destroy. doADInit starts the SDK and sets the init flag that both load and show require. load
 * builds a RewardVideoAd for mediaId and tracks readiness in the inherited isReady flag, which
 * gates further loads and show. show plays the ad and forwards its events to the inherited
 * xxAdvertCallback, sending a matching report for each event. Error codes mark the stage: -10
 * init, -20 load, -30 playback.
 */
package com.xx.advert.impl;

import android.app.Activity;
import android.util.Log;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.xinxin.advert.IXXAdvertCallback;
import com.xinxin.advert.XXAbstractAdvert;
import com.xinxin.advert.XXReward;
import com.xinxin.gamesdk.utils.IsFastClickUtils;
import com.xinxin.gamesdk.utils.LogUtil;

/**
 * 小米广告
 */
public class XXAdvert extends XXAbstractAdvert {

    private static final String TAG = "xiaomiAdv";

    /**
     * Set by each load and released by destroy; show returns early while it is null.
     */
    private RewardVideoAd rewardVideoAd;

    @Override
    public void destroy() {
        // 销毁广告资源
        if (rewardVideoAd != null) {
            // Releasing the SDK ad and then clearing the field leaves show with nothing to play
            // until load runs again.
            rewardVideoAd.recycle();
        }
        rewardVideoAd = null;
        super.destroy();
    }

    @Override
    protected void doADInit(final Activity activity, final IXXAdvertCallback initCallback) {
        // 初始化广告 ADSDK
        MimoSdk.init(activity, new MimoSdk.InitCallback() {
            @Override
            public void success() {
                Log.d(TAG, "xiaoim ad init suceess");
                // load and show throw a RuntimeException until this flag is set.
                setInitSuccess(true);
                //回调初始化成功
                initCallback.onInit();
            }

            @Override
            public void fail(int code, String msg) {
                // On failure the init flag stays unset, and the SDK code and message are passed on
                // with code -10.
                String errmsg = "xiaomi ad init failed: " + code + "," + msg;
                Log.e(TAG, errmsg);
                //回调初始化失败
                initCallback.onError(-10, errmsg);
            }
        });

        // 设置是否为debug调试模式
        MimoSdk.setDebugOn(LogUtil.ISDEBUG);
    }

    @Override
    public void load(final Activity activity, final IXXAdvertCallback loadCallback) {

        //避免多次连续点击
        if(IsFastClickUtils.isFastClick(300)) {
            // A rapid repeat call returns here silently, before any argument checks and without
            // calling loadCallback.
            return;
        }

        if (!isInitSuccess()) {
            throw new RuntimeException("you should init advert first");
        }

        if (activity == null) {
            throw new RuntimeException("param activity of load advert method is null");
        }
        if (loadCallback == null) {
            throw new RuntimeException("param loadCallback of load advert method is null");
        }

        // When an ad is already loaded or its request already succeeded, a second load is skipped
        // and loadCallback is not called.
        if (isReady) {
            Log.i(TAG, "RewardVideoAdv is loaded or starting");
            return;
        }

        showLoadingDialog(activity);

        // Each load replaces the previous ad instance with a new one.
        rewardVideoAd = new RewardVideoAd();
        rewardVideoAd.loadAd(mediaId, new RewardVideoAd.RewardVideoLoadListener() {
            @Override
            public void onAdLoadSuccess() {
                cancelLoadingDialog(activity);

                Log.i(TAG, "onAdLoadSuccess");
                isReady = true;

                // onLoad fires only after the dialog is closed and isReady is set, so show can run
                // from inside it.
                loadCallback.onLoad();

                //广告加载成功，上报
                onLoadReport();
            }

            @Override
            public void onAdLoadFailed(int code, String msg) {
                Log.i(TAG, "onAdLoadFailed:" + code + "," + msg);
                // Clearing readiness lets a later load try again.
                isReady = false;

                cancelLoadingDialog(activity);

                loadCallback.onError(-20, "onAdLoadFailed:" + code + "," + msg);

                //广告加载失败时上报
                onLoadErrorReport(msg);
            }

            @Override
            public void onAdRequestSuccess() {
                Log.i(TAG, "onAdRequestSuccess");
                // Readiness is set as soon as the request succeeds, so a load call arriving before
                // onAdLoadSuccess is skipped by the isReady check.
                isReady = true;
            }
        });
    }

    @Override
    public void show(final Activity activity, IXXAdvertCallback callback) {

        // The base show runs before any of the checks here, even when this method then throws or
        // returns early.
        super.show(activity, callback);

        if (!isInitSuccess()) {
            throw new RuntimeException("you should init advert first");
        }

        if (activity == null) {
            throw new RuntimeException("param activity of show advert method is null");
        }
        if (callback == null) {
            throw new RuntimeException("param showCallback of show advert method is null");
        }

        // When nothing is loaded, or the ad was already used or failed, this returns without
        // calling the callback.
        if (rewardVideoAd == null
                || !isReady) {
            return;
        }

        rewardVideoAd.showAd(activity, new RewardVideoAd.RewardVideoInteractionListener() {
            @Override
            public void onAdPresent() {
                // 表示广告展现
                Log.i(TAG, "onAdPresent");
            }

            @Override
            public void onAdFailed(String msg) {
                Log.i(TAG, "onAdFailed");
                //出错后需重新加载广告
                isReady = false;
                // Playback errors go to the inherited xxAdvertCallback with code -30, not to the
                // callback parameter.
                xxAdvertCallback.onError(-30, msg);

                //广告播放失败时上报
                onPlayErrorReport(msg);
            }

            @Override
            public void onVideoStart() {
                Log.i(TAG, "onVideoStart");
                // 视频开始播放
                xxAdvertCallback.onPlayStart();

                //广告开始播放时上报
                onPlayStartReport();
            }

            @Override
            public void onVideoPause() {
                Log.i(TAG, "onVideoPause");
            }

            @Override
            public void onVideoComplete() {
                Log.i(TAG, "onVideoComplete");
                // 视频播完
                xxAdvertCallback.onPlayComplete();

                //广告播放完成时上报
                onPlayCompleteReport();
            }

            @Override
            public void onVideoSkip() {
                // A skip is only reported; no callback is sent.
                Log.i(TAG, "onVideoSkip");
                // 视频点击跳过

                //广告跳过时上报
                onSkipReport();
            }

            @Override
            public void onAdDismissed() {
                // 广告关闭
                Log.i(TAG, "onAdDismissed");
                xxAdvertCallback.onAdvertClose();

                //广告关闭时上报
                onCloseReport();
            }

            @Override
            public void onAdClick() {
                // 广告点击
                Log.i(TAG, "onAdClick");
                //这里不回调给游戏

                //广告被点击时上报
                onClickReport();
            }

            @Override
            public void onReward() {
                Log.i(TAG, "onReward");
                XXReward xxReward = new XXReward();
                xxReward.setName("广告奖品");
                xxAdvertCallback.onReward(xxReward);

                // Once rewarded the ad counts as used, so the next load fetches a new one.
                isReady = false;

                //广告奖励发放时上报
                onRewardReport();
            }

            @Override
            public void onPicAdEnd() {
                // Handled like onVideoComplete: the game gets onPlayComplete and the same report
                // is sent.
                Log.i(TAG, "onPicAdEnd");
                // 图片广告的倒计时完成，广告展现结束
                xxAdvertCallback.onPlayComplete();

                //广告播放完成时上报
                onPlayCompleteReport();
            }
        });
    }
}
