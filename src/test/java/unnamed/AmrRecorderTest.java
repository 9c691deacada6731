/*
 * Runs RecordManager and AmrRecorder under Robolectric with shadowed AudioRecord input, and checks
 * the results through EventReporter log lines, shared preferences and listener data. feed installs
 * an audio source that blocks on a queue, so each test decides exactly which chunks the record
 * thread reads. ShadowFailingRecord forces failed starts through the buffer size or the start
 * result. After every test, stopAll ends any recorder, because RecordManager is one shared
 * instance across tests.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioRecord;

import com.fennefen.driver.DriverApplication;
import com.fennefen.driver.a0.A0Activity;

import java.util.*;
import java.util.concurrent.*;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

/** An order's audio through RecordManager and AmrRecorder, and its failed starts. */
@RunWith(RobolectricTestRunner.class)
public class AmrRecorderTest {
    final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Wraps the Robolectric application as the provider that startRecord and AmrRecorder take.
     */
    final AppContextProvider app = () -> ctx;
    final RecordManager manager = RecordManager.getInstance();

    @After
    public void stop() {
        // Ends any recorder left by the test so its thread stops reading before the next test.
        manager.stopAll();
    }

    /** Events whose text holds all the parts. */
    static long events(String... parts) {
        // Counts the lines under the tag whose message contains every given part; with no parts,
        // every line counts.
        return ShadowLog.getLogsForTag("EventReporter").stream()
                .filter(l -> Arrays.stream(parts).allMatch(l.msg::contains)).count();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Checks before each 5 ms sleep, so a condition already true returns at once, and fails
        // once 10 seconds pass without it holding.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(5)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
    }

