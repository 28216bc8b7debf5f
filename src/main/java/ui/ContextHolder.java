package ui;

import android.content.Context;

public class ContextHolder {
    /**
     * The application context, set by CommonContextProvider.onCreate.
     */
    public static Context context;
}
