/*
 * Draws an animated sonar pattern of filled concentric rings that expand outward and fade, with a
 * solid disc in the centre. init derives the radii from the window width. Each onDraw paints the
 * current frame and then advances the ring offset by one pixel. While flag is set, onDraw
 * invalidates itself so frames keep following until stop clears it.
 */
package com.quasavio.humancapital.activity.comn.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.hzh.frame.util.AndroidUtil;

/**
 * 此类描述的是 自定义View 使声纳图落地
 */

public class StealRedView extends View{
    private final String RoundColor = "#1a344c";//画笔的颜色
    private boolean flag = false;  //  表示是否调用刷新接口

    private int maxRadius ; // 最大的半径
    private int minRadius ; // 最小的半径
    private int roundInterval ;// 间隔
    private int alpha = 255 ;

    private int indexRadius;//半径的索引值

    public StealRedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }
    public StealRedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public StealRedView(Context context) {
        super(context);
        init();
    }

    private void init(){
        // For a 1080-pixel window the interval is 90, maxRadius is 450 and minRadius is
        // (int)(540/3.5) = 154; the offset starts at minRadius.
        roundInterval = AndroidUtil.getWindowWith() /2 / 6 ;
        maxRadius = AndroidUtil.getWindowWith() /2 - roundInterval ;
        minRadius = (int) (AndroidUtil.getWindowWith() /2 / 3.5 );
        indexRadius = minRadius ;
        alpha = 255 ;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint();
        // 设置抗锯齿
        paint.setAntiAlias(true);
        // 设置颜色
        paint.setColor(Color.parseColor(RoundColor));

        int i = indexRadius;
        // Rings are drawn from the outermost inward, one every roundInterval. Each fades linearly
        // from opaque at minRadius to transparent at maxRadius, and the do-while always draws at
        // least the outer ring.
        do {
            paint.setAlpha(255 - (255 * ((i - minRadius)) / (maxRadius - minRadius)));
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, i, paint);
            i -= roundInterval;
        } while (i > minRadius);


        indexRadius ++ ;
        this.alpha = 255 - (255 * ((indexRadius - minRadius)) / (maxRadius - minRadius)) ;
        // Past maxRadius the offset drops by roundInterval minus one, so 451 becomes 362. The next
        // frame then draws 362, 272 and 182, keeping the ring spacing.
        if( indexRadius > maxRadius ){
            indexRadius = indexRadius - roundInterval + 1 ;
            this.alpha = 255 - (255 * ((indexRadius - minRadius)) / (maxRadius - minRadius)) ;
        }

        paint.setColor(Color.parseColor("#2C5F86"));
        paint.setAlpha(255);
        // This disc is painted last at full alpha, so it sits over the filled rings' shared
        // centre.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, minRadius, paint);



        if(flag){
            invalidate();
        }
    }

    public int getMaxRadius(){
        return maxRadius ;
    }

    public int getMinRadius(){
        return minRadius ;
    }

    public void stop(){
        flag = false;
    }


    public void start(){
        flag = true ;
        setVisibility(VISIBLE);
        invalidate();
    }

    public void reStart(){
        flag = true ;
        setVisibility(VISIBLE);
        // Unlike start, this also reruns init, which resets the offset to minRadius and re-reads
        // the window width.
        init();
        invalidate();
    }




}
