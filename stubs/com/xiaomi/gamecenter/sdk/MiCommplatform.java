// Stand-in for the sign-in and billing service, which is not rebuilt here.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

/**
 * Answers at once, on the caller's thread. Login signs in the account handed to setAccount, once
 * the user has agreed; pay answers unpaid unless setNextPayCode set the next answer.
 */
public class MiCommplatform {

    private static final int LOGIN_FAILED = -102;
    private static final int PAY_FAILED = -18003;
    private static final int EXIT = 10001;

    private static final MiCommplatform instance = new MiCommplatform();

    private boolean userAgreed;
    private MiAccountInfo account;
    private Integer nextPayCode;

    public static MiCommplatform getInstance() {
        return instance;
    }

    /**
     * The account that the next login signs in; null signs in none.
     */
    public void setAccount(MiAccountInfo account) {
        this.account = account;
    }

    /**
     * The answer to the next pay only.
     */
    public void setNextPayCode(int code) {
        nextPayCode = code;
    }

    public void onUserAgreed(Activity activity) {
        userAgreed = true;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        if (userAgreed && account != null) {
            listener.finishLoginProcess(0, account);
        } else {
            listener.finishLoginProcess(LOGIN_FAILED, null);
        }
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        int code = nextPayCode == null ? PAY_FAILED : nextPayCode;
        nextPayCode = null;
        listener.finishPayProcess(code);
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        listener.onExit(EXIT);
    }
}
