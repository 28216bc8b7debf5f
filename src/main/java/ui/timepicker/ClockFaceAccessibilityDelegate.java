/*
 * Accessibility delegate for the value views of a ClockFaceView. Each view is identified by the
 * index in its material_value_index tag. It is read after the view just before it, and is reported
 * as column index in row 0 of a collection, marked selected when the view is.
 */
package ui.timepicker;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import cn.cccyn.detection.R;

import com.google.android.material.timepicker.ClockFaceView;

public class ClockFaceAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final ClockFaceView clockFaceView;

    public ClockFaceAccessibilityDelegate(ClockFaceView clockFaceView) {
        this.clockFaceView = clockFaceView;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat nodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, nodeInfo);
        int index = (Integer) host.getTag(R.id.material_value_index);
        if(index > 0) {
            View previous = this.clockFaceView.valueViews.get(index - 1);
            nodeInfo.setTraversalAfter(previous);
        }

        boolean selected = host.isSelected();
        nodeInfo.setCollectionItemInfo(AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(0, 1, index, 1, false, selected));
    }
}
