/*
 * Builds a vertical time picker: a toggle group with two ToggleButtons labeled AM and PM on top,
 * and a ClockFaceView below it. Toggle changes go to a ToggleGroupListener. Every touch reaching
 * this view is also handed to a GestureDetector driven by a TimePickerGestureListener.
 */
package com.google.android.material.timepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.google.android.material.button.MaterialButtonToggleGroup;

import ui.timepicker.TimePickerGestureListener;
import ui.timepicker.ToggleGroupListener;

/**
 * A time picker: the AM/PM toggle group above the clock face. Its touches also go to a gesture
 * detector.
 */
public class TimePickerView extends LinearLayout {
    public final ClockFaceView clockFaceView;
    public final MaterialButtonToggleGroup toggleGroup;
    public final GestureDetector gestureDetector;

    public TimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        toggleGroup = new MaterialButtonToggleGroup(context, null);
        for (String label : new String[] {"AM", "PM"}) {
            ToggleButton button = new ToggleButton(context);
            // On and off get the same label, so the button text stays put and only the checked
            // state changes.
            button.setTextOn(label);
            button.setTextOff(label);
            button.setChecked(false);
            toggleGroup.addView(button);
        }
        toggleGroup.addOnButtonCheckedListener(new ToggleGroupListener(this));
        clockFaceView = new ClockFaceView(context, null);
        addView(toggleGroup, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // A height of 0 with weight 1 makes the clock face take all the height the toggle group
        // leaves.
        addView(clockFaceView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        gestureDetector = new GestureDetector(context, new TimePickerGestureListener(this));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Runs before super and its result is ignored, so the detector sees each event even when a
        // child consumes it.
        gestureDetector.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }
}
