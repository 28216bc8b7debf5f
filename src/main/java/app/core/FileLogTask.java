/*
 * Appends one line of text to AppLog.logFile when run. It opens the file in append mode each time
 * and closes it in finally. Failures are printed, not thrown.
 */
package app.core;

import java.io.FileOutputStream;

public final class FileLogTask implements Runnable {

    public final String text;

    public FileLogTask(String text) {
        this.text = text;
    }

    @Override
    public void run() {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(AppLog.logFile, true);
            // getBytes uses the platform default charset.
            fos.write(text.getBytes());
            fos.write("\n".getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
