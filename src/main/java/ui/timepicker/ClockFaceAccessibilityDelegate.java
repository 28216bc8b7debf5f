package ui.timepicker;

import android.view.View;

import cn.cccyn.detection.R;

import com.google.android.material.timepicker.ClockFaceView;

import compat.view.AccessibilityDelegateBase;
import compat.view.accessibility.NodeInfoWrapper;

public class ClockFaceAccessibilityDelegate extends AccessibilityDelegateBase {
    public final ClockFaceView clockFaceView;

    public ClockFaceAccessibilityDelegate(ClockFaceView clockFaceView) {
        this.clockFaceView = clockFaceView;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, NodeInfoWrapper nodeInfo) {
        defaultDelegate.onInitializeAccessibilityNodeInfo(host, nodeInfo.info);
        // Every host must carry an Integer tag under material_value_index; a missing tag fails on
        // unboxing.
        int index = (Integer) host.getTag(R.id.material_value_index);
        // Screen reader traversal follows index order; index 0 has no predecessor.
        if(index > 0) {
            View previous = this.clockFaceView.valueViews.get(index - 1);
            nodeInfo.info.setTraversalAfter(previous);
        }

        boolean selected = host.isSelected();
        // Reported as row 0 of a one-row collection, column = index, with the current selected
        // state.
        nodeInfo.setCollectionItemInfo(NodeInfoWrapper.CollectionItemInfoWrapper.obtain(0, 1, index, 1, false, selected));
    }
}
