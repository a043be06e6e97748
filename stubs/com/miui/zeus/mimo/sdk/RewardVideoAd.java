// Stand-in for the ad service, which is not rebuilt here.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;

/**
 * A rewarded video: a load plays out request then load, a show plays out present, video start,
 * video complete, reward and dismissed.
 */
public class RewardVideoAd {

    public interface RewardVideoLoadListener {

        void onAdRequestSuccess();

        void onAdLoadSuccess();

        void onAdLoadFailed(int code, String msg);
    }

    public interface RewardVideoInteractionListener {

        void onAdPresent();

        void onAdFailed(String msg);

        void onVideoStart();

        void onVideoPause();

        void onVideoComplete();

        void onVideoSkip();

        void onAdDismissed();

        void onAdClick();

        void onReward();

        void onPicAdEnd();
    }

    public void loadAd(String mediaId, RewardVideoLoadListener listener) {
        Integer code = MimoSdk.failureCode();
        if (code != null) {
            listener.onAdLoadFailed(code, MimoSdk.takeFailure());
            return;
        }
        listener.onAdRequestSuccess();
        listener.onAdLoadSuccess();
    }

    public void showAd(Activity activity, RewardVideoInteractionListener listener) {
        if (MimoSdk.failureCode() != null) {
            listener.onAdFailed(MimoSdk.takeFailure());
            return;
        }
        listener.onAdPresent();
        listener.onVideoStart();
        listener.onVideoComplete();
        listener.onReward();
        listener.onAdDismissed();
    }

    public void recycle() {
    }
}
