package app.core.call;

/**
 * A call for the Dispatcher: runs execute() on a thread that carries the call's name meanwhile.
 */
public abstract class AsyncCall implements Runnable {
    public final String name;

    public AsyncCall(String name) {
        this.name = name;
    }

    @Override
    public final void run() {
        Thread thread = Thread.currentThread();
        String oldName = thread.getName();
        thread.setName(name);
        try {
            execute();
        } finally {
            thread.setName(oldName);
        }
    }

    public abstract void execute();
}
