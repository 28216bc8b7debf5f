/*
 * One-shot pre-draw listener that sizes a ClockFaceView's circle from its height once the view is
 * shown. It then pushes the new radius to the face's child constraints and to its clock hand.
 */
package ui.timepicker;

import com.google.android.material.timepicker.ClockFaceView;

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

        // The listener is removed only once the view is shown, so hidden passes keep waiting;
        // returning true lets every draw go ahead.
        clockFaceView.getViewTreeObserver().removeOnPreDrawListener(this);
        // Half the height minus the selector radius and the padding, e.g. 256 / 2 - 10 - 8 = 110.
        int radius = clockFaceView.getHeight() / 2 - clockFaceView.clockHandView.selectorRadius - clockFaceView.clockHandPadding;
        if (radius != clockFaceView.circleRadius) {
            clockFaceView.circleRadius = radius;
            clockFaceView.updateChildConstraints();
            clockFaceView.clockHandView.circleRadius = clockFaceView.circleRadius;
            clockFaceView.clockHandView.invalidate();
        }
        return true;
    }
}
