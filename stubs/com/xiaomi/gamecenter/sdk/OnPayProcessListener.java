// Stand-in for the sign-in and billing service, which is not rebuilt here.
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {

    void finishPayProcess(int code);
}
