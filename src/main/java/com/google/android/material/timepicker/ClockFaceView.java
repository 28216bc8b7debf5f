package com.google.android.material.timepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import cn.cccyn.detection.R;

import java.util.ArrayList;
import java.util.List;

import ui.timepicker.ClockFaceAccessibilityDelegate;
import ui.timepicker.RadialViewGroup;
import ui.timepicker.TimePickerPreDrawListener;

/**
 * A clock face: the hour values 12, 1, ..., 11 on the circle, and the hand in the middle. Once
 * shown, the radius is fitted to its height.
 */
public class ClockFaceView extends RadialViewGroup {
    /**
     * The value views, in order; each carries its index under R.id.material_value_index.
     */
    public final List<View> valueViews = new ArrayList<>();
    public final ClockHandView clockHandView;
    /**
     * Padding between the selector and the edge, in pixels.
     */
    public int clockHandPadding;

    public ClockFaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        clockHandPadding = (int) (8 * getResources().getDisplayMetrics().density);
        clockHandView = new ClockHandView(context, null);
        // Tagged "skip", so the hand stays in the middle and is not placed on the circle.
        clockHandView.setTag("skip");
        addView(clockHandView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        for (int i = 0; i < 12; i++) {
            TextView value = new TextView(context);
            value.setText(String.valueOf(i == 0 ? 12 : i));
            value.setGravity(Gravity.CENTER);
            value.setTag(R.id.material_value_index, i);
            ViewCompat.setAccessibilityDelegate(value, new ClockFaceAccessibilityDelegate(this));
            valueViews.add(value);
            addView(value, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        updateChildConstraints();
        getViewTreeObserver().addOnPreDrawListener(new TimePickerPreDrawListener(this));
    }
}
