package compat.theme;

import android.content.Context;
import android.view.ContextThemeWrapper;

/**
 * A context in the theme themeResource.
 */
public class ThemedContextWrapper extends ContextThemeWrapper {
    public final int themeResource;

    public ThemedContextWrapper(Context base, int themeResource) {
        super(base, themeResource);
        this.themeResource = themeResource;
    }
}
