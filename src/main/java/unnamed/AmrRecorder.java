/*
 * Captures 8 kHz mono 16-bit microphone audio with AudioRecord on its own thread and hands each
 * full 160-sample read to the registered listeners. When silence checking is enabled, it also
 * queues copies to a second thread that checks 120-second windows for all-zero audio. Read errors,
 * short reads, slow reads and a stopped state lead to restartRecord, to delayed retries on the
 * main looper, or to RecordManager.stopAll. Events go to EventReporter. A failed start stores a
 * per-order marker in preferences, and the next successful start reports and clears it. start must
 * run first; stop clears the shared recording flag, which ends both loops.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioRecordingConfiguration;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONObject;

public class AmrRecorder implements Runnable {


    /**
     * Guarded by synchronizing on the list itself, both in addDataListener and in run. Every
     * listener receives the same readBuffer array, and the next read overwrites it.
     */
    public final List<AudioDataListener> dataListeners = new ArrayList<AudioDataListener>();
    public final AudioManager audioManager;
    /**
     * Volatile because stop and restartRecord replace it. They can run on the record thread, the
     * silence thread or the main handler while run is reading it.
     */
    public volatile AudioRecord audioRecord = null;
    /**
     * Counts consecutive reads that returned neither 160 nor an error code. At 5000 they lead to a
     * restart.
     */
    public int invalidReadCount = 0;
    /**
     * Counts consecutive ERROR_INVALID_OPERATION or ERROR_BAD_VALUE results. At 1200 they lead to
     * a restart.
     */
    public int readErrorCount;
    public int retryCount = 0;
    public int restartCount = 0;
    public long lastReinitTime = 0;
    /**
     * Together with lastReinitTime, limits read-failure reports to one per 15 seconds.
     * lastStateErrorTime limits state reports to one per 60 seconds.
     */
    public long lastReadErrorTime = 0;
    public long lastStateErrorTime = 0;
    /**
     * Stamped just before each read, so checkReadSpeed measures how long that single read blocked.
     */
    public long lastReadTime = 0;
    public long readTimeCheckMs = 1000;
    public long slowReadCount = 0;
    /**
     * Next free slot in pcmBuffer. Only the silence thread reads or writes it.
     */
    public int bufferWriteIndex;
    /**
     * Reallocated on every startRecording. run reads 160 samples into it at a time.
     */
    public short[] readBuffer;
    public Preferences preferences;
    /**
     * 960000 samples at 8000 Hz hold 120 seconds of audio.
     */
    public final short[] pcmBuffer;
    /**
     * Set by start and cleared by stop. Both the record loop and the silence loop exit once it is
     * false.
     */
    public volatile boolean recording;
    public boolean clientSilenced;
    public int audioSource;
    /**
     * Keeps register and unregister from running twice on the same instance.
     */
    public volatile boolean callbackRegistered;
    public boolean silentCheckEnabled;
    /**
     * Stays the built-in mic until a recording callback reports a device.
     */
    public int audioDeviceType = AudioDeviceInfo.TYPE_BUILTIN_MIC;
    public Thread recordThread;
    public Thread silenceThread;
    /**
     * Delayed retries from onRecordingStateStopped run on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Only created on API 29 and later; on older versions it is null. Each configuration in the
     * list overwrites the shared fields, so the last one wins. The collected details are reported
     * under "audio_silence".
     */
    public AudioManager.AudioRecordingCallback recordingCallback = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? new AudioManager.AudioRecordingCallback() {
        @Override
        public void onRecordingConfigChanged(List<AudioRecordingConfiguration> configs) {
            try {
                StringBuilder sb = new StringBuilder();
                for (AudioRecordingConfiguration config : configs) {
                    clientSilenced = config.isClientSilenced();
                    audioSource = config.getAudioSource();
                    sb.append("ClientSilent：" + clientSilenced + ",");
                    sb.append("ClientAudioSource:" + config.getClientAudioSource() + ",");
                    sb.append("AudioSource:" + audioSource + ",");
                    sb.append("ClientAudioSessionId:" + config.getClientAudioSessionId());
                    AudioDeviceInfo deviceInfo = config.getAudioDevice();
                    if (deviceInfo != null) {
                        audioDeviceType = deviceInfo.getType();
                        sb.append(",AudioDeviceInfo:" + deviceInfo.getProductName());
                        sb.append(",AudioDeviceInfo Type:" + deviceInfo.getType());
                    }
                }
                if (audioRecord != null) {
                    sb.append(",AudioSessionId:" + audioRecord.getAudioSessionId());
                }
                if (audioManager != null) {
                    sb.append(",Mode:" + audioManager.getMode());
                }
                Map<String, String> map = new ArrayMap<>();
                map.put("action", "AmrRecorder onRecordingConfigChange");
                map.put("msg", sb.toString());
                ((EventReporter) (ServiceLocator.get(EventReporter.class))).report("audio_silence", map);
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
    } : null;
    /**
     * Unbounded queue that carries chunk copies from the record thread to the silence thread.
     */
    public final LinkedBlockingQueue<short[]> pcmQueue = new LinkedBlockingQueue<short[]>();

    public final Runnable silenceChecker = new Runnable() {
        // Acts only when calculateDb returns exactly 0. It reports the audio state, then restarts
        // recording unless the app is in the background or the mode is a call or communication
        // mode.
        public final void checkSilence(short[] buffer) {
            if (0 == calculateDb(buffer)) {
                Map<String, String> map = new ArrayMap<>();
                map.put("action", "AmrRecorder SilentTime");
                map.put("ClientSilent", "" + clientSilenced);
                map.put("AudioDeviceInfoType", "" + audioDeviceType);
                map.put("AppEnterBackground", "" + AppStateMonitor.isInBackground());
                map.put("AudioSource", "" + audioSource);
                // Stays 0 (MODE_NORMAL) when audioManager is null or getMode throws, so that
                // failure does not block a restart.
                int mode = 0;
                if (audioManager != null) {
                    try {
                        mode = audioManager.getMode();
                        map.put("MicrophoneMute", "" + audioManager.isMicrophoneMute());
                        map.put("Mode", "" + mode);
                        map.put("BluetoothScoOn", "" + audioManager.isBluetoothScoOn());
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                    }
                }
                ((EventReporter) (ServiceLocator.get(EventReporter.class))).report("audio_silence", map);
                if (!AppStateMonitor.isInBackground() && mode != AudioManager.MODE_IN_CALL && mode != AudioManager.MODE_IN_COMMUNICATION) {
                    // Runs on the silence thread, so the AudioRecord is replaced from here while
                    // run keeps reading the volatile field.
                    restartRecord("SilentReStart");
                }
            }
        }

        // 计算分贝
        public final double calculateDb(short[] data) {
            // checkSilence acts only on an exact 0, which needs amp to be 0: every sample must
            // come out 0, and -1 (65535) folds to 0.
            double amp = 0.0;
            // 获取16bit音频分贝
            for (int i = 0; i < data.length; i++) {
                // Folds negative samples onto magnitudes: -1 becomes 65535 and then 0, and -32768
                // becomes 32768 and then 32767.
                int pcm16bit = data[i] & 0xFFFF;
                if (pcm16bit >= 32768) {
                    pcm16bit = 65535 - pcm16bit;
                }
                amp += Math.abs(pcm16bit);
            }
            // Averaged over data.length. With 960000 samples, a sum of 960,000 gives amp 1, and the
            // result is about 3.01.
            amp = amp / data.length;
            // Adding 1 before the log maps a silent buffer (amp 0) to exactly 0 dB.
            return Math.log10(1.0 + amp) * 10.0;
        }

        @Override
        public void run() {
            while (recording) {
                try {
                    // 将PCM数据存放至缓冲区以进行其他操作
                    short[] pcmData = pcmQueue.take();
                    // With 160-sample chunks the buffer fills exactly to 960000 after 6000 chunks.
                    // Chunk 6001 then triggers a check of the full window and writing restarts at
                    // 0.
                    if (960000 - bufferWriteIndex >= pcmData.length) {
                        System.arraycopy(pcmData, 0, pcmBuffer, bufferWriteIndex, pcmData.length);
                        bufferWriteIndex += pcmData.length;
                    } else {
                        // Runs synchronously on this thread, so dequeuing pauses while a silence
                        // report or restart runs.
                        checkSilence(pcmBuffer);
                        System.arraycopy(pcmData, 0, pcmBuffer, 0, pcmData.length);
                        bufferWriteIndex = pcmData.length;
                    }
                } catch (Exception e) {
                    ErrorLogger.log(e);
                    // stop interrupts this thread while it waits in take. recording is already
                    // false by then, so the loop ends.
                    Thread.currentThread().interrupt();
                }
            }
        }
    };

    public AmrRecorder(final AppContextProvider context) {
        this.audioManager = (AudioManager) context.getContext().getSystemService(Context.AUDIO_SERVICE);
        // Allocated once and reused across restarts.
        pcmBuffer = new short[960000];
    }

    private void retryStartRecording() {
        // Goes back through startRecording, which reuses the existing AudioRecord when it is not
        // null.
        startRecording();
    }

    /**
     * Reports the reason, then unregisters, stops, releases and nulls the AudioRecord so
     * startRecording builds a new one. Teardown failures are only logged, and the start still
     * happens. restartCount is reset so any later stopped-state backoff begins again at 2 seconds.
     */
    public final void restartRecord(String reason) {
        try {
            Map<String, String> map = new ArrayMap<>();
            map.put("action", "AmrRecorder reStartRecord");
            map.put("reason", reason);
            ((EventReporter) (ServiceLocator.get(EventReporter.class))).report("audio_record", map);
            unregisterRecordingCallback();
            this.audioRecord.stop();
            this.audioRecord.release();
            this.audioRecord = null;
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        restartCount = 0;
        startRecording();
    }


    /**
     * 开始录制
     */
    public final void startRecording() {
        // A result of zero or a negative error code means the configuration is unsupported, which
        // takes the else branch.
        int minBufferSize = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        if (minBufferSize > 0) {
            // getMinBufferSize returns bytes; each 16-bit sample takes two of them.
            readBuffer = new short[minBufferSize / 2];
            try {
                if (audioRecord == null) {
                    audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000,
                            AudioFormat.CHANNEL_IN_MONO,
                            AudioFormat.ENCODING_PCM_16BIT, minBufferSize);
                }
                // Registered before startRecording so that configuration changes during the start
                // are reported.
                registerRecordingCallback();
                audioRecord.startRecording();
                int recordingState = audioRecord.getRecordingState();
                // A STOPPED state right after starting counts as a failed start. It unregisters
                // the callback, schedules a backed-off retry and saves the no-recording marker.
                if (recordingState == AudioRecord.RECORDSTATE_STOPPED) {
                    unregisterRecordingCallback();
                    onRecordingStateStopped();
                    saveNoRecordingInfo("RECORDSTATE_STOPPED");
                } else {
                    // Reached on any other state; a successful start flushes a marker left by an
                    // earlier failure.
                    reportNoRecordingInfo();
                }
            } catch (IllegalArgumentException | IllegalStateException e) {
                String errMsg = e.getMessage();
                if (errMsg == null) {
                    errMsg = "null";
                }
                reportInitError(errMsg);
                // Construction or start errors end all recording instead of retrying.
                RecordManager.getInstance().stopAll();
                saveNoRecordingInfo("EXCEPTION");
            }
        } else {
            reportInitError("minBufferSize:" + minBufferSize);
            RecordManager.getInstance().stopAll();
            saveNoRecordingInfo("NO_BUFFER_SIZE");
        }
    }

    public final void onRecordingStateStopped() {
        reportInitError("RecordingState AudioRecord.RECORDSTATE_STOPPED :" + recording);
        // Retries only while recording; after stop, a stopped state is just reported.
        if (recording) {
            restartCount++;
            // The delay grows linearly: 2 s, 4 s … 14 s for the 7th try; the 8th consecutive stop
            // gives up. Only restartRecord and start reset the count, not a successful start.
            long delay = 2000 * restartCount;
            if (restartCount < 8) {
                handler.postDelayed(() -> retryStartRecording(), delay);
            } else {
                reportInitError("RecordingState STOP");
                RecordManager.getInstance().stopAll();
            }
        }
    }

    /**
     * Looked up once and cached for later calls.
     */
    public final Preferences getPreferences() {
        if (preferences == null) {
            preferences = ((PreferenceProvider) (ServiceLocator.get(PreferenceProvider.class))).get(StorageType.SharedPreferences.toString());
        }
        return preferences;
    }

    public final void reportReInit(int read, String msg) {
        Map<String, String> map = new ArrayMap<>();
        map.put("action", "AudioRecord.reInit");
        map.put("msg", msg);
        map.put("tryCount", "" + retryCount);
        map.put("read", "" + read);
        map.put("AppEnterBackground", "" + AppStateMonitor.isInBackground());
        ((EventReporter) (ServiceLocator.get(EventReporter.class))).report("audio_record", map);
    }

    public final void reportInitError(String errorInfo) {
        Map<String, String> map = new ArrayMap<>();
        map.put("action", "AudioRecord.Init");
        map.put("msg", "初始化异常导致停止录音");
        map.put("detailMessage", errorInfo);
        // Includes whether RECORD_AUDIO is granted, to tell permission failures apart from device
        // failures.
        map.put("hasPermission", "" + ((PermissionChecker) (ServiceLocator.get(PermissionChecker.class))).hasPermissions(new String[]{Manifest.permission.RECORD_AUDIO}));
        map.put("AppEnterBackground", "" + AppStateMonitor.isInBackground());
        ((EventReporter) (ServiceLocator.get(EventReporter.class))).report("audio_record", map);
    }

    /**
     * Stores "orderId&millis&reason". When the stored entry already belongs to the current order
     * it returns early, so only the first failure per order is kept. An empty order id saves
     * nothing.
     */
    public final void saveNoRecordingInfo(String reason) {
        final String orderId = RecordManager.getInstance().getOrderId();
        String value = getPreferences().getString("NoRecodingInfo", "");
        if (!TextUtils.isEmpty(value) && value.split("&")[0].equals(orderId)) {
            return;
        }
        if (!TextUtils.isEmpty(orderId)) {
            long startTimeMillis = System.currentTimeMillis();
            value = orderId + "&" + startTimeMillis + "&" + reason;
            getPreferences().putString("NoRecodingInfo", value);
        }

    }

    public final void reportNoRecordingInfo() {
        String data = getPreferences().getString("NoRecodingInfo", "");
        if (!TextUtils.isEmpty(data)) {
            String[] tempData = data.split("&");
            // An entry that does not split into exactly three parts (for example, an order id that
            // contains "&") is dropped without a report, because the key is removed either way.
            if (tempData.length == 3) {
                Map<String, String> map = new ArrayMap<>();
                map.put("action", "NoRecodingInfo");
                map.put("orderId", tempData[0]);
                map.put("startTime", tempData[1]);
                map.put("reason", tempData[2]);
                map.put("endTime", System.currentTimeMillis() + "");
                ((EventReporter) (ServiceLocator.get(EventReporter.class))).report("audio_record", map);
            }
            getPreferences().remove("NoRecodingInfo");
        }
    }

    public void stop() {
        // Returns early when not recording, so repeated calls release nothing twice.
        if (!recording) {
            return;
        }
        invalidReadCount = 0;
        // Cleared before the interrupts so that both loops see it when they wake.
        recording = false;
        unregisterRecordingCallback();
        if (recordThread != null) {
            recordThread.interrupt();
            recordThread = null;
        }
        if (silenceThread != null) {
            silenceThread.interrupt();
            silenceThread = null;
        }
        if (this.audioRecord != null) {
            try {
                // stop can throw IllegalStateException; it is caught so release still runs.
                this.audioRecord.stop();
            } catch (IllegalStateException e) {
                ErrorLogger.log(e);
            }
            this.audioRecord.release();
            this.audioRecord = null;
        }
        Map<String, String> map = new ArrayMap<>();
        map.put("action", "AmrRecorder stop");
        ((EventReporter) (ServiceLocator.get(EventReporter.class))).report("audio_record", map);
    }

    /**
     * Reports every call, even a rejected one, and returns early when already recording.
     */
    public void start() {
        Map<String, String> map = new ArrayMap<>();
        map.put("action", "AmrRecorder.start()");
        map.put("mIsRecording", "" + recording);
        if (recording) {
            map.put("msg", "mIsRecording == true，return");
            ((EventReporter) (ServiceLocator.get(EventReporter.class))).report("audio_record", map);
            return;
        } else {
            ((EventReporter) (ServiceLocator.get(EventReporter.class))).report("audio_record", map);
        }
        invalidReadCount = 0;
        readErrorCount = 0;
        retryCount = 0;
        restartCount = 0;
        // Set before startRecording so that a STOPPED state at start schedules retries rather than
        // being ignored.
        recording = true;
        startRecording();
        // The thread starts even when startRecording failed. run then waits in its state check
        // until recording is cleared.
        recordThread = new Thread(this);
        recordThread.start();
        // Needs both the remote flag and API 29, and is decided only after the record thread is
        // running.
        silentCheckEnabled = isSilentCheckConfigured() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
        readTimeCheckMs = getReadTimeCheck();
        if (silentCheckEnabled) {
            silenceThread = new Thread(silenceChecker);
            silenceThread.start();
        }
    }

    @Override
    public void run() {
        Map<String, String> map = new ArrayMap<>();
        map.put("action", "AmrRecorder Thread run()");
        map.put("pcmConsumerSize", "" + dataListeners.size());
        ((EventReporter) (ServiceLocator.get(EventReporter.class))).report("audio_record", map);
        while (recording) {
            try {
                // While the instance is missing or not recording, it loops without reading and
                // reports the state at most once a minute.
                if (audioRecord == null
                        || audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                    if (System.currentTimeMillis() - lastStateErrorTime > 60 * 1000) {
                        lastStateErrorTime = System.currentTimeMillis();
                        Map<String, String> map2 = new ArrayMap<>();
                        map2.put("action", "AudioRecord.StateError");
                        map2.put("state",
                                (audioRecord != null ? "" + audioRecord.getRecordingState() : "error null"));
                        ((EventReporter) (ServiceLocator.get(EventReporter.class))).report("audio_record", map2);
                    }
                    continue;
                }
                lastReadTime = System.currentTimeMillis();
                // 160 samples are 20 ms at 8000 Hz.
                int read = audioRecord.read(readBuffer, 0, 160);
                // 1200 consecutive error codes trigger a restart, and the report about it is
                // limited to one per 15 seconds.
                if (read == AudioRecord.ERROR_INVALID_OPERATION || read == AudioRecord.ERROR_BAD_VALUE) {
                    readErrorCount++;
                    if (readErrorCount >= 1200) {
                        if (System.currentTimeMillis() - lastReinitTime > 15 * 1000) {
                            lastReinitTime = System.currentTimeMillis();
                            reportReInit(read, "error code");
                        }
                        restartRecord("ERROR CODE:" + read);
                        readErrorCount = 0;
                    }
                    continue;
                }
                // Any non-error result, including a short read, clears the error streak.
                readErrorCount = 0;
                // Only full 160-sample reads count as data; shorter or zero-length reads count
                // towards invalidReadCount.
                if (read == 160) { //有效数据
                    invalidReadCount = 0;
                    checkReadSpeed();
                    synchronized (dataListeners) {
                        // 通知消费者消费数据
                        for (AudioDataListener consumer : dataListeners) {
                            consumer.onAudioData(readBuffer, read);
                        }
                    }
                    if (silentCheckEnabled) {
                        try {
                            // A copy is needed because the next read overwrites readBuffer.
                            pcmQueue.put(Arrays.copyOf(readBuffer, read));
                        } catch (InterruptedException e) {
                            ErrorLogger.log(e);
                            Thread.currentThread().interrupt();
                        }
                    }
                } else if (++invalidReadCount >= 5000) {
                    if (System.currentTimeMillis() - lastReadErrorTime > 15 * 1000) {
                        lastReadErrorTime = System.currentTimeMillis();
                        reportReInit(read, "read != 160");
                    }
                    // Only start resets retryCount. Tries 1 to 39 restart, and the 20th is also
                    // reported; the 40th stops all recording and ends this thread.
                    retryCount++;
                    if (retryCount % 20 == 0) {
                        reportReInit(read, "try 20, stop + start");
                    }
                    if (retryCount % 40 != 0) {
                        restartRecord("read = " + read);
                        invalidReadCount = 0;
                    } else {
                        reportReInit(read, "try 40, stop ALL");
                        RecordManager.getInstance().stopAll();
                        break;
                    }
                }
            } catch (Exception e) {
                Map<String, String> map2 = new ArrayMap<>();
                map2.put("action", "AmrRecorder.run()_Exception");
                map2.put("exception", e.getMessage());
                ((EventReporter) (ServiceLocator.get(EventReporter.class))).report("audio_record", map2);
            }
        }
    }

    /**
     * Uses lastReadTime, stamped before the read, so the interval is how long the last read
     * blocked. In the foreground with the default 1000 ms, two reads in a row taking 1200 ms
     * trigger a restart. A fast read in between resets the count.
     */
    public final void checkReadSpeed() {
        long curTime = System.currentTimeMillis();
        long interval = curTime - lastReadTime;
        //一段时间没有读取数据，准备重启录音
        if (!AppStateMonitor.isInBackground() && interval > readTimeCheckMs) {
            slowReadCount++;
            if (slowReadCount >= 2) {
                slowReadCount = 0;
                restartRecord("read data more than " + interval);
            }
        } else {
            slowReadCount = 0;
        }
    }

    public final void unregisterRecordingCallback() {
        // The flag skips the call when nothing is registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && callbackRegistered) {
            audioRecord.unregisterAudioRecordingCallback(recordingCallback);
            callbackRegistered = false;
        }
    }

    public final void registerRecordingCallback() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !callbackRegistered) {
            try {
                // Callbacks arrive on a pool thread, so the callback fields are written off the
                // main thread.
                audioRecord.registerAudioRecordingCallback(AsyncTask.THREAD_POOL_EXECUTOR, recordingCallback);
                callbackRegistered = true;
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
    }

    public void addDataListener(AudioDataListener consumer) {
        // Null listeners are ignored, and duplicates are detected with contains.
        if (consumer == null) {
            return;
        }
        synchronized (dataListeners) {
            if (!dataListeners.contains(consumer))
                dataListeners.add(consumer);
        }
    }

    public int getReadTimeCheck() {
        int readTimeCheck = 1000;
        try {
            // The remote value holds JSON whose "nativeAudio" field is itself a JSON string. A
            // missing key gives "", which fails to parse, so the default of 1000 ms is kept on any
            // failure.
            JSONObject json_main = new JSONObject(((RemoteConfig) (ServiceLocator.get(RemoteConfig.class))).getString("ajx_cloud_nativeDepend", ""));
            String nativeAudio = json_main.optString("nativeAudio");
            JSONObject object = new JSONObject(nativeAudio);
            readTimeCheck = object.optInt("readTimeCheck", 1000);
        } catch (Exception e) {

        }
        return readTimeCheck;
    }

    public boolean isSilentCheckConfigured() {
        boolean isSilentCheckOn = false;
        try {
            JSONObject json_main = new JSONObject(((RemoteConfig) (ServiceLocator.get(RemoteConfig.class))).getString("ajx_cloud_nativeDepend", ""));
            String nativeAudio = json_main.optString("nativeAudio");
            JSONObject object = new JSONObject(nativeAudio);
            // Only the value 1 enables checking. A missing key gives 0, and parse failures leave
            // it off.
            int isSilentCheck = object.optInt("isOpenSilentCheck");
            if (isSilentCheck == 1) {
                isSilentCheckOn = true;
            }
        } catch (Exception e) {

        }
        return isSilentCheckOn;
    }

}
