/*
 * ConstraintLayout that places its children on a circle around the child with id circle_center,
 * over a white, fully rounded background. updateChildConstraints() gives each child except the
 * center and skip-tagged views a circular constraint at evenly spaced angles. Adding or removing a
 * child posts that update through the view's handler, so several changes share one re-layout;
 * onFinishInflate runs the update directly.
 */
package ui.timepicker;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import cn.cccyn.detection.R;

import ui.shape.MaterialShapeDrawable;
import ui.shape.RelativeCornerSize;
import ui.shape.ShapeAppearanceModel;

public class RadialViewGroup extends ConstraintLayout {
    /**
     * Distance in pixels of each placed child from the center, read from materialCircleRadius with
     * 0 as the default.
     */
    public int circleRadius;
    public MaterialShapeDrawable shapeDrawable;

    /**
     * Kept in a field so that the same instance can be removed before it is posted again.
     */
    public final Runnable updateRunnable;

    public RadialViewGroup(Context context, AttributeSet attribute, int defstyle) {
        super(context, attribute, defstyle);
        this.updateRunnable = new Runnable() {
            @Override
            public void run() {
                RadialViewGroup.this.updateChildConstraints();
            }
        };
        LayoutInflater.from(context).inflate(R.layout.material_radial_view_group, this);
        this.shapeDrawable = new MaterialShapeDrawable();
        // Every corner is rounded by half the size
        RelativeCornerSize cornerSize = new RelativeCornerSize(0.5f);
        ShapeAppearanceModel.Builder builder = new ShapeAppearanceModel.Builder(this.shapeDrawable.drawableState.shapeAppearanceModel);
        builder.topLeftCorner = cornerSize;
        builder.topRightCorner = cornerSize;
        builder.bottomRightCorner = cornerSize;
        builder.bottomLeftCorner = cornerSize;
        this.shapeDrawable.drawableState.shapeAppearanceModel = builder.build();
        this.shapeDrawable.invalidateSelf();
        // Opaque white as the default fill.
        this.shapeDrawable.setFillColor(ColorStateList.valueOf(Color.WHITE));
        this.setBackground(this.shapeDrawable);
        TypedArray attributes = context.obtainStyledAttributes(attribute, R.styleable.RadialViewGroup, defstyle, 0);
        this.circleRadius = attributes.getDimensionPixelSize(R.styleable.RadialViewGroup_materialCircleRadius, 0);
        attributes.recycle();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Views without an id get one, because ConstraintSet stores its constraints by view id.
        if(child.getId() == View.NO_ID) {
            child.setId(View.generateViewId());
        }
        // getHandler() is null before the view is attached, so nothing is posted then;
        // onFinishInflate covers children added by inflation.
        Handler handler = this.getHandler();
        if(handler != null) {
            handler.removeCallbacks(this.updateRunnable);
            handler.post(this.updateRunnable);
        }
    }

    public RadialViewGroup(Context context, AttributeSet attribute) {
        this(context, attribute, 0);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        this.updateChildConstraints();
    }

    @Override
    public void onViewRemoved(View view) {
        super.onViewRemoved(view);
        Handler handler = this.getHandler();
        if(handler != null) {
            handler.removeCallbacks(this.updateRunnable);
            handler.post(this.updateRunnable);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // The color tints the rounded drawable instead of replacing the background.
        this.shapeDrawable.setFillColor(ColorStateList.valueOf(color));
    }

    public void updateChildConstraints() {
        int childCount = this.getChildCount();
        // Starts at 1 so the center view is left out
        int skipCount = 1;
        // Example: 8 children with one tagged skip give skipCount 2, so 6 views are spaced 360 / 6
        // = 60 degrees apart.
        for(int i = 0; i < childCount; ++i) {
            if("skip".equals(this.getChildAt(i).getTag())) {
                ++skipCount;
            }
        }

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this);
        int index = 0;
        float angle = 0.0f;
        while(index < childCount) {
            View child = this.getChildAt(index);
            int childId = child.getId();
            if(childId == R.id.circle_center || "skip".equals(child.getTag())) {
                // The center view and skipped views keep their constraints
            }
            else {
                // The angle moves on only for placed children, so the first one sits at 0 degrees.
                constraintSet.constrainCircle(childId, R.id.circle_center, this.circleRadius, angle);
                angle += 360.0f / (childCount - skipCount);
            }
            ++index;
        }

        constraintSet.applyTo(this);
        this.setConstraintSet(null);
        this.requestLayout();
    }
}
