package c;

/**
 * The unit value that a task returns when it has nothing to return.
 */
public final class a_2 {
    public static final a_2 a = new a_2();
}
