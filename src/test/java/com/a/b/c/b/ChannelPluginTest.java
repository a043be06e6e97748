/*
 * Exercises SdkUserAdapter and SdkPayAdapter against the XXSDK host and records every listener
 * result and login string in two lists. Setup runs in this order for each test: clear the Tsdk
 * singleton, create an Activity, init XXSDK with the recording listener, set a MiCommplatform
 * account, then set an ANDROID_ID. The tests pin down init on adapter construction, the login
 * payload and the cases that send no login, and the logout and pay result codes. They also cover
 * the pay log line, supported method names, extra data and exit.
 */
package com.a.b.c.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xinxin.game.sdk.XXPayParams;
import com.xinxin.game.sdk.XXSDK;
import com.xinxin.game.sdk.XXSDKListener;
import com.xinxin.game.sdk.XXSDKParams;
import com.xinxin.game.sdk.XXUserExtraData;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class ChannelPluginTest {

    /**
     * Entries are "code message" in arrival order and are compared as whole lists, so any extra
     * callback fails a test.
     */
    private final List<String> results = new ArrayList<>();
    private final List<String> logins = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Tsdk is a process-wide singleton that keeps the first Activity; each test starts a new one.
        Field instance = Tsdk.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        // A null receiver is allowed because mInstance is static.
        instance.set(null, null);

        activity = Robolectric.setupActivity(Activity.class);
        XXSDK.getInstance().init(activity, new XXSDKParams(), new XXSDKListener() {
            @Override
            public void onResult(int code, String msg) {
                results.add(code + " " + msg);
            }

            @Override
            public void onLoginResult(String result) {
                logins.add(result);
            }
        });
        MiCommplatform.getInstance().setAccount(new MiAccountInfo("u1", "s1"));
        // Set after XXSDK.init, yet loginHandsTheAccountToTheHost still gets it back as uuid.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "device1");
    }

    private void pay(String orderId, float price) {
        XXPayParams params = new XXPayParams();
        params.setOrderID(orderId);
        params.setPrice(price);
        // Builds a new pay adapter for every call, while results keeps growing across calls within
        // one test.
        new SdkPayAdapter(activity).pay(params);
    }

    @Test
    public void constructingUserAdapterInits() {
        new SdkUserAdapter(activity);
        // List equality shows that construction reports init exactly once and nothing else.
        assertEquals(List.of("1 init success"), results);
    }

    @Test
    public void loginHandsTheAccountToTheHost() throws Exception {
        new SdkUserAdapter(activity).login();

        assertEquals(1, logins.size());
        JSONObject login = new JSONObject(logins.get(0));
        assertEquals("u1", login.getString("sid"));
        assertEquals("s1", login.getString("token"));
        assertEquals("device1", login.getString("uuid"));
        assertEquals("1001", login.getString("agent_id"));
        assertEquals("2002", login.getString("site_id"));
        // isInvokeLogin stays true after a successful login.
        assertTrue(Tsdk.getInstance().isInvokeLogin());
    }

    @Test
    public void loginBeforeInitRunsOnTheNextInit() {
        // Calling loginSDK before any adapter exists gives only the init result and no login
        // string; building the adapter afterwards delivers that login.
        Tsdk.getInstance().loginSDK();
        assertEquals(List.of("1 init success"), results);
        assertTrue(logins.isEmpty());

        new SdkUserAdapter(activity);
        assertEquals(1, logins.size());
    }

    @Test
    public void loginWithoutNetworkOrWithAFailureCodeSendsNothing() {
        SdkUserAdapter adapter = new SdkUserAdapter(activity);
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // With no active network, login is expected to stop early, leaving isInvokeLogin false.
        shadowOf(manager).setActiveNetworkInfo(null);
        adapter.login();
        assertFalse(Tsdk.getInstance().isInvokeLogin());

        // The saved NetworkInfo is restored, so the next login is attempted; with a null account
        // it sets isInvokeLogin but not isLogined and sends no string.
        shadowOf(manager).setActiveNetworkInfo(network);
        MiCommplatform.getInstance().setAccount(null);
        adapter.login();
        assertTrue(Tsdk.getInstance().isInvokeLogin());
        assertFalse(Tsdk.getInstance().isLogined());
        assertTrue(logins.isEmpty());
    }

    @Test
    public void logoutReportsToTheHost() {
        new SdkUserAdapter(activity).logout();
        // Index 1, because index 0 holds the init result from constructing the adapter.
        assertEquals("8 logout success", results.get(1));
    }

    @Test
    public void payRunsUnpaidAndSendsTheOrderInCpUserInfo() {
        pay("order1", 6.99f);
        // Only one entry: building the pay adapter reports no init result, and with no next pay
        // code set the pay reports 11 pay fail.
        assertEquals(List.of("11 pay fail"), results);
        // ShadowLog keeps log messages by tag; this line joins fields with "|" and ends with the
        // order id.
        assertTrue(ShadowLog.getLogsForTag("xinxin").stream().anyMatch(log -> log.msg.equals(
                "Extension:mtype:3|appid:12|agent_id:1001|site_id:2002|order_id:order1")));
    }

    @Test
    public void payResultFollowsTheServiceAnswer() {
        int[] codes = {0, -18004, -18006};
        for (int code : codes) {
            // Each pay uses the code set just before it: 0 gives 10 pay success, -18004 gives 33
            // pay cancel, and -18006 gives 11 pay fail.
            MiCommplatform.getInstance().setNextPayCode(code);
            pay("order1", 6);
        }
        assertEquals(List.of("10 pay success", "33 pay cancel", "11 pay fail"), results);
    }

    @Test
    public void supportedMethodsFollowTheControlType() {
        SdkUserAdapter adapter = new SdkUserAdapter(activity);
        assertTrue(adapter.isSupportMethod("login"));
        assertTrue(adapter.isSupportMethod("exit"));
        assertFalse(adapter.isSupportMethod("pay"));
        // Names match whole, never as lists or prefixes, so "login,logout" and "log" are both
        // false.
        assertFalse(adapter.isSupportMethod("login,logout"));
        assertFalse(adapter.isSupportMethod("log"));
        // The pay adapter answers true for any name at all.
        assertTrue(new SdkPayAdapter(activity).isSupportMethod("anything"));
    }

    @Test
    public void extraDataGoesToTheHost() {
        XXUserExtraData data = new XXUserExtraData();
        data.setDataType(2);
        new SdkUserAdapter(activity).submitExtraData(data);
        assertTrue(ShadowLog.getLogsForTag("xinxin").stream().anyMatch(log -> log.msg.equals("host submitExtraData type:2")));
    }

    @Test
    public void exitKillsTheProcess() {
        new SdkUserAdapter(activity).exit();
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
