package c.c.a;

/**
 * A task that returns a value of type T.
 */
public interface a_2<T> {
    Object a();
}
