/*
 * Names every thread it makes from the pool name plus a running count and marks it daemon, so idle
 * pool threads never keep the JVM from exiting.
 */
package common;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes the numbered daemon threads of a worker pool.
 */
public final class WorkerThreadFactory implements ThreadFactory {
    private final String name;
    private final AtomicInteger count = new AtomicInteger();

    public WorkerThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // incrementAndGet runs before the name is built, so numbering starts at 1: a factory named
        // "pool" makes "pool 1", then "pool 2"; the atomic counter keeps numbers distinct when
        // several threads ask at once.
        Thread thread = new Thread(runnable, name + " " + count.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}
