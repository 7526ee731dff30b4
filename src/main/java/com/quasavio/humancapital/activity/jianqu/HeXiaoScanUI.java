/*
 * Scans a code with the camera and looks up the order it names. onCreateBase adds the ZXing
 * scanner view to a container. onResume makes this activity its result handler and starts the
 * camera, and onPause stops the camera. Each decoded text goes to loadData as the order id, and
 * loadData queries request 6008. A refused reply or a failed request resumes scanning, and a
 * refused reply also shows its message. An accepted reply opens HeXiaoScanResultUI with the raw
 * reply and the id, then closes this screen.
 */
package com.quasavio.humancapital.activity.jianqu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.jianqu.bean.ScanResultBean;
import com.google.gson.Gson;
import com.google.zxing.Result;
import com.hzh.frame.comn.callback.HttpCallBack;
import com.hzh.frame.core.HttpFrame.BaseHttp;
import com.hzh.frame.ui.activity.BaseUI;
import com.tencent.mm.opensdk.utils.Log;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path="/jianqu/HeXiaoScanUI")
public class HeXiaoScanUI extends BaseUI implements ZXingScannerView.ResultHandler {
    private ZXingScannerView mScannerView;

    @Override
    protected void onCreateBase() {
        setContentView(R.layout.ui_hexiao_scan);
        getTitleView().setContent("扫码核销");
        mScannerView = new ZXingScannerView(this);   // Programmatically initialize the scanner view
        FrameLayout fl_container = (FrameLayout) findViewById(R.id.fl_my_container);
        fl_container.addView(mScannerView);
        findViewById(R.id.comn_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onCreateAfter() {
        super.onCreateAfter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is set again on every resume, before startCamera, so decodes made after
        // coming back to the screen still reach handleResult.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera();
    }

    @Override
    public void handleResult(Result rawResult) {
        // The decoded text is used unchanged as the order id; nothing here checks its form.
        loadData(rawResult.getText().toString());
    }

    // A decode clears the scanner's handler and stops its preview; both come back here.
    private void goOnScan() {
        if (mScannerView != null) {
            mScannerView.resumeCameraPreview(this);
        }
    }

    private void loadData(final String orderId) {
        JSONObject input = new JSONObject();
        try {
            input.put("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        BaseHttp.getInstance().query(6008, input,new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) {

                Log.d("6008", result.toString());
                // optInt gives 0 when result is absent, so such a reply is treated as refused.
                if (result.optInt("result")<=0){
                    alert(result.optString("msg"));
                    goOnScan();
                    return ;
                }

                ScanResultBean scanResultBean = new Gson().fromJson(result.toString(), ScanResultBean.class);
                if (scanResultBean == null) {
                    return;
                }

                if (!"1".equals(scanResultBean.result + "")) {
                    alert(scanResultBean.msg);
                    goOnScan();
                } else {
                    Intent intent = new Intent(HeXiaoScanUI.this, HeXiaoScanResultUI.class);
                    // The whole reply goes along as a string, so the next screen rebuilds its
                    // ScanResultBean from it without a second request.
                    intent.putExtra("result", result.toString());
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                    // Finishing takes the scanner off the back stack, so leaving the result screen
                    // does not come back to it.
                    finish();
                }
            }

            @Override
            public void onFail() {
                goOnScan();
            }
        });
    }
}
