/*
 * Pairs each thread with a task queue and a semaphore, held in a weak map so a thread that is no
 * longer reachable can lose its entry. add releases one permit per task, and signalLatch releases
 * one permit per queue whose latch field holds the given latch. A thread acquiring wakeup is
 * therefore woken by either a new task or a signal.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Semaphore;

/**
 * One thread's queue of tasks, which the thread runs while it waits on a HelpingLatch.
 */
public class ThreadTaskQueue {

    public static final Map<Thread, ThreadTaskQueue> queues = Collections.synchronizedMap(new WeakHashMap<>());

    /**
     * The latch the thread waits on now, or null.
     */
    public volatile HelpingLatch latch;
    /**
     * Starts with no permits, so a thread that acquires it blocks until add or signalLatch
     * releases one.
     */
    public final Semaphore wakeup = new Semaphore(0);
    public final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public static ThreadTaskQueue queueFor(Thread thread) {
        // Locking the synchronized map makes the get and put one step, so two callers asking for
        // the same thread get the same queue.
        synchronized (queues) {
            ThreadTaskQueue queue = queues.get(thread);
            if (queue == null) {
                queue = new ThreadTaskQueue();
                queues.put(thread, queue);
            }
            return queue;
        }
    }

    /**
     * Gives the thread a task and wakes it if it waits.
     */
    public void add(Runnable task) {
        tasks.add(task);
        // One permit per task, so a waiter that acquires once per wakeup and polls once never
        // loses a task.
        wakeup.release();
    }

    /**
     * The next task, or null.
     */
    public Runnable remove() {
        return tasks.poll();
    }

    /**
     * Wakes the threads waiting on the latch.
     */
    public static void signalLatch(HelpingLatch latch) {
        // Iterating a view of a synchronized map needs the map's own lock, as
        // Collections.synchronizedMap requires.
        synchronized (queues) {
            for (ThreadTaskQueue queue : queues.values()) {
                if (queue.latch == latch) {
                    queue.wakeup.release();
                }
            }
        }
    }
}
