/*
 * Robolectric tests for the time picker widgets and the theme overlay helper, each building a real
 * activity and then reading the package's exposed fields. The tests check four things: radial
 * placement of children in RadialViewGroup, radius sizing and accessibility data in ClockFaceView,
 * listener wiring in TimePickerView, and that ThemeOverlayUtils.wrap applies an overlay only once.
 * Tests that depend on layout idle the main looper before asserting, so work posted during
 * attachment has run.
 */
package ui.timepicker;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.ToggleButton;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.cccyn.detection.R;

import com.google.android.material.timepicker.ClockFaceView;
import com.google.android.material.timepicker.TimePickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import ui.theme.overlay.ThemeOverlayUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UiTest {
    @Test
    public void childrenStandEvenlyOnTheCircle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The radius attribute is given in pixels, so the expected circleRadius is exactly 100
        // with no density scaling.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.materialCircleRadius, "100px").build();
        RadialViewGroup group = new RadialViewGroup(activity, attrs);
        activity.setContentView(group);
        View skipped = new View(activity);
        // The "skip" tag marks a child that must stay out of the circle; the test adds it first to
        // show that it does not take an angle slot.
        skipped.setTag("skip");
        group.addView(skipped);
        List<View> children = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            children.add(new View(activity));
            group.addView(children.get(i));
        }
        // Runs posted layout work; without it the children's circle params may still be unset when
        // read.
        shadowOf(activity.getMainLooper()).idle();
        for (int i = 0; i < 4; i++) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) children.get(i).getLayoutParams();
            assertEquals(R.id.circle_center, params.circleConstraint);
            assertEquals(100, params.circleRadius);
            // Four placed children share 360 degrees, so the angles are 0, 90, 180 and 270.
            assertEquals(90f * i, params.circleAngle, 0.01f);
        }
        assertEquals(ConstraintLayout.LayoutParams.UNSET, ((ConstraintLayout.LayoutParams) skipped.getLayoutParams()).circleConstraint);
        group.setBackgroundColor(0xFF00FF00);
        // The group's background colour is expected to reach the fill colour of its shape
        // drawable.
        assertEquals(0xFF00FF00, group.shapeDrawable.drawableState.fillColor.getDefaultColor());
    }

    @Test
    public void shownFaceFitsRadiusAndReportsValues() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ClockFaceView face = new ClockFaceView(activity, null);
        FrameLayout root = new FrameLayout(activity);
        root.addView(face, new FrameLayout.LayoutParams(300, 256));
        activity.setContentView(root);
        shadowOf(activity.getMainLooper()).idle();
        // The radius is checked after a pre-draw pass, which is where the face is expected to size
        // itself.
        face.getViewTreeObserver().dispatchOnPreDraw();
        // With a 256 px tall face, half the height is 128, and the selector radius and hand
        // padding are taken off that.
        assertEquals(256 / 2 - face.clockHandView.selectorRadius - face.clockHandPadding, face.circleRadius);
        assertEquals(face.circleRadius, face.clockHandView.circleRadius);
        face.valueViews.get(3).setSelected(true);
        AccessibilityNodeInfo info = face.valueViews.get(3).createAccessibilityNodeInfo();
        assertEquals(3, info.getCollectionItemInfo().getColumnIndex());
        assertTrue(info.getCollectionItemInfo().isSelected());
        // Each value's accessibility node should be traversed after the previous value, here item
        // 3 after item 2.
        assertEquals(AccessibilityNodeInfo.obtain(face.valueViews.get(2)), info.getTraversalAfter());
    }

    @Test
    public void pickerWiresToggleAndGestureListeners() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TimePickerView picker = new TimePickerView(activity, null);
        List<Integer> checked = new ArrayList<>();
        picker.toggleGroup.addOnButtonCheckedListener((group, id, isChecked) -> checked.add(id));
        // The picker's own ToggleGroupListener must be registered before the one this test adds.
        assertTrue(picker.toggleGroup.listeners.get(0) instanceof ToggleGroupListener);
        ToggleButton button = (ToggleButton) picker.toggleGroup.getChildAt(1);
        button.setChecked(true);
        assertEquals(List.of(button.getId()), checked);
        // GestureDetector keeps its listener in a private field, so reflection is used to check
        // that it points back at the picker.
        Object listener = ReflectionHelpers.getField(picker.gestureDetector, "mListener");
        assertSame(picker, ((TimePickerGestureListener) listener).timePickerView);
    }

    @Test
    public void wrapAppliesTheOverlayOnce() {
        Context context = Robolectric.buildActivity(Activity.class).setup().get();
        // With no attributes there is no overlay to apply, so the same context comes back.
        assertSame(context, ThemeOverlayUtils.wrap(context, null, 0, 0));
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, "@android:style/Theme.Material").build();
        Context wrapped = ThemeOverlayUtils.wrap(context, attrs, 0, 0);
        assertEquals(android.R.style.Theme_Material, ((ContextThemeWrapper) wrapped).getThemeResId());
        // A context that already carries the overlay is returned unchanged rather than wrapped a
        // second time.
        assertSame(wrapped, ThemeOverlayUtils.wrap(wrapped, attrs, 0, 0));
    }
}
