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
        // Half the height minus the selector radius and the padding, e.g. 256 / 2 - 10 - 8 = 110.
        int radius = faceView.getHeight() / 2 - faceView.clockHandView.selectorRadius - faceView.clockHandPadding;
        // Layout is redone only when the radius changed; the hand view receives the same value.
        if (radius != faceView.circleRadius) {
            faceView.circleRadius = radius;
            faceView.updateChildConstraints();
            ClockHandView handView = faceView.clockHandView;
            handView.circleRadius = faceView.circleRadius;
            handView.invalidate();
        }
        return true;
    }
}
