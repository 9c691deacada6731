/*
 * One shared single-thread executor runs tasks one at a time in submission order. A task queued
 * last therefore runs after all earlier ones, and the tests rely on this to wait.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs background work in order on one worker thread.
 */
public class ThreadPoolManager {

    public static final ThreadPoolManager INSTANCE = new ThreadPoolManager();

    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static ThreadPoolManager getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
