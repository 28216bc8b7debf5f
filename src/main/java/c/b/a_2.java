package c.b;

/**
 * Runs the wrapped task's a() on this thread once start() is called; its result is discarded.
 */
public final class a_2 extends Thread {

    public final c.c.a.a_2 b;

    public a_2(c.c.a.a_2 task) {
        this.b = task;
    }

    @Override
    public void run() {
        b.a();
    }
}
