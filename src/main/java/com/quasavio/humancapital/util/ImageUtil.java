/*
 * Bitmap helpers for QR sharing. create2DCode builds on QRCodeUtil and DensityUtil, optionally
 * drawing the app icon in the centre of the code and a caption strip beneath it. saveBitmap writes
 * a PNG under external storage, and Bitmap2Bytes encodes a PNG in memory.
 */
package com.quasavio.humancapital.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.quasavio.comn.ComnConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具
 */
public class ImageUtil {

    /**
     * 生成链接的二维码，宽为屏幕的3/5。name或phone不为空时在码下方写出两者，showLogo为true时在码中央画应用图标
     */
    public static Bitmap create2DCode(String url, Activity activity, String name, String phone, boolean showLogo) {
        // The code is square, e.g. a 1080 px wide screen gives 1080 * 3 / 5 = 648.
        int size = DensityUtil.getScreeWidth(activity) * 3 / 5;
        Bitmap code = QRCodeUtil.createQRCodeBitmap(url, size, size);
        if (code == null) {
            return null;
        }
        if (showLogo) {
            Drawable logo = activity.getApplicationInfo().loadIcon(activity.getPackageManager());
            // The icon covers the middle fifth: for size 648, start is 259 and the bounds run from
            // 259 to 389 on each axis.
            int start = size * 2 / 5;
            logo.setBounds(start, start, size - start, size - start);
            logo.draw(new Canvas(code));
        }
        // Null parts become empty and trim drops the two-space join when one side is missing, e.g.
        // a null name and phone "123" give "123".
        String text = ((name == null ? "" : name) + "  " + (phone == null ? "" : phone)).trim();
        if (text.length() == 0) {
            return code;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(size / 16f);
        paint.setTextAlign(Paint.Align.CENTER);
        // The strip is twice the text size: for size 648 the text is 40.5 px and the strip 81 px.
        int textHeight = (int) (paint.getTextSize() * 2);
        Bitmap bitmap = Bitmap.createBitmap(size, size + textHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(code, 0, 0, null);
        // The baseline sits 1.4 text sizes below the code, inside the strip, leaving room for
        // descenders.
        canvas.drawText(text, size / 2f, size + paint.getTextSize() * 1.4f, paint);
        // The plain code bitmap is recycled only on this path; without a caption it is returned
        // itself.
        code.recycle();
        return bitmap;
    }

    /**
     * 保存为图片缓存目录下的 name.png，返回文件路径，失败返回null
     */
    public static String saveBitmap(String name, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // An existing file with this name is overwritten, and mkdirs creates the cache directory
        // if needed.
        File file = new File(Environment.getExternalStorageDirectory(), ComnConfig.ImageFrameCacheDir + "/" + name + ".png");
        file.getParentFile().mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // The quality value is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Bitmap转为PNG字节
     */
    public static byte[] Bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        // Throws on a null bitmap, unlike saveBitmap, which returns null for one.
        return baos.toByteArray();
    }
}
