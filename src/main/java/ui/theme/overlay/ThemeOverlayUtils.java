package ui.theme.overlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import cn.cccyn.detection.R;

public class ThemeOverlayUtils {
    public static final int[] overlayAttrs;
    public static final int [] themeAttrs;
    
    static {
        // Index 0 is the platform theme attribute and index 1 the app's own; wrap() prefers index
        // 0 and falls back to index 1.
        themeAttrs = new int [] {android.R.attr.theme, R.attr.theme};
        overlayAttrs = new int[] {R.attr.materialThemeOverlay };
    }

    // Wraps the context in the overlay theme, unless it already carries that overlay.
    public static Context wrap(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        Context wrapped;
        TypedArray overlayArray = context.obtainStyledAttributes(set, ThemeOverlayUtils.overlayAttrs, defStyleAttr, defStyleRes);
        int themeId = overlayArray.getResourceId(0, 0);
        overlayArray.recycle();
        // A context that is already a ContextThemeWrapper with this overlay is returned as is, so
        // the same overlay is not applied twice.
        if((!(context instanceof ContextThemeWrapper)) || (((ContextThemeWrapper)context).getThemeResId() != themeId)) {
            if(themeId != 0) {
                wrapped = new ContextThemeWrapper(context, themeId);
                // The view's own theme is applied on top of the overlay with force=true, so its
                // values win over the overlay's.
                TypedArray themeArray = context.obtainStyledAttributes(set, ThemeOverlayUtils.themeAttrs);
                themeId = themeArray.getResourceId(0, 0);
                int appThemeId = themeArray.getResourceId(1, 0);
                themeArray.recycle();
                if(themeId == 0) {
                    themeId = appThemeId;
                }
                if(themeId != 0) {
                    wrapped.getTheme().applyStyle(themeId, true);
                }
            }
            else {
                // No overlay declared: the original context is returned.
                wrapped = context;
            }
            return wrapped;
        }
        return context;
    }
}
