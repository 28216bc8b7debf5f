package ui.timepicker;

import com.google.android.material.timepicker.ClockFaceView;
import com.google.android.material.timepicker.ClockHandView;

public class TimePickerPreDrawListener implements android.view.ViewTreeObserver.OnPreDrawListener {
    public final ClockFaceView clockFaceView;

    public TimePickerPreDrawListener(ClockFaceView clockFaceView) {
        this.clockFaceView = clockFaceView;
    }

    @Override
    public boolean onPreDraw() {
        if(!this.clockFaceView.isShown()) {
            return true;
        }

        ClockFaceView faceView = this.clockFaceView;
        // Removed on the first visible frame, so the radius is computed once; while hidden it
        // stays registered and drawing proceeds.
        faceView.getViewTreeObserver().removeOnPreDrawListener(this);
        // Half the height minus faceView.x.h and faceView.E, e.g. 256 / 2 - 10 - 8 = 110.
        int radius = faceView.getHeight() / 2 - faceView.x.h - faceView.E;
        // Layout is redone only when the radius changed; the hand view receives the same value.
        if (radius != faceView.circleRadius) {
            faceView.circleRadius = radius;
            faceView.updateChildConstraints();
            ClockHandView handView = faceView.x;
            handView.p = faceView.circleRadius;
            handView.invalidate();
        }
        return true;
    }
}
