/*
 * Lets the user write a check-in text, pick images and submit both. Each picked image is
 * downscaled, Base64-encoded and uploaded with its own request 7010, and the text is then posted
 * with the returned picture paths as request 7011. Picker results collect in mSelectedAll, which
 * the grid adapter shares, so notifying the adapter is enough to show new picks. The submit button
 * starts one send per image; each reply fills picList and advances uploadsDone, and whichever
 * reply comes last calls addDakaRecord. With no images selected, addDakaRecord runs straight away
 * with an empty picList.
 */
package com.quasavio.humancapital.activity.jianqu;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.activeandroid.query.Select;
import com.quasavio.comn.model.User;
import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.jianqu.adapter.DakaPublicAdapter;
import com.quasavio.humancapital.activity.jianqu.bean.DaKaDetailBean;
import com.quasavio.humancapital.activity.jianqu.bean.DaKaItemBean;
import com.quasavio.humancapital.util.ImageUtil;
import com.google.gson.Gson;
import com.hzh.frame.comn.callback.HttpCallBack;
import com.hzh.frame.core.HttpFrame.BaseHttp;
import com.hzh.frame.ui.activity.BaseUI;
import com.hzh.frame.widget.xtoast.XToastImageText;
import com.tencent.qcloud.uikit.common.component.picture.GifSizeFilter;
import com.tencent.qcloud.uikit.common.component.picture.Matisse;
import com.tencent.qcloud.uikit.common.component.picture.MimeType;
import com.tencent.qcloud.uikit.common.component.picture.imageEngine.impl.PicassoEngine;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DakaPublicUI extends BaseUI {
    /**
     * Matched in onActivityResult so that only the picker's result is handled there.
     */
    private int REQUEST_CODE_CHOOSE = 10086;
    List<Uri> mSelected;
    /**
     * Every image picked so far, in pick order. The adapter holds this same list instance, so it
     * must be changed in place and never replaced.
     */
    List<Uri> mSelectedAll = new ArrayList<>();

    DakaPublicAdapter adapter;
    RecyclerView rv_pic;
    EditText  et_commant;
    private DaKaItemBean item;
    /**
     * Server path and id of each uploaded image, in the order the upload replies arrive rather
     * than pick order; Gson turns it into pic_list.
     */
    List<DaKaDetailBean.PicInfo> picList=new ArrayList<>();
    /** How many images of this submit are done with, uploaded or not; the record waits for all. */
    private int uploadsDone;
    /**
     * Read once when the activity is constructed: the first stored User row, or null if there is
     * none, in which case no request carries user_id.
     */
    private User user = new Select().from(User.class).executeSingle();

    @Override
    protected void onCreateBase() {
        setContentView(R.layout.ui_daka_public);
        getTitleView().setContent("打卡");
        // May be null if the starting intent has no item; requests then omit activity_id.
        item= getIntent().getParcelableExtra("item");
        initView();
    }

    private void initView() {
        et_commant= (EditText) findViewById(R.id.et_commant);
        rv_pic = (RecyclerView) findViewById(R.id.rv_pic);

        adapter = new DakaPublicAdapter(mSelectedAll);
        rv_pic.setAdapter(adapter);
        rv_pic.setLayoutManager(new GridLayoutManager(this, 3));
        adapter.notifyDataSetChanged();

        findViewById(R.id.tv_select_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each pick returns at most nine items, but onActivityResult appends them, so
                // several picks can add up to more than nine images in total.
                Matisse.from(DakaPublicUI.this)
                        .choose(MimeType.ofAll())
                        .countable(true)
                        .maxSelectable(9)
                        .addFilter(new GifSizeFilter(320, 320, 5242880))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .imageEngine(new PicassoEngine())
                        .forResult(REQUEST_CODE_CHOOSE);
            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TextUtils.isEmpty only tests for length zero, so text made only of spaces passes
                // this check.
                if (TextUtils.isEmpty(et_commant.getText().toString())) {
                    XToastImageText.makeContent(getApplicationContext(), "打卡内容不能为空!").show();
                    return;
                }
                if (mSelectedAll != null&& mSelectedAll.size()!=0) {
                    // Both are reset so that the counter and the list describe only this submit,
                    // not an earlier attempt.
                    picList.clear();
                    uploadsDone = 0;
                    // Each upload gets its 0-based position and the total. The record is posted
                    // once every image is done with, in whatever order the replies come.
                    for (int i = 0; i < mSelectedAll.size(); i++) {
                       send(mSelectedAll.get(i), i,mSelectedAll.size());
                    }
                } else {
                   addDakaRecord();
                }
            }
        });
    }
    /**
     * Posts the check-in as request 7011. pic_list is put as a string holding a JSON array, which
     * is "[]" when no image succeeded. A JSONException while building is only logged, and the
     * request is still sent with whatever fields were put. The activity closes only when both
     * result and data.code are "1"; otherwise the server's msg or a generic failure text is shown,
     * and the user can submit again.
     */
    public void addDakaRecord() {
        Gson gson = new Gson();
        JSONObject object = new JSONObject();
        try {
            showLoding();
            if (item != null) {
                object.put("activity_id", item.activity_id);
            }
            if (user != null) {
                object.put("user_id", user.getUserid());
            }
            object.put("content", et_commant.getText().toString());
            object.put("pic_list", gson.toJson(picList));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("xxxx",object.toString());
        BaseHttp.getInstance().write(this, 7011, object, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jo) {
                dismissLoding();
                if ("1".equals(jo.optString("result"))) {
                    JSONObject object = jo.optJSONObject("data");
                    if ("1".equals(object.optString("code"))) {
                        alert(object.optString("msg"));
                        finish();
                    } else {
                        alert(object.optString("msg"));
                    }
                } else {
                    alert("打卡失败");
                }

            }

            @Override
            public void onFail() {
                dismissLoding();
                alert("打卡失败");
            }
        });
    }

    /**
     * Uploads one image as request 7010 and, on a good reply, adds its path and photo_id to
     * picList. index is used only for the 1-based number in messages. length is the size of the
     * batch and decides which completion posts the record. Each call shows the loading indicator,
     * and each outcome dismisses it.
     */
    public void send(Uri imageUrl,final int index,  int length) {
        JSONObject object = new JSONObject();
        try {
            showLoding();
            Bitmap bitmap = getBitmapFormUri(DakaPublicUI.this, imageUrl);//压缩成缩略图
            if (bitmap == null) {
                throw new FileNotFoundException("not an image: " + imageUrl);
            }
            if (item!= null) {
                object.put("activity_id", item.activity_id);
            }
            if (user != null) {
                object.put("user_id", user.getUserid());
            }
            // Base64.DEFAULT wraps the output into lines, so head is a multi-line string holding
            // the whole byte array.
            String base64 = Base64.encodeToString(ImageUtil.Bitmap2Bytes(bitmap), 0, ImageUtil
                    .Bitmap2Bytes
                            (bitmap).length, Base64.DEFAULT);
            object.put("head", base64);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // An image that could not be read is reported and counted as done, and nothing is sent.
        if (!object.has("head")) {
            dismissLoding();
            alert("第" + (index + 1) + "上传失败，图片无法读取");
            if (++uploadsDone == length) {
                addDakaRecord();
            }
            return;
        }

        BaseHttp.getInstance().write(this, 7010, object, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jo) {
                dismissLoding();
                if ("1".equals(jo.optString("result"))) {
                    JSONObject object = jo.optJSONObject("data");
                    if ("1".equals(object.optString("code"))) {
                        DaKaDetailBean.PicInfo info = new DaKaDetailBean.PicInfo();
                        info.path = object.optString("path");
                        info.photo_id = object.optInt("photo_id");
                        // Appended in reply order: with three images whose replies arrive as 2, 0,
                        // 1, the list holds them in that order.
                        picList.add(info);
                        alert("第" + (index + 1) + "上传成功");
                    } else {
                        alert("第" + (index + 1) + "上传失败" + object.optString("msg"));
                    }
                } else {
                    alert("第" + (index + 1) + "上传失败");
                }
                // The record is posted when the last image is done, on success or failure, so
                // images that failed are simply missing from picList.
                if (++uploadsDone == length) {
                    addDakaRecord();
                }
            }

            @Override
            public void onFail() {
                dismissLoding();
                alert("第" + (index + 1) + "上传失败");
                if (++uploadsDone == length) {
                    addDakaRecord();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            // Appended rather than replaced, so picking twice adds to the images picked before.
            mSelected = Matisse.obtainResult(data);
            if (mSelected != null) {
                mSelectedAll.addAll(mSelected);
            }
            //图片展示框绑定图片数据
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Decodes the image at uri in two passes: the first reads only its size, and the second
     * decodes the pixels with an integer inSampleSize chosen from that size. It returns null when
     * the bounds pass gives -1 for the width or height. For example, 1200x800 is landscape and
     * wider than 450, so be = (int)(1200/450) = 2. 900x2000 is portrait and taller than 750, so be
     * = 2. 600x600 is square and over 300, so be = 2. 400x300 matches no branch and stays at 1.
     */
    public static Bitmap getBitmapFormUri(Activity ac, Uri uri) throws FileNotFoundException, IOException {
        InputStream input = ac.getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;//optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        // With inJustDecodeBounds set, no bitmap is returned and only outWidth and outHeight are
        // filled. This uses up the stream, which is why a second stream is opened below for the
        // real decode.
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        if ((originalWidth == -1) || (originalHeight == -1))
            return null;

        float hh = 750f;//这里设置高度为750f
        float ww = 450f;//这里设置宽度为450f
    /**可以根据屏幕大小去设置*/
        int be = 1;//be=1表示不缩放
        if (originalWidth > originalHeight && originalWidth > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (originalWidth / ww);
        } else if (originalWidth < originalHeight && originalHeight > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (originalHeight / hh);
        } else if (originalWidth==originalHeight&&originalWidth>300) {//宽高相等时按300缩放
            be = (int) (originalWidth / 300f);
        }else{
            be = 1;
        }
        // Keeps the sample size at 1 or more, the smallest value inSampleSize accepts.
        if (be <= 0) be = 1;

        //比例压缩
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = be;//设置缩放比例
        bitmapOptions.inDither = true;//optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        input = ac.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();

        return bitmap;
    }


}
