// Stand-in for the hzh.frame framework class com.hzh.frame.comn.callback.HttpCallBack.
package com.hzh.frame.comn.callback;

import org.json.JSONObject;

/** Result of a BaseHttp call, delivered on the main thread. */
public abstract class HttpCallBack {
    public abstract void onSuccess(JSONObject result);

    /** No reply, an HTTP error or a reply that is not a JSON object. */
    public void onFail() {
    }
}
