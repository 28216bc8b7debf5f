package com.google.android.material.timepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The clock's hand: a line from the center up to circleRadius, ending in a selector circle of
 * selectorRadius.
 */
public class ClockHandView extends View {
    /**
     * The selector's radius, in pixels.
     */
    public int selectorRadius;
    /**
     * The radius of the circle that the hand reaches, in pixels.
     */
    public int circleRadius;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ClockHandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectorRadius = (int) (24 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.BLUE);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        canvas.drawLine(centerX, centerY, centerX, centerY - circleRadius, paint);
        canvas.drawCircle(centerX, centerY - circleRadius, selectorRadius, paint);
    }
}
