// Stand-in for the hzh.frame framework class com.hzh.frame.core.HttpFrame.BaseHttp.
package com.hzh.frame.core.HttpFrame;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.hzh.frame.BaseInitData;
import com.hzh.frame.comn.callback.HttpCallBack;
import com.hzh.frame.ui.activity.BaseUI;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * POSTs the params as a JSON body ({} for null) to BaseInitData.serverUrl + "/" + code on a
 * worker thread and hands the reply's JSON object to the callback on the main thread.
 */
public class BaseHttp {
    private static BaseHttp instance;
    private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "BaseHttp");
            t.setDaemon(true);
            return t;
        }
    });

    public static synchronized BaseHttp getInstance() {
        if (instance == null) {
            instance = new BaseHttp();
        }
        return instance;
    }

    public void query(int code, JSONObject params, HttpCallBack callBack) {
        post(null, code, params, callBack);
    }

    /** Shows the owner's loading state while the call runs when the owner is a BaseUI. */
    public void write(Activity owner, int code, JSONObject params, HttpCallBack callBack) {
        post(owner instanceof BaseUI ? (BaseUI) owner : null, code, params, callBack);
    }

    public void write(int code, JSONObject params, HttpCallBack callBack) {
        post(null, code, params, callBack);
    }

    public void writeGreen(int code, JSONObject params, HttpCallBack callBack) {
        post(null, code, params, callBack);
    }

    private void post(final BaseUI owner, final int code, JSONObject params, final HttpCallBack callBack) {
        final String body = params == null ? "{}" : params.toString();
        final Handler handler = new Handler(Looper.getMainLooper());
        if (owner != null) {
            owner.showLoding();
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final JSONObject result = request(code, body);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (owner != null) {
                            owner.dismissLoding();
                        }
                        if (result != null) {
                            callBack.onSuccess(result);
                        } else {
                            callBack.onFail();
                        }
                    }
                });
            }
        });
    }

    /** The reply as a JSON object, or null when there is none, the status is an error or it is not JSON. */
    private static JSONObject request(int code, String body) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(BaseInitData.serverUrl + "/" + code).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            if (conn.getResponseCode() >= 400) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                bytes.write(buf, 0, n);
            }
            in.close();
            return new JSONObject(bytes.toString("UTF-8"));
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
