package com.selmero.common;

import android.content.Context;

/**
 * Holds the application context, set by CommonContextProvider.onCreate.
 */
public class CommonContext {
    public static Context context;
}
