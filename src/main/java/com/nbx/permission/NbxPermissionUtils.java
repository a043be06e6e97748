/*
 * Holds the agreement callback type; because it extends Serializable, an instance fits in a Bundle
 * through putSerializable.
 */
package com.nbx.permission;

import java.io.Serializable;

public class NbxPermissionUtils {

    /**
     * 用户同意隐私协议后的回调，作为参数传给 ProtectDialog
     */
    public interface OnProtectedUserListener extends Serializable {
        void onProtected();
    }
}