    /** Waits for what is queued on ThreadPoolManager's thread. */
    static void drain() throws InterruptedException {
        // Because the executor has a single thread, the countdown runs only after every earlier
        // task, so a return means they have all finished.
        CountDownLatch done = new CountDownLatch(1);
        ThreadPoolManager.getInstance().execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    static void remoteConfig(String key, String value) {
        // Writes into the file the app reads its remote config from; commit, unlike apply,
        // finishes the write before returning.
        RuntimeEnvironment.getApplication().getSharedPreferences(DriverApplication.REMOTE_CONFIG_FILE, 0)
                .edit().putString(key, value).commit();
    }

    /** The recorder reads the chunks put in this queue, waiting for each. */
    static BlockingQueue<short[]> feed() {
        BlockingQueue<short[]> fed = new LinkedBlockingQueue<>();
        // Every later AudioRecord read in the test goes through this source.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buf, int off, int len, boolean blocking) {
                try {
                    // take blocks the record thread until the test queues a chunk, so nothing is
                    // read before data is added.
                    short[] chunk = fed.take();
                    // The whole chunk is copied whatever len asks for, so each chunk must fit in
                    // the reader's buffer from off.
                    System.arraycopy(chunk, 0, buf, off, chunk.length);
                    return chunk.length;
                } catch (InterruptedException e) {
                    // An interrupted wait reports a read of zero samples instead of throwing.
                    return 0;
                }
            }
        });
        return fed;
    }

    @Test
    public void recordsAnOrderToEachListenerOnce() throws Exception {
        BlockingQueue<short[]> fed = feed();
        manager.startRecord(app, "o1");
        AmrRecorder recorder = manager.recorder;
        // la is added twice, yet a must end with one copy per chunk, so addDataListener has to
        // drop a listener it already holds.
        List<short[]> a = new CopyOnWriteArrayList<>(), b = new CopyOnWriteArrayList<>();
        // Copying the first n samples keeps each chunk as it was read, whatever later happens to
        // d.
        AudioDataListener la = (d, n) -> a.add(Arrays.copyOf(d, n));
        recorder.addDataListener(la);
        recorder.addDataListener((d, n) -> b.add(Arrays.copyOf(d, n)));
        recorder.addDataListener(la);
        short[][] chunks = new short[3][160];
        // Fills three 160-sample chunks with 0 to 479, so chunk k holds k*160 to k*160+159 and any
        // reordering or loss shows in the comparison.
        for (int i = 0; i < 480; i++) {
            chunks[i / 160][i % 160] = (short) i;
        }
        fed.addAll(Arrays.asList(chunks));
        // Waits until b holds all three chunks, then compares both lists with the order in which
        // they were fed.
        await(() -> b.size() == 3);
        assertArrayEquals(chunks, a.toArray());
        assertArrayEquals(chunks, b.toArray());

        // Taken before stopAll so the join waits on the thread that read the chunks.
        Thread thread = recorder.recordThread;
        manager.stopAll();
        thread.join(10000);
        assertFalse(thread.isAlive());
        // stopAll leaves the order id in place as the last order recorded.
        assertEquals("o1", manager.getOrderId());
        // One start event and one stop event for the whole recording.
        assertEquals(1, events("action=AmrRecorder.start()"));
        assertEquals(1, events("action=AmrRecorder stop"));
    }

    /** Fails to start as the test sets: no buffer size, or the record stays stopped. */
    @Implements(AudioRecord.class)
    public static class ShadowFailingRecord {
        /**
         * Set by the test before each startRecord and read by the shadowed native calls.
         */
        static int minBufferSize;
        static int startResult;

        @Implementation
        protected static int native_get_min_buff_size(int rate, int channels, int format) {
            return minBufferSize;
        }

        @Implementation
        protected int native_start(int syncEvent, int sessionId) {
            return startResult;
        }

        @Implementation
        protected int native_read_in_short_array(short[] buf, int off, int len, boolean blocking) {
            // Reads claim a full buffer without touching it.
            return len;
        }
    }

    @Test
    @Config(shadows = ShadowFailingRecord.class)
    public void keepsAnOrdersFirstFailedStart() {
        SharedPreferences prefs = ctx.getSharedPreferences(StorageType.SharedPreferences.toString(), 0);
        ShadowFailingRecord.minBufferSize = 0;
        ShadowFailingRecord.startResult = 0;
        // A start with no order id fails but stores no failure in preferences.
        manager.startRecord(app, null);
        assertNull(prefs.getString("NoRecodingInfo", null));
        // With order o1 the failure is stored as the id, a number and the reason, joined by
        // ampersands.
        manager.startRecord(app, "o1");
        String first = prefs.getString("NoRecodingInfo", "");
        assertTrue(first, first.matches("o1&\\d+&NO_BUFFER_SIZE"));
        // A failed start leaves manager.recorder null.
        assertNull(manager.recorder);

        ShadowFailingRecord.minBufferSize = 640;
        ShadowFailingRecord.startResult = -1;
        // A second failure for the same order keeps the first record unchanged, even though the
        // reason differs.
        manager.startRecord(app, "o1");
        assertEquals(first, prefs.getString("NoRecodingInfo", ""));
        // A failure for a new order replaces the stored one.
        manager.startRecord(app, "o2");
        assertTrue(prefs.getString("NoRecodingInfo", "").matches("o2&\\d+&RECORDSTATE_STOPPED"));

        ShadowFailingRecord.startResult = 0;
        // With the buffer size still 640 and a start result of 0, the start succeeds, reports the
        // stored o2 failure once as a NoRecodingInfo event and clears it.
        manager.startRecord(app, "o3");
        assertEquals(1, events("action=NoRecodingInfo", "orderId=o2", "reason=RECORDSTATE_STOPPED"));
        assertNull(prefs.getString("NoRecodingInfo", null));
    }

    @Test
    public void readsNativeAudioConfigWithItsFallbacks() {
        AmrRecorder recorder = new AmrRecorder(app);
        // Each case is remoteConfig JSON and the expected readTimeCheck and silent-check flag.
        // nativeAudio may be a JSON string or an object, a missing readTimeCheck gives 1000,
        // isOpenSilentCheck 1 enables the check while 2 does not, and unparsable JSON gives 1000
        // and false.
        String[][] cases = {
                {"{\"nativeAudio\":\"{\\\"isOpenSilentCheck\\\":1,\\\"readTimeCheck\\\":500}\"}", "500 true"},
                {"{\"nativeAudio\":{\"isOpenSilentCheck\":2,\"readTimeCheck\":300}}", "300 false"},
                {"{\"nativeAudio\":\"{\\\"isOpenSilentCheck\\\":1}\"}", "1000 true"},
                {"{nativeAudio", "1000 false"}};
        for (String[] c : cases) {
            remoteConfig("ajx_cloud_nativeDepend", c[0]);
            // The same recorder gives new answers after each write, so it rereads the config on
            // every call.
            assertEquals(c[0], c[1], recorder.getReadTimeCheck() + " " + recorder.isSilentCheckConfigured());
        }
    }

    @Test
    public void silenceIsReportedAndRestartsOnlyInTheForeground() throws Exception {
        // The silent check is turned on before the recording starts.
        remoteConfig("ajx_cloud_nativeDepend", "{\"nativeAudio\":{\"isOpenSilentCheck\":1}}");
        BlockingQueue<short[]> fed = feed();
        manager.startRecord(app, "o1");
        fed.add(new short[160]);
        // Only built, not created, so A0Activity is not in the foreground during the first check.
        ActivityController<A0Activity> screen = Robolectric.buildActivity(A0Activity.class);
        // A check per 960000 queued samples (each chunk queues the 160 samples read): in the
        // background, the foreground, the background.
        for (int check = 1; check <= 3; check++) {
            if (check == 2) {
                // setup brings the screen up to resumed, so the second check runs with the app in
                // the foreground.
                screen.setup();
            } else if (check == 3) {
                // Pausing and stopping puts the app back in the background for the third check.
                screen.pause().stop();
            }
            // 960000 / 160 = 6000 chunks of 160 zero samples each, enough to reach one more check.
            for (int i = 960000 / 160; i > 0; i--) {
                fed.add(new short[160]);
            }
            int done = check;
            // done copies check so the lambda captures an effectively final value; the count must
            // reach 1, 2 and then 3.
            await(() -> events("action=AmrRecorder SilentTime") == done);
        }
        // Of the three silence reports, only the foreground one led to a restart.
        assertEquals(1, events("reason=SilentReStart"));
    }
}
