package ui.shape;

import android.graphics.RectF;

/**
 * A corner size that is a fraction of the shorter side of the bounds.
 */
public class RelativeCornerSize {
    public final float fraction;

    public RelativeCornerSize(float fraction) {
        this.fraction = fraction;
    }

    public float getCornerSize(RectF bounds) {
        return fraction * Math.min(bounds.width(), bounds.height());
    }
}
