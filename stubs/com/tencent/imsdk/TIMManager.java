// Stand-in for the Tencent IM SDK's TIMManager (plain stand-in, no IM service): remembers who is logged in and answers the callbacks.
package com.tencent.imsdk;

public final class TIMManager {

    private static final TIMManager INSTANCE = new TIMManager();

    private String mLoginUser = "";

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /** The logged-in identifier, or "" when nobody is logged in. */
    public synchronized String getLoginUser() {
        return mLoginUser;
    }

    public void login(String identifier, String userSig, TIMCallBack callBack) {
        synchronized (this) {
            mLoginUser = identifier;
        }
        callBack.onSuccess();
    }

    public void logout(TIMCallBack callBack) {
        synchronized (this) {
            mLoginUser = "";
        }
        callBack.onSuccess();
    }
}
