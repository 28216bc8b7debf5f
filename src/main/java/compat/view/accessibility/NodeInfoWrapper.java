package compat.view.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Wraps the platform's AccessibilityNodeInfo.
 */
public class NodeInfoWrapper {
    public final AccessibilityNodeInfo info;

    public NodeInfoWrapper(AccessibilityNodeInfo info) {
        this.info = info;
    }

    public void setCollectionItemInfo(CollectionItemInfoWrapper itemInfo) {
        info.setCollectionItemInfo(itemInfo == null ? null : itemInfo.itemInfo);
    }

    public static class CollectionItemInfoWrapper {
        public final AccessibilityNodeInfo.CollectionItemInfo itemInfo;

        public CollectionItemInfoWrapper(AccessibilityNodeInfo.CollectionItemInfo itemInfo) {
            this.itemInfo = itemInfo;
        }

        public static CollectionItemInfoWrapper obtain(int rowIndex, int rowSpan, int columnIndex,
                int columnSpan, boolean heading, boolean selected) {
            return new CollectionItemInfoWrapper(AccessibilityNodeInfo.CollectionItemInfo.obtain(
                    rowIndex, rowSpan, columnIndex, columnSpan, heading, selected));
        }
    }
}
