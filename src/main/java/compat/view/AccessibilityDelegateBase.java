package compat.view;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import compat.view.accessibility.NodeInfoWrapper;

/**
 * An accessibility delegate that hands the platform's node info to subclasses as a
 * NodeInfoWrapper; defaultDelegate gives the view's own behaviour.
 */
public class AccessibilityDelegateBase extends View.AccessibilityDelegate {
    public final View.AccessibilityDelegate defaultDelegate = new View.AccessibilityDelegate();

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        onInitializeAccessibilityNodeInfo(host, new NodeInfoWrapper(info));
    }

    public void onInitializeAccessibilityNodeInfo(View host, NodeInfoWrapper info) {
        defaultDelegate.onInitializeAccessibilityNodeInfo(host, info.info);
    }
}
