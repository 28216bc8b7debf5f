/*
 * Shares one Handler bound to the main looper, for posting work there.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

/**
 * @Description: 主线程
 */
public class MainHandler {
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
}
