/*
 * Fills its bounds with a rounded rectangle. Each corner radius comes from the
 * ShapeAppearanceModel in drawableState, and the color from its fillColor for the current state.
 * setFillColor, setAlpha and setColorFilter change that state or the shared paint, then ask for a
 * redraw.
 */
package ui.shape;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Fills its bounds in the shape of drawableState.shapeAppearanceModel.
 */
public class MaterialShapeDrawable extends Drawable {
    public final DrawableState drawableState = new DrawableState();
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public static class DrawableState {
        public ShapeAppearanceModel shapeAppearanceModel = new ShapeAppearanceModel();
        public ColorStateList fillColor;
    }

    public void setFillColor(ColorStateList fillColor) {
        drawableState.fillColor = fillColor;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // Until a fill color is set, draw paints nothing.
        if (drawableState.fillColor == null) {
            return;
        }
        // If no entry of the list matches the drawable's state, its default color is used.
        fillPaint.setColor(drawableState.fillColor.getColorForState(getState(),
                drawableState.fillColor.getDefaultColor()));
        RectF bounds = new RectF(getBounds());
        ShapeAppearanceModel model = drawableState.shapeAppearanceModel;
        float topLeft = cornerSize(model.topLeftCorner, bounds);
        float topRight = cornerSize(model.topRightCorner, bounds);
        float bottomRight = cornerSize(model.bottomRightCorner, bounds);
        float bottomLeft = cornerSize(model.bottomLeftCorner, bounds);
        Path path = new Path();
        // addRoundRect takes an x and a y radius per corner, in the order top-left, top-right,
        // bottom-right, bottom-left, so each size is given twice. With bounds of 100 by 40 and a
        // fraction of 0.5, the radius is 0.5 × 40 = 20.
        path.addRoundRect(bounds, new float[] {topLeft, topLeft, topRight, topRight,
                bottomRight, bottomRight, bottomLeft, bottomLeft}, Path.Direction.CW);
        canvas.drawPath(path, fillPaint);
    }

    /**
     * A null corner gives radius 0, which is a square corner.
     */
    private static float cornerSize(RelativeCornerSize corner, RectF bounds) {
        return corner == null ? 0f : corner.getCornerSize(bounds);
    }

    @Override
    public void setAlpha(int alpha) {
        fillPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
