/*
 * Runs one command in a fresh sh or su shell and collects its exit code, standard output and error
 * output. The command is written to the shell's stdin, followed by exit. Both output pipes are
 * then drained, and the code waits for the process to end. Streams are closed and the process
 * destroyed whatever happens.
 */
package app.core;

import app.util.FileUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public final class ShellExec {
    public static class ShellResult {
        public int exitCode;
        public String output;
        public String errorOutput;

        public ShellResult(int exitCode, String output, String errorOutput) {
            this.exitCode = exitCode;
            this.output = output;
            this.errorOutput = errorOutput;
        }
    }

    public static ShellResult execute(String cmd, boolean useRoot) {
        // Stays -1 if starting the shell or any later step throws.
        int result = -1;  /*ExitCode:-1=exec fail */
        String[] cmds = {cmd};
        Process process = null;
        DataOutputStream os = null;
        BufferedReader reader = null;
        BufferedReader errorReader = null;
        StringBuilder outputBuilder = null;
        StringBuilder errorBuilder = null;

        try {
            process = Runtime.getRuntime().exec(useRoot ? "su" : "sh");
            os = new DataOutputStream(process.getOutputStream());
            for (String tmp : cmds) {
                // A null command is skipped, though exit is still sent.
                if (tmp != null) {
                    os.write(tmp.getBytes());
                    os.writeBytes("\n");
                    os.flush();
                }
            }
            // Without exit the shell would keep reading stdin, and the readLine loops below would
            // never reach end of stream.
            os.writeBytes("exit\n");
            os.flush();

            outputBuilder = new StringBuilder();
            errorBuilder = new StringBuilder();
            reader = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
            errorReader = new BufferedReader(new InputStreamReader(process.getErrorStream(), "UTF-8"));
            final BufferedReader errorLines = errorReader;
            final StringBuilder errorText = errorBuilder;
            // Both pipes are read while the shell runs, the error output on its own thread, so that
            // neither fills up and blocks the shell.
            Thread errorThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String line;
                        while ((line = errorLines.readLine()) != null) {
                            // Lines are appended without separators, so multi-line error text is
                            // joined into one string.
                            errorText.append(line);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
            errorThread.start();

            String line = "";
            while ((line = reader.readLine()) != null) {
                // As with the error text, line breaks are dropped.
                outputBuilder.append(line);
            }

            // The join comes before waitFor, so errorBuilder is complete once the exit code is
            // read.
            errorThread.join();
            result = process.waitFor();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FileUtils.closeQuietly(os, reader, errorReader);
            if (process != null) {
                process.destroy();
            }
        }

        // Output fields are null only if the failure came before the builders were created. A
        // later failure returns the partial text with exit code -1.
        return new ShellResult(result,
                (outputBuilder == null) ? null : outputBuilder.toString(),
                (errorBuilder == null) ? null : errorBuilder.toString());
    }
}
