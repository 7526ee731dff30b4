/*
 * Replaces its text range with the same text drawn in textColor over a rounded box of bgColor.
 * getSize reserves exactly the measured text width, so any padding has to come from spaces inside
 * the range.
 */
package com.quasavio.humancapital.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * 圆角背景的文字标签，用于商品名前的标签。边距由调用方在标签两侧补的空格留出
 */
public class RoundedBackgroundSpan extends ReplacementSpan {

    private int bgColor;
    private int textColor;

    public RoundedBackgroundSpan(int bgColor, int textColor) {
        this.bgColor = bgColor;
        this.textColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            // Copying the paint's metrics gives the line the height the plain text would have had.
            paint.getFontMetricsInt(fm);
        }
        return Math.round(paint.measureText(text, start, end));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // 圆角半径为字高的1/4
        float radius = paint.getTextSize() / 4;
        // The box runs from baseline plus ascent (a negative value) to baseline plus descent, so
        // it covers the glyph height rather than the whole line.
        RectF rect = new RectF(x, y + paint.ascent(), x + paint.measureText(text, start, end), y + paint.descent());
        int color = paint.getColor();
        paint.setColor(bgColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x, y, paint);
        // Restores the shared paint's colour, which later text on the line still uses.
        paint.setColor(color);
    }
}
