package app.support.text.util;

public class StringHelper {
    public static String concat(String first, String second) {
        return first + second;
    }
}
