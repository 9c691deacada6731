/*
 * Checks HelpingLatch, a latch whose waiting thread runs the tasks queued for it in its
 * ThreadTaskQueue until it is released. The shared fields give each test a fresh latch, a
 * semaphore that counts the waiters that got through, and a list of started threads. endThreads
 * interrupts and joins those threads after every test. The tests cover queued work done during a
 * wait, tryAwait timing out or returning, a nested wait on a second latch, and one release freeing
 * only one waiter.
 */
package unnamed;

import static java.util.concurrent.TimeUnit.*;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;

import org.junit.After;
import org.junit.Test;

public class HelpingLatchTest {

    HelpingLatch latch = new HelpingLatch();
    /**
     * Gets one permit per waiter thread that returned from await, so availablePermits is the
     * number of waiters let through.
     */
    Semaphore done = new Semaphore(0);
    List<Thread> threads = new ArrayList<>();

    /** A thread that awaits the latch, not yet started; it ends by the end of the test. */
    Thread waiter() {
        // A waiter interrupted by endThreads throws from await, so it ends without releasing a
        // permit.
        Thread t = new Thread(() -> { await(latch); done.release(); });
        threads.add(t);
        return t;
    }

    void await(HelpingLatch l) {
        try { l.await(); } catch (InterruptedException e) { throw new RuntimeException(e); }
    }

    @After
    public void endThreads() throws InterruptedException {
        // Interrupt comes before join, so a waiter still blocked in await is woken and join cannot
        // hang.
        for (Thread t : threads) { t.interrupt(); t.join(); }
    }

    @Test
    public void awaitRunsQueuedTasksUntilReleased() throws Exception {
        Thread t = waiter();
        t.start();
        ThreadTaskQueue q = ThreadTaskQueue.queueFor(t);
        // Each task is added only after the previous one ran, so both ran one at a time while the
        // thread sat inside await.
        for (int i = 0; i < 2; i++) {
            CountDownLatch ran = new CountDownLatch(1);
            q.add(ran::countDown);
            assertTrue(ran.await(5, SECONDS));
        }
        // Running the tasks did not end the wait: no waiter has got through yet.
        assertEquals(0, done.availablePermits());
        latch.release();
        assertTrue(done.tryAcquire(5, SECONDS));
    }

    @Test
    public void tryAwaitTimesOutOrReturnsWhenReleased() throws Exception {
        // Nothing is queued and nothing releases, so tryAwait returns false after 50 ms.
        assertFalse(latch.tryAwait(50, MILLISECONDS));
        ThreadTaskQueue q = ThreadTaskQueue.queueFor(Thread.currentThread());
        Thread releaser = new Thread(latch::release);
        // The only release comes from a task queued to this thread, so tryAwait returning true
        // shows it ran that task while it waited.
        q.add(releaser::start);
        assertTrue(latch.tryAwait(5, SECONDS));
        releaser.join();
        // Released before the wait: returns at once, the queued task not run.
        HelpingLatch released = new HelpingLatch();
        released.release();
        Runnable task = () -> fail();
        q.add(task);
        released.await();
        assertSame(task, q.remove());
    }

    @Test
    public void nestedWaitHandsOuterLatchBack() throws Exception {
        HelpingLatch inner = new HelpingLatch();
        CountDownLatch innerDone = new CountDownLatch(1);
        Thread t = waiter();
        ThreadTaskQueue q = ThreadTaskQueue.queueFor(t);
        // Both tasks are queued before the thread starts. The first blocks in inner's await, so
        // the second, which releases inner, can only run from inside that nested wait.
        q.add(() -> { await(inner); innerDone.countDown(); });
        q.add(inner::release);
        t.start();
        assertTrue(innerDone.await(5, SECONDS));
        latch.release();
        // After the nested wait ends, the thread is back waiting on the outer latch, and only the
        // outer release lets it finish.
        assertTrue(done.tryAcquire(5, SECONDS));
    }

    @Test
    public void oneReleaseLetsOneWaiterThrough() throws Exception {
        CountDownLatch waiting = new CountDownLatch(2);
        for (int i = 0; i < 2; i++) {
            Thread t = waiter();
            // Each waiter's queued task counts down, which proves both threads are inside await
            // before the first release.
            ThreadTaskQueue.queueFor(t).add(waiting::countDown);
            t.start();
        }
        assertTrue(waiting.await(5, SECONDS));
        latch.release();
        assertTrue(done.tryAcquire(5, SECONDS));
        // One release let exactly one waiter through: the other is still blocked 200 ms later.
        assertFalse(done.tryAcquire(200, MILLISECONDS));
        latch.release();
        assertTrue(done.tryAcquire(5, SECONDS));
    }
}
