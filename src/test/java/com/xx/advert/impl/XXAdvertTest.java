/*
 * Drives XXAdvert through init, load, show and destroy against MimoSdk and records each callback
 * as a short string in events. Load passes a time guard kept in the static
 * IsFastClickUtils.lastClickTime, which all tests share. Setup and several tests therefore reset
 * it by reflection before a load must go through. Failures injected with MimoSdk.setNextFailure
 * come back through onError, and the tests check their codes and their place in the event order.
 */
package com.xx.advert.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.ProgressDialog;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.xinxin.advert.IXXAdvertCallback;
import com.xinxin.advert.XXReward;
import com.xinxin.gamesdk.utils.IsFastClickUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class XXAdvertTest {

    /**
     * Keeps callbacks in arrival order; reward entries include the reward's name.
     */
    private final List<String> events = new ArrayList<>();
    private final IXXAdvertCallback callback = new IXXAdvertCallback() {
        @Override
        public void onInit() {
            events.add("init");
        }

        @Override
        public void onError(int code, String msg) {
            events.add("error " + code);
        }

        @Override
        public void onLoad() {
            events.add("load");
        }

        @Override
        public void onPlayStart() {
            events.add("start");
        }

        @Override
        public void onPlayComplete() {
            events.add("complete");
        }

        @Override
        public void onAdvertClose() {
            events.add("close");
        }

        @Override
        public void onReward(XXReward reward) {
            events.add("reward " + reward.getName());
        }
    };
    /**
     * JUnit builds a new test instance for each test method, so every test gets a fresh XXAdvert
     * and an empty event list.
     */
    private final XXAdvert advert = new XXAdvert();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.setupActivity(Activity.class);
        // Whatever time an earlier test left in the static field, each test starts with the guard
        // open.
        allowNextLoad();
    }

    /** Sets when the fast-click guard last let a load through. */
    private static void setLastLoad(long time) throws Exception {
        Field last = IsFastClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.set(null, time);
    }

    private static void allowNextLoad() throws Exception {
        // Zero places the last load at the epoch, far outside the guard's window.
        setLastLoad(0L);
    }

    private void initAndLoad() {
        advert.init(activity, "unit1", callback);
        advert.load(activity, callback);
    }

    @Test
    public void initRunsTheAdServiceInit() {
        advert.init(activity, "unit1", callback);
        assertTrue(advert.isInitSuccess());
        assertEquals(List.of("init"), events);
    }

    @Test
    public void loadShowsThenCancelsTheLoadingDialog() {
        initAndLoad();
        assertEquals(List.of("init", "load"), events);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        // The loading dialog is the latest dialog created, and it is no longer showing once load
        // returns.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void showPlaysTheAdAndRewardsOnce() {
        initAndLoad();
        advert.show(activity, callback);
        assertEquals(List.of("init", "load", "start", "complete", "reward 广告奖品", "close"), events);

        // The first show used up the ad, so this show finds nothing and the count stays at 6.
        advert.show(activity, callback);
        assertEquals(6, events.size());
    }

    @Test
    public void destroyDropsTheLoadedAd() throws Exception {
        initAndLoad();
        advert.destroy();
        advert.show(activity, callback);
        // With the ad destroyed, show adds no events; the reload below still needs the guard reset
        // because the last load was moments ago.
        assertEquals(List.of("init", "load"), events);

        allowNextLoad();
        advert.load(activity, callback);
        assertEquals(List.of("init", "load", "load"), events);
    }

    @Test
    public void loadGuards() throws Exception {
        try {
            advert.load(activity, callback);
            fail("load before init");
        } catch (RuntimeException expected) {
        }
        advert.init(activity, "unit1", callback);
        // Within 300 ms of the last load even a null activity is dropped without a word.
        setLastLoad(System.currentTimeMillis());
        // No exception here, so the guard is checked before the null activity.
        advert.load(null, callback);

        allowNextLoad();
        try {
            advert.load(null, callback);
            fail("null activity");
        } catch (RuntimeException expected) {
        }
        allowNextLoad();
        advert.load(activity, callback);
        allowNextLoad();
        // A second load while an ad is still loaded adds no event, even with the guard open.
        advert.load(activity, callback);
        assertEquals(List.of("init", "load"), events);
    }

    @Test
    public void showWithNothingLoadedDoesNothing() {
        advert.init(activity, "unit1", callback);
        advert.show(activity, callback);
        assertEquals(List.of("init"), events);
    }

    @Test
    public void adServiceFailuresReachTheGame() throws Exception {
        MimoSdk.setNextFailure(1, "init");
        advert.init(activity, "unit1", callback);
        assertFalse(advert.isInitSuccess());

        // A second init after a failed one succeeds and reports init.
        advert.init(activity, "unit1", callback);
        MimoSdk.setNextFailure(2, "load");
        advert.load(activity, callback);
        allowNextLoad();
        advert.load(activity, callback);
        MimoSdk.setNextFailure(3, "play");
        advert.show(activity, callback);
        // A failed play leaves nothing ready, so a new load goes through.
        allowNextLoad();
        advert.load(activity, callback);
        // Each injected failure arrives as one onError in sequence: 1 gives -10, 2 gives -20 and 3
        // gives -30.
        assertEquals(List.of("error -10", "init", "error -20", "load", "error -30", "load"), events);
    }
}
