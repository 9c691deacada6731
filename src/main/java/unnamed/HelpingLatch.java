package unnamed;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class HelpingLatch {
    // a latch that lets threads wait for a release from another thread.
    // while waiting, a thread keeps running tasks taken from its own
    // task queue instead of just blocking.
    
    public Semaphore signal = new Semaphore(0);
    
    public boolean tryAwait(long timeout, TimeUnit unit) throws InterruptedException {
        // we wait by draining our task queue until it is empty, then wait on the thread's wakeup semaphore.
        // if that semaphore acquire times out, we give up.

        // every wait on the wakeup semaphore may take the full timeout; after each wakeup the elapsed
        // time (including time spent draining the task queue) is compared against the timeout
        long timeoutMillis = TimeUnit.MILLISECONDS.convert(timeout, unit);
        long startedAt = 0;

        ThreadTaskQueue taskQueue = ThreadTaskQueue.queueFor(Thread.currentThread());
        HelpingLatch originalLatch = taskQueue.latch;
        // Saved and restored in finally so a nested wait on another latch hands the outer latch
        // back.
        taskQueue.latch = this;
        Semaphore signaler = taskQueue.wakeup;
        try {
            // Already released: returns before any task is run or time is measured.
            if (signal.tryAcquire()) { return true; }
            startedAt = System.currentTimeMillis();
            
            while (true) { // loop until released or timed out
            
                // run tasks until there are none left to steal
                Runnable stolen;
                while ((stolen = taskQueue.remove()) != null) {
                    stolen.run();
                }
                // wait for a wakeup, giving up if none arrives within the timeout
                if (!signaler.tryAcquire(Math.max(1, signaler.availablePermits()), timeoutMillis, TimeUnit.MILLISECONDS)) {
                    return false;
                }
                if (signal.tryAcquire()) {
                    return true;
                }
                if (System.currentTimeMillis() - startedAt >= timeoutMillis) {
                    return false;
                }
            }
        } finally {
            taskQueue.latch = originalLatch;
        }
    }
    
    public void await() throws InterruptedException {
        ThreadTaskQueue taskQueue = ThreadTaskQueue.queueFor(Thread.currentThread());
        HelpingLatch originalLatch = taskQueue.latch;
        taskQueue.latch = this;
        Semaphore signalSem = taskQueue.wakeup;
        try {
            if (signal.tryAcquire()) { return; }
            while (true) { // loop until released
                // run tasks until there are none left to steal
                Runnable stolen;
                while ((stolen = taskQueue.remove()) != null) { 
                    stolen.run();
                }
                // Takes every wakeup permit already present, or blocks for one, so several queued
                // wakeups cause only one extra pass.
                signalSem.acquire(Math.max(1, signalSem.availablePermits()));
                // Each release adds one permit, so each release lets one waiter through; a wakeup
                // without a permit goes back to draining tasks.
                if (signal.tryAcquire()) {
                    return;
                }
            }
        } finally {
            taskQueue.latch = originalLatch;
        }
    }
        
    public void release() {
        // The permit is added before waiters are woken, so a waiter woken here finds it on its
        // tryAcquire instead of going back to wait.
        signal.release();
        ThreadTaskQueue.signalLatch(this);
    } 
}
