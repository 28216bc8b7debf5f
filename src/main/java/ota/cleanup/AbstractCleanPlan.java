/*
 * Base for the clean-up plans: each subclass starts its own watch in monitor(), and all of them
 * share clearTargetDir, which empties a folder by deleting its direct children but keeps the
 * folder itself.
 */
package ota.cleanup;

import android.util.Log;

import app.core.AppLog;

import app.util.FileUtils;

import java.io.File;

public abstract class AbstractCleanPlan {
    public abstract void monitor();

    /**
     * Returns false only when the folder is missing; otherwise it returns true, because the
     * deleteDir results are never checked.
     */
    public static boolean clearTargetDir(final String targetFolderPath) {
        AppLog.debug("AbstractPlan", "clearTargetDir() targetFolderPath: " + targetFolderPath);
        File targetFolder = new File(targetFolderPath);
        if (!targetFolder.exists()) {
            Log.d("AbstractPlan", targetFolderPath + " not exist.");
            return false;
        }
        // delete
        File[] subFolderList = targetFolder.listFiles();
        // listFiles gives null for a path that is not a directory or on an I/O error, and then
        // nothing is deleted.
        if (subFolderList != null && subFolderList.length > 0) {
            for (File subFolder : subFolderList) {
                AppLog.debug("AbstractPlan", "clearTargetDir() deleteDir " + subFolder.getPath());
                FileUtils.deleteDir(subFolder.getPath());
            }
        }

        return true;
    }
}
