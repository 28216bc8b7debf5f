package app.core;

/**
 * The Dispatcher's settings; the Dispatcher reads none of them.
 */
public class DispatcherConfig {
}
