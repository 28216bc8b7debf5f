package app.util;

import android.content.Context;

import java.io.Closeable;
import java.io.File;

public class FileUtils {
    /**
     * The application context, set by CommonContextProvider.onCreate.
     */
    public static Context context;

    public static void closeQuietly(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Deletes a file, or a folder with all it holds. Returns true when nothing is left.
     */
    public static boolean deleteDir(String path) {
        File file = new File(path);
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child.getPath());
            }
        }
        return file.delete() || !file.exists();
    }
}
