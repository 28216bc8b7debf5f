package a.r;

import android.content.Context;

/**
 * Holds the application context, set by CommonContextProvider.onCreate.
 */
public class a_2 {
    public static Context c;
}
