/*
 * Draws a horizontal slider from two bitmaps: a bar across the middle and a square thumb whose
 * left edge moves with currentProgress / max. All sizes come from the view width only. The bitmaps
 * are decoded once in init and scaled into their target rects on every draw. The setters only
 * store the value and request a redraw, and postInvalidate allows this from any thread.
 */
package com.jaldano.sdrone.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.jaldano.sdrone.R;

public class SeekBarControlView extends View {
    /**
     * The defaults put the thumb in the middle. max must not be 0, since onDraw divides by it.
     */
    private int max = 100,currentProgress=50;
    private Paint mainPaint;
    private int centerX,centerY;

    private Bitmap backGroundBitmap,thumbBitmap;


    public SeekBarControlView(Context context) {
        super(context);
        init();
    }

    public SeekBarControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public SeekBarControlView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
        postInvalidate();
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    public void setMax(int max) {
        this.max = max;
        postInvalidate();
    }

    public int getMax() {
        return max;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

    }

    private void init(){
        mainPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mainPaint.setColor(Color.WHITE);
        mainPaint.setStyle(Paint.Style.FILL);
        backGroundBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.seekbarbg);
        thumbBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.seekbarth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        Rect rectSrc = new Rect(0, 0, backGroundBitmap.getWidth(), backGroundBitmap.getHeight());
        // With width 500 the thumb is a 100 px square and the bar is 50 px tall, drawn from x 50
        // to 450. At progress 0 the thumb's centre is at 50 and at max it is at 450, so it sits on
        // the bar's ends.
        int thumWidth = getWidth()/5;
        int bgHeight = getWidth() /10;
        RectF dstRec = new RectF(0 + thumWidth/2, centerY - bgHeight /2, getWidth() - thumWidth/2, centerY - bgHeight /2+ bgHeight);
        canvas.drawBitmap(backGroundBitmap, rectSrc, dstRec, mainPaint);

        float edgePx = getWidth()*0.06f;
        int totalLen = getWidth()-thumWidth;
        // Uses integer division before conversion. With width 500 the thumb is 100 and totalLen
        // 400, so progress 50 of 100 puts the thumb at 200 to 300, centred at 250.
        // The current position value of the sliding bar
        float curValuePx = totalLen*currentProgress/max;
        // The source Rect of the slide button
        Rect rectSrc2 = new Rect(0, 0, thumbBitmap.getWidth(), thumbBitmap.getHeight());

        // The thumb is centred on centerY like the bar, and progress outside 0..max moves it past
        // the view edges.
        RectF dstRec2 = new RectF(0 +  curValuePx, centerY - thumWidth / 2, thumWidth + curValuePx, centerY - thumWidth / 2 + thumWidth);
        canvas.drawBitmap(thumbBitmap, rectSrc2, dstRec2, mainPaint);

    }
}
