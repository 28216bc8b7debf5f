package c.c.b;

/**
 * Declares no fields or methods.
 */
public class d {
}
