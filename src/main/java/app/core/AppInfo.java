/*
 * Holds the package name read from the shared context at class load.
 */
package app.core;

import app.util.FileUtils;

public class AppInfo {
    public static String packageName = FileUtils.context.getPackageName();
}
