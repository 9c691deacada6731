/*
 * Tests CroManager under Robolectric, with the test class itself acting as the
 * RecordConfigProvider, CroLogger and LocationInfo that CroManager is given, so each test steers
 * initialization through configJson, cityCode and located. Results are read from captured log
 * messages, EventReporter lines counted by events, CroManager's fields, and the reports received
 * by a local AudioReportServer. tearDown stops recording and empties RecordManager's lists, since
 * the shared manager would otherwise keep this test's listeners and consumers.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.AmrRecorderTest.*;

import android.app.ActivityManager;
import android.content.Context;

import com.alibaba.security.wukong.model.CCRCRiskSample;

import java.io.File;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import reportserver.AudioReportServer;

/** CRO risk checks, as a caller hands CroManager its context and this RecordConfigProvider. */
@RunWith(RobolectricTestRunner.class)
public class CroManagerTest implements RecordConfigProvider, CroLogger, LocationInfo {
    final Context ctx = RuntimeEnvironment.getApplication();
    final List<String> logs = new CopyOnWriteArrayList<>();
    /**
     * Read through getConfigHolder on each call, so a later assignment reaches the next init.
     */
    String configJson = "{\"isCroEnable\":true}";
    String cityCode = "110000";
    boolean located = true;
    AudioReportServer server;

    public CroLogger getCroLogger() { return this; }
    public LocationInfo getLocationInfo() { return this; }
    public RecordConfig getRecordConfig() { return null; }
    /**
     * The shared RecordManager, so CroManager follows the same recordings the tests start.
     */
    public RecordController getRecordController() { return RecordManager.getInstance(); }
    public AudioConfig getAudioConfig() { return null; }
    public ConfigHolder getConfigHolder() { return () -> configJson; }
    public boolean isDebug() { return false; }
    public void log(String message) { logs.add(message); }
    public void setExtraInfo(Map<String, String> extraInfo) {}
    public boolean isDriveMode() { return true; }
    public String getCityCode() { return cityCode; }
    public boolean isLocationEnabled() { return located; }
    public String getAdCode() { return "110105"; }

    @After
    public void tearDown() {
        RecordManager manager = RecordManager.getInstance();
        manager.stopAll();
        manager.recordListeners.clear();
        manager.pcmConsumers.clear();
        System.clearProperty("ccrc.croEnable");
        if (server != null) {
            server.stop();
        }
    }

    CroManager init(CroManager cro) throws InterruptedException {
        cro.initialize(() -> ctx, this);
        // drain lets anything initialize queued on ThreadPoolManager finish before the test looks.
        drain();
        return cro;
    }

    long logged(String part) {
        return logs.stream().filter(m -> m.contains(part)).count();
    }

    void model() throws Exception {
        // Puts a one-byte model.bin under cro_asr in the external cache dir; the tests change
        // whether it exists, not what it holds.
        File dir = new File(ctx.getExternalCacheDir(), "cro_asr");
        dir.mkdirs();
        Files.write(new File(dir, "model.bin").toPath(), new byte[1]);
    }

