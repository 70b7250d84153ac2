/*
 * Creates threads through the platform default factory and renames each one to threadName, so
 * every thread it makes shares one name.
 */
package app.threading;

import R4.o_2;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final String threadName;

    public NamedThreadFactory(String threadName) {
        this.threadName = threadName;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // The default factory receives an o_2 wrapping the runnable, not the runnable itself.
        Thread newThread = this.defaultFactory.newThread(new o_2(4, runnable));
        newThread.setName(threadName);
        return newThread;
    }
}
