package c.c.b;

public class c_2 {
    public static final d a = new d();
}
