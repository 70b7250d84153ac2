/*
 * Immutable holder that keeps a single Runnable in its task field.
 */
package app.flutter.bridge;

public final class RunnableHolder {
    public final Runnable task;

    public RunnableHolder(Runnable task) {
        this.task = task;
    }
}