    void availableMemory(long bytes) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // In bytes; with croMMLimit 100, the test's 100L << 20 is 104857600.
        info.availMem = bytes;
        Shadows.shadowOf((ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
    }

    @Test
    public void activatesForARecordedOrderAndForwardsItsAudio() throws Exception {
        model();
        CroManager cro = init(CroManager.getInstance());
        AtomicInteger pcm = new AtomicInteger();
        // Adds up the sample counts delivered to CroManager's data listener.
        cro.addDataListener((data, length) -> pcm.addAndGet(length));
        RecordManager.getInstance().startRecord(() -> ctx, "o1");
        // Starting the recording for o1 activates CRO, and initState reads 1.
        assertEquals(1, cro.initState.get());
        assertEquals(1, events("action=cro_activated", "orderId=o1"));
        // At least 320 samples must reach the listener from the recording just started.
        await(() -> pcm.get() >= 320);

        CCRCRiskSample sample = new CCRCRiskSample();
        sample.content = "s1";
        cro.detect("o1", sample);
        assertEquals(1, logged("ccrcDetectResult: CcrcDetectResult{pid=o1, sample=CCRCRiskSample{content=s1}}"));
        RecordManager.getInstance().stopAll();
        // Stopping the recording deactivates the service.
        assertFalse(cro.ccrcService.isActivate());
        // A detect for a new order after the stop activates CRO for that order, and so does a
        // direct activate.
        cro.detect("o2", sample);
        assertEquals(1, events("action=cro_activated", "orderId=o2"));
        cro.activate("o3");
        assertEquals(1, events("action=cro_activated", "orderId=o3"));
    }

    @Test
    public void initNeedsCroLocationAndCityOnce() throws Exception {
        CroManager cro = new CroManager();
        configJson = "{\"isCroEnable\":false}";
        // With CRO disabled, init leaves recordListener null.
        init(cro);
        assertNull(cro.recordListener);
        configJson = "{\"isCroEnable\":true}";
        // Location off, and then an empty city code, each fail with errorCode 2 and leave no
        // service.
        located = false;
        init(cro);
        located = true;
        cityCode = "";
        init(cro);
        assertEquals(2, events("action=cro_init_fail", "errorCode=2"));
        assertNull(cro.ccrcService);

        cityCode = "110000";
        // With all conditions met, init prepares the service.
        init(cro);
        assertTrue(cro.hasInited && cro.ccrcService.prepared);
        init(cro);
        // Five init calls produce three init log lines, so some paths return before logging.
        assertEquals(3, logged("CroManager#init called"));
    }

    @Test
    public void failedActivationsRetryTenTimesPerOrder() throws Exception {
        CroManager cro = init(new CroManager());
        for (int i = 0; i < 12; i++) {
            // Checked before each detect: 0 for the first ten checks, then 1. The tenth failed
            // detect for o1 emits the errorCode 7 event, and the eleventh and twelfth add none.
            assertEquals(i < 10 ? 0 : 1, events("action=cro_error", "orderId=o1", "errorCode=7"));
            cro.detect("o1", new CCRCRiskSample());
        }
        // Only ten init attempts are logged, so attempts for one order stop after ten.
        assertEquals(10, logged("initState: INIT_FAILED"));
        assertEquals(0, logged("ccrcDetectResult"));
        cro.detect("o2", new CCRCRiskSample());
        // A new order restarts the retry count at one.
        assertEquals(1, cro.activeRetryCount.get());
        // The first retry, made right after init, does nothing. Moving lastInitTime back by
        // 3600001 ms makes the second one run, giving two innerInit lines counting the first init.
        cro.retryInitIfExpired();
        cro.lastInitTime -= 3600_001L;
        cro.retryInitIfExpired();
        drain();
        assertEquals(2, logged("innerInit startTime"));
    }

    @Test
    public void activationNeedsMoreFreeMemoryThanTheLimit() throws Exception {
        model();
        configJson = "{\"isCroEnable\":true,\"isCroMMControlEnable\":true,\"croMMLimit\":100}";
        CroManager cro = init(new CroManager());
        // Exactly 100L << 20 bytes free, equal to the limit, is refused with errorCode 1, while
        // one byte more passes, so free memory must exceed the limit.
        availableMemory(100L << 20);
        cro.activate("o1");
        assertEquals(1, events("action=cro_error", "orderId=o1", "errorCode=1"));
        assertEquals(-1, cro.initState.get());
        availableMemory((100L << 20) + 1);
        cro.activate("o1");
        assertEquals(1, cro.initState.get());
    }

    String[] reports() throws Exception {
        // drain lets reports queued on ThreadPoolManager go out before the list is read.
        drain();
        // The list is locked while it is copied into recordId:errorCode strings.
        synchronized (server.reports) {
            return server.reports.stream().map(r -> r.get("recordId") + ":" + r.get("errorCode")).toArray(String[]::new);
        }
    }

    CroManager reportingCro() throws Exception {
        // Port 0 with getPort puts the port the server ends up on into the report URL config.
        server = new AudioReportServer(0);
        remoteConfig("audio_record_report_url", "http://127.0.0.1:" + server.getPort() + "/audio/report");
        return init(new CroManager());
    }

    @Test
    public void sendsTheRecordsCroCouldNotCheck() throws Exception {
        CroManager cro = reportingCro();
        String record = "{\"bizType\":\"trip\",\"recordId\":11,\"audioPath\":\"/a/11.amr\",\"sampleRate\":8000,"
                + "\"channelCount\":1,\"bitDepth\":16,\"fileName\":\"11.amr\",\"durationSec\":30,\"source\":2,\"extra\":\"x\"}";
        cro.sendAudioRecordDisable(record);
        cro.sendAudioRecordDisable(record.replace("11", "12"));
        // Each disabled record is reported with errorCode 3 here, in the order it was sent.
        assertArrayEquals(new String[]{"11:3", "12:3"}, reports());
        // The report carries the record's fields, with extra sent as sceneInfo and sensitive added
        // as false.
        assertEquals("{bizType=trip, recordId=12, audioPath=/a/12.amr, channelCount=1, bitDepth=16, sensitive=false,"
                + " fileName=12.amr, durationSec=30, errorCode=3, source=2, sceneInfo=x, sampleRate=8000}",
                server.reports.get(1).toString());
        for (int i = 1; i <= 2; i++) {
            assertEquals(1, logged("sendAsrResult httpStatusCode:200, responseText:{\"received\":" + i
                    + ",\"recordId\":\"1" + i + "\",\"errorCode\":\"3\"}"));
        }
        // updateCroParams stores the raw JSON in CroInfoStore's preferences, and getCroParams
        // parses it back.
        cro.updateCroParams(record);
        assertEquals(record, ctx.getSharedPreferences(CroInfoStore.PREFERENCES_NAME, 0).getString(CroInfoStore.KEY_PARAMS, ""));
        assertEquals(11, cro.getCroParams().recordId);
    }

    @Test
    public void sendsTheFirstReasonThatHolds() throws Exception {
        configJson = "{\"isCroEnable\":true,\"isCroMMControlEnable\":true}";
        CroManager cro = reportingCro();
        // A CroManager that was never initialized sends nothing, so recordId 9 never shows up.
        new CroManager().sendAudioRecordDisable("{\"recordId\":9}");
        // Record 0 has no model and no free memory and is sent with 2. Record 1 has the model and
        // 1L << 30 bytes free and is not sent. Record 2 has no free memory again and is sent with
        // 2. Record 3 follows init with the croEnable property false and is sent with 1.
        availableMemory(0);
        cro.activate("o1");
        cro.sendAudioRecordDisable("{\"recordId\":0}");
        model();
        availableMemory(1L << 30);
        cro.activate("o1");
        cro.sendAudioRecordDisable("{\"recordId\":1}");
        availableMemory(0);
        cro.activate("o1");
        cro.sendAudioRecordDisable("{\"recordId\":2}");
        System.setProperty("ccrc.croEnable", "false");
        init(new CroManager()).sendAudioRecordDisable("{\"recordId\":3}");
        assertArrayEquals(new String[]{"0:2", "2:2", "3:1"}, reports());
    }

    @Test
    public void badJsonSendsNothing() throws Exception {
        CroManager cro = reportingCro();
        // Truncated record JSON sends nothing, and a JSON array as params leaves getCroParams
        // null.
        cro.sendAudioRecordDisable("{\"recordId\":");
        cro.updateCroParams("[]");
        assertNull(cro.getCroParams());
        assertArrayEquals(new String[0], reports());
    }
}
