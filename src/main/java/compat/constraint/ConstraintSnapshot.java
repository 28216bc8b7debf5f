package compat.constraint;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.HashMap;

/**
 * A copy of the circle constraints of a ConstraintLayout's children, keyed by view id, that can
 * be changed and written back.
 */
public class ConstraintSnapshot {
    public final HashMap<Integer, Constraint> constraints = new HashMap<>();

    public static class Constraint {
        public final Layout layout = new Layout();
    }

    public static class Layout {
        public int circleConstraint = ConstraintLayout.LayoutParams.UNSET;
        public int circleRadius;
        public float circleAngle;
    }

    public void cloneFrom(ConstraintLayout constraintLayout) {
        constraints.clear();
        for (int i = 0; i < constraintLayout.getChildCount(); i++) {
            View child = constraintLayout.getChildAt(i);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) child.getLayoutParams();
            Constraint constraint = new Constraint();
            constraint.layout.circleConstraint = params.circleConstraint;
            constraint.layout.circleRadius = params.circleRadius;
            constraint.layout.circleAngle = params.circleAngle;
            constraints.put(child.getId(), constraint);
        }
    }

    /**
     * @param validate true recomputes each changed child's layout params from their fields
     */
    public void applyTo(ConstraintLayout constraintLayout, boolean validate) {
        for (int i = 0; i < constraintLayout.getChildCount(); i++) {
            View child = constraintLayout.getChildAt(i);
            Constraint constraint = constraints.get(child.getId());
            if (constraint == null) {
                continue;
            }
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) child.getLayoutParams();
            params.circleConstraint = constraint.layout.circleConstraint;
            params.circleRadius = constraint.layout.circleRadius;
            params.circleAngle = constraint.layout.circleAngle;
            if (validate) {
                params.validate();
            }
            child.setLayoutParams(params);
        }
    }
}
