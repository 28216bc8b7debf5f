/*
 * Holds the Application in one static field, which StartServiceTask reads.
 */
package app.util.core.context;

import android.app.Application;

public class ApplicationHolder {
    public static Application application;
}
