/*
 * Runs a host through four pieces inside one Robolectric Activity, in this order. The pieces are
 * the SdkUserAdapter and SdkPayAdapter on top of XXSDK, the XXAdvert init, load, show and destroy
 * cycle, the ProtectDialog agreement fragment, and one ExpressionParser evaluation. Every listener
 * and callback here only prints, so the console output is the whole record of each step.
 * XXSDK.init and the MiCommplatform account are set before the adapters are built, as
 * ChannelPluginTest's setup also does.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import app.expression.ExpressionParser;

import com.a.b.c.b.SdkPayAdapter;
import com.a.b.c.b.SdkUserAdapter;
import com.nbx.permission.NbxPermissionUtils;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xinxin.advert.IXXAdvertCallback;
import com.xinxin.advert.XXReward;
import com.xinxin.game.sdk.XXPayParams;
import com.xinxin.game.sdk.XXSDK;
import com.xinxin.game.sdk.XXSDKListener;
import com.xinxin.game.sdk.XXSDKParams;
import com.xinxin.game.sdk.XXUserExtraData;
import com.xx.advert.impl.XXAdvert;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import privacy.dialog.ProtectDialog;
import privacy.dialog.ResourceUtils;

/**
 * Does the host's part for each of the four parts under Robolectric and prints what comes back.
 * Run with: mvn -q -Pexample test
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        // setupActivity takes the Activity through its lifecycle up to visible, so it can serve as
        // the Context, content resolver and fragment manager that every later step uses.
        Activity activity = Robolectric.setupActivity(Activity.class);
        // A device has an ANDROID_ID, which the host sends as uuid; Robolectric's starts without one.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "example-device");

        // The game hands the host its Activity, params and listener; the host then builds the
        // channel plug-in's adapters.
        XXSDK.getInstance().init(activity, new XXSDKParams(), new XXSDKListener() {
            @Override
            public void onResult(int code, String msg) {
                System.out.println("host result: " + code + " " + msg);
            }

            @Override
            public void onLoginResult(String result) {
                System.out.println("host login: " + result);
            }
        });
        // ChannelPluginTest expects the two strings of this account to come back from login as sid
        // and token.
        MiCommplatform.getInstance().setAccount(new MiAccountInfo("10001", "session-1"));
        // ChannelPluginTest expects building this adapter to report 1 init success to the
        // listener.
        SdkUserAdapter user = new SdkUserAdapter(activity);
        SdkPayAdapter pay = new SdkPayAdapter(activity);
        user.login();
        // Per ChannelPluginTest, the user adapter answers true for login and false for pay, while
        // the pay adapter answers true for any name.
        System.out.println("supports login: " + user.isSupportMethod("login") + ", pay: " + user.isSupportMethod("pay")
                + "; pay adapter supports pay: " + pay.isSupportMethod("pay"));
        XXPayParams params = new XXPayParams();
        params.setOrderID("order-1");
        params.setPrice(6.99F);
        // No next pay code is set on MiCommplatform, a case ChannelPluginTest expects to report 11
        // pay fail.
        pay.pay(params);
        XXUserExtraData extraData = new XXUserExtraData();
        extraData.setDataType(2);
        user.submitExtraData(extraData);
        user.logout();
        // exit is expected to kill the process, and ShadowProcess records the kill so the next
        // line can report it.
        user.exit();
        System.out.println("process killed: " + ShadowProcess.wasKilled(Process.myPid()));

        XXAdvert advert = new XXAdvert();
        IXXAdvertCallback callback = new IXXAdvertCallback() {
            @Override
            public void onInit() {
                System.out.println("advert: init");
            }

            @Override
            public void onError(int code, String msg) {
                System.out.println("advert: error " + code + " " + msg);
            }

            @Override
            public void onLoad() {
                System.out.println("advert: load");
            }

            @Override
            public void onPlayStart() {
                System.out.println("advert: play start");
            }

            @Override
            public void onPlayComplete() {
                System.out.println("advert: play complete");
            }

            @Override
            public void onAdvertClose() {
                System.out.println("advert: close");
            }

            @Override
            public void onReward(XXReward reward) {
                System.out.println("advert: reward " + reward.getName());
            }
        };
        // XXAdvertTest shows that load throws when init has not run first.
        advert.init(activity, "example-unit", callback);
        advert.load(activity, callback);
        // After a load, XXAdvertTest expects show to call play start, play complete, reward and
        // close in that order, and a second show to do nothing.
        advert.show(activity, callback);
        advert.destroy();

        Bundle arguments = new Bundle();
        arguments.putString("NBX_FIRSTACTIVITY_TITLE", "用户协议与隐私政策");
        arguments.putString("NBX_FIRSTACTIVITY_CONTENT", ResourceUtils.readAssetText(activity, "nbx_protect_content.txt"));
        arguments.putString("《用户服务协议》", "https://example.com/service");
        arguments.putString("《用户隐私协议》", "https://example.com/privacy");
        // The cast gives the lambda OnProtectedUserListener as its target type. Because that
        // interface extends Serializable, the lambda itself is serializable, which putSerializable
        // needs.
        arguments.putSerializable("NBX_ONPROTECTEDUSERLISTENER",
                (NbxPermissionUtils.OnProtectedUserListener) () -> System.out.println("dialog: agreed"));
        ProtectDialog dialog = new ProtectDialog();
        dialog.setArguments(arguments);
        dialog.show(activity.getFragmentManager(), "protect");
        // show only commits a fragment transaction; executing it now creates the dialog and its
        // views, which the next line reads.
        activity.getFragmentManager().executePendingTransactions();
        System.out.println("dialog showing: " + dialog.getDialog().isShowing() + ", title: " + dialog.titleView.getText()
                + ", content: " + dialog.contentView.getText());
        dialog.enableButton.performClick();
        // Runs whatever the click posted to the main looper before the dialog state is checked
        // again.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("dialog after agree: " + (dialog.getDialog() == null ? "dismissed" : "showing"));

        JSONObject json = new JSONObject("{\"user\":{\"level\":12,\"vip\":true}}");
        // With level 12 and vip true both sides hold, and ExpressionParserTest expects true for
        // this input.
        Object value = ExpressionParser.compile("user.level >= 10 && user.vip").evaluate(json);
        System.out.println("expression user.level >= 10 && user.vip: " + value);
    }
}
