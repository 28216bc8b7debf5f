package c.c.b;

import java.util.Arrays;

public class a_2 {
    // Drops every frame up to and including the last one of this class.
    public static <T extends Throwable> T a(T throwable) {
        String myName = a_2.class.getName();
        StackTraceElement[] elements = throwable.getStackTrace();
        // Stays -1 when no frame matches, so the copy starts at index 0 and keeps the whole trace.
        int firstExternalStack = -1;
        int length = elements.length;
        for (int i = 0; i < length; i++) {

            if (myName.equals(elements[i].getClassName())) {
                firstExternalStack = i;
            }
        }
        // With no frames after the last match, the trace becomes empty.
        throwable.setStackTrace(Arrays.copyOfRange(elements, firstExternalStack + 1, length));
        return throwable;
    }
}
