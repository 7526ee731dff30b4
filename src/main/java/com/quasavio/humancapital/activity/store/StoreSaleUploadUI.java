/*
 * A popup screen that gets an image from the gallery or the camera, runs it through the system
 * crop activity, and hands the cropped file's Uri back to the caller with RESULT_FIRST_USER.
 * Requests chain by code: 1 (camera) and 2 (gallery) both lead to startPhotoZoom, which issues 3
 * (crop), and the crop output always goes to the fixed cache file in uri_old. The crop ratio and
 * output size come from width and height, which positive intent extras can override. Cancel and
 * the back key both play the exit animation, and its end listener is what finishes the screen.
 */
package com.quasavio.humancapital.activity.store;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasavio.comn.ComnConfig;
import com.quasavio.humancapital.R;
import com.hzh.frame.ui.activity.BaseUI;
import com.hzh.frame.util.FileUtil;
import com.hzh.frame.util.StatusBarUtil;

import java.io.File;

public class StoreSaleUploadUI extends BaseUI implements View.OnClickListener {

    /**
     * File Uri of the fixed cache image; it is the crop output target, the Uri returned to the
     * caller, and the crop input on pre-N devices.
     */
    private Uri uri_old = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/" + ComnConfig.ImageFrameCacheDir + "/UserIDCard.jpg");
    /**
     * Content Uri for the same cache file, created only when the camera is started; it is used as
     * the crop input on N and later.
     */
    private Uri uri_new;
    private static final String IMAGE_FILE_NAME = "/UserIDCard.jpg";

    private LinearLayout context;
    private Animation into;
    private Animation remove;
    private Bitmap imageBitmap;

    /**
     * Defaults for both the crop aspect ratio and the output size; for example extras width 300
     * and height 0 give 300 by 960.
     */
    private int width = 610;
    private int height = 960;

    @Override
    protected void onCreateBase() {
        StatusBarUtil.setTransparentForImageView(this, null);
        setContentView(R.layout.ui_store_sale_upload);

        // The intent must carry extras here; a missing key reads as 0, which keeps the default.
        if (getIntent().getExtras().getInt("width") > 0) {
            width = getIntent().getExtras().getInt("width");
        }
        if (getIntent().getExtras().getInt("height") > 0) {
            height = getIntent().getExtras().getInt("height");
        }

        into = AnimationUtils.loadAnimation(this, R.anim.t_view_ximageupload_into);
        remove = AnimationUtils.loadAnimation(this, R.anim.t_view_ximageupload_remove);
        // Finishing waits for the exit animation to end, and overridePendingTransition(0, 0) stops
        // a second window transition from playing on top of it.
        remove.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                StoreSaleUploadUI.this.finish();
                StoreSaleUploadUI.this.overridePendingTransition(0, 0);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        context = findViewById(R.id.pop_context);
        context.startAnimation(into);

        // 初始化组件
        ((ImageView) findViewById(R.id.identity)).setImageResource(getIntent().getIntExtra("identity", 0));
        ((TextView) findViewById(R.id.album)).setOnClickListener(this);
        ((TextView) findViewById(R.id.photograph)).setOnClickListener(this);
        ((TextView) findViewById(R.id.cancel)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.album: {
                // 从相册选择图片
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                // Handled as request code 2 in onActivityResult.
                startActivityForResult(intent, 2);
                break;
            }
            case R.id.photograph: {
                // Same path as uri_old, so camera and crop share one file.
                File file = new File(Environment.getExternalStorageDirectory(), "/" + ComnConfig.ImageFrameCacheDir + IMAGE_FILE_NAME);
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                // The camera app gets a content Uri to write to, with the read grant added below.
                uri_new = FileUtil.createFileProviderUri(file.getPath());
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setAction("android.media.action.IMAGE_CAPTURE");
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri_new);
                // The camera writes into the file instead of returning data, so the result is read
                // from the file.
                startActivityForResult(intent, 1);
                break;
            }
            case R.id.cancel: {
                context.startAnimation(remove);
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // On N and later the content Uri is used; older versions use the file Uri of
                    // the same file.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        startPhotoZoom(uri_new);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        startPhotoZoom(uri_old);
                    } else {
                        startPhotoZoom(uri_old);
                    }
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    // The gallery returns the chosen image's Uri in data.
                    startPhotoZoom(data.getData());
                }
                break;
            case 3:
                // A cancelled or failed crop is not taken. The crop result is read from uri_old
                // rather than from data.
                if (resultCode == RESULT_OK && data != null) {
                    setResult(RESULT_FIRST_USER, new Intent().setData(uri_old));
                    finish();
                }
                break;
        }
    }

    /**
     * Builds the crop intent with aspect ratio width:height and an output of the same size, for
     * example 610:960 at 610 by 960 by default. With return-data false, no bitmap comes back in
     * the extras, only the file at uri_old. The result arrives as request code 3.
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");

        // The input may be a content Uri from the camera or the gallery, so the crop app is
        // granted read access.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        intent.setDataAndType(uri, "image/*");
        // 裁剪框比例
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", width);
        intent.putExtra("aspectY", height);
        // 允许缩放
        intent.putExtra("scale", true);
        // 图片输出大小
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri_old);
        intent.putExtra("return-data", false);
        startActivityForResult(intent, 3);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back starts the exit animation, and the activity closes when that animation ends.
            context.startAnimation(remove);
        }
        return false;
    }

    @Override
    public boolean setTitleIsShow() {
        return false;
    }

}
