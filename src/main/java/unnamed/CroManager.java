/*
 * Drives one shared detection service through its life. initialize stores the context and
 * dependencies, picks a business name and calls init. init checks the memory config and then, on a
 * pool thread, initialises the service once location and a city code are available. Record start
 * and stop events call activate and deactivate, and detect forwards risk samples only after the
 * service reports activation through ccrcCallback, retrying activation for each new order up to
 * ten failures. State is shared through volatile flags and atomic counters, and orderId ties every
 * status report to the current order.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.security.ccrc.enums.InitState;
import com.alibaba.security.ccrc.interfaces.OnCcrcCallback;
import com.alibaba.security.ccrc.model.InitResult;
import com.alibaba.security.ccrc.service.CcrcContext;
import com.alibaba.security.ccrc.service.CcrcDetectResult;
import com.alibaba.security.ccrc.service.CcrcService;
import com.alibaba.security.wukong.model.CCRCRiskSample;

import java.io.File;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class CroManager {

    public String bizName = "ccrc_gd_travelsafety_driving_recording";
    /**
     * Set only at the end of innerInit, after prepare returns, and cleared by retryInitIfExpired;
     * read without a lock by the guards that turn most public methods into no-ops before init.
     */
    public volatile boolean hasInited;
    // -1: not activated yet or deactivated, 0: activation failed, 1: activated
    public AtomicInteger initState = new AtomicInteger(-1);
    /**
     * Counts failed activations for the current order: onInit increments it, a success or a new
     * order id resets it to 0, and detect stops triggering activate once it reaches 10.
     */
    public final AtomicInteger activeRetryCount = new AtomicInteger(0);

    /**
     * Written by the config callback below; until that callback reports true, activate and detect
     * return early.
     */
    public volatile boolean croEnableForDevice;
    /**
     * Starts true and is recomputed on each activate that gets past the init and device checks;
     * sendAudioRecordDisable reads the last value.
     */
    public volatile boolean memoryAvailable = true;
    /**
     * Refreshed on every innerInit call, even one that returns because init already happened;
     * retryInitIfExpired measures its hour from this value.
     */
    public volatile long lastInitTime;
    public volatile CroRecordInfo croRecordInfo;
    public RecordEventListener recordListener;
    public PcmDataConsumer pcmConsumer;
    public Context context;
    public CcrcService ccrcService;

    public String orderId = null;
    public long orderIdChangeTime = 0L;

    public RecordConfigProvider dependencies;

    /**
     * Passed to CcrcContext.init in innerInit, so the device flag can only be set after init has
     * started.
     */
    public final CcrcCallbackManager ccrcCallbackManager = new CcrcCallbackManager(
            new CcrcCallbackManager.ConfigResponseCallback() {
                @Override
                public void onCroEnableResult(boolean enabled) {
                    log("CroManager#onConfigResponse isCroEnableForCurrentDevice:" + enabled);
                    croEnableForDevice = enabled;
                }
            }
    );

    public final OnCcrcCallback ccrcCallback = new OnCcrcCallback() {
        @Override
        public void onDetectResult(CcrcDetectResult ccrcDetectResult) {
            log("CroManager#activateCcrcService ccrcDetectResult: " + ccrcDetectResult);
        }

        @Override
        public void onInit(InitState initState, InitResult initResult) {
            log("CroManager#activateCcrcService onInit initState: " + initState + ", initResult: " + initResult);
            // Both a fresh success and an already initialised service count as activated.
            boolean activated = initState.equals(InitState.INIT_SUCCESS) || initState.equals(InitState.INITED);
            if (activated) {
                CroManager.this.initState.set(1);
                activeRetryCount.set(0);
                log("CroManager#CRO ASR 激活成功");
                CroStateManager.getInstance().notifyCroActivated(orderId);
            } else {
                CroManager.this.initState.set(0);
                int currentRetryCount = activeRetryCount.incrementAndGet();
                log("CroManager#CRO ASR 激活失败 mActiveRetryCount: " + currentRetryCount);
                // Fires only when the count reaches exactly 10; later failures push it past 10 and
                // report nothing more.
                if (currentRetryCount == 10) {
                    // An empty model cache means activation cannot succeed
                    if (FileSizeUtils.getFileSize(new File(context.getExternalCacheDir() + "/cro_asr")) <= 0) {
                        CroStateManager.getInstance().reportCroError(orderId, 7);
                    } else {
                        // With a non-empty cache the failure is not reported as an error, and the
                        // start notification is sent instead.
                        CroStateManager.getInstance().notifyCroStart(orderId);
                    }
                }
            }
        }
    };

    public CroManager() {}

    public static CroManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * INSTANCE is built when the JVM first initialises this holder class, which happens once under
     * the class-init lock, so getInstance needs no synchronisation.
     */
    public static final class SingletonHolder {
        public static final CroManager INSTANCE = new CroManager();

        public static CroManager getInstance() {
            return INSTANCE;
        }
    }

    public boolean isDebug() {
        CroLogger logger = dependencies.getCroLogger();
        return logger != null && logger.isDebug();
    }

    public CroRecordInfo getCroParams() {
        return croRecordInfo;
    }

    public LocationInfo getLocationInfo() {
        return dependencies.getLocationInfo();
    }

    /**
     * The hasInited check here is only a fast, unlocked exit; the binding check is repeated inside
     * the synchronized innerInit.
     */
    public final void init(final Context context) {
        if (hasInited) {
            return;
        }
        if (!getMemoryConfig().isCroEnabled()) {
            log("CroManager#init isCroEnable: false!");
            return;
        }
        log("CroManager#init called");
        // Init runs on a pool thread, so registerListeners below may run before it finishes; a
        // record start arriving then reaches activate, which logs and returns because hasInited is
        // still false.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                doInitWithLocation(context);
            }
        });
        registerListeners();
    }

    private void doInitWithLocation(Context context) {
        LocationInfo locationInfo = getLocationInfo();
        String cityCode = locationInfo.getCityCode();
        // Reports init failure code 2 and skips init when location is off or the city code is null
        // or empty.
        if (!locationInfo.isLocationEnabled() || TextUtils.isEmpty(cityCode)) {
            CroStateManager.getInstance().reportInitFail(2);
            log("CroManager# 司机端未登录或未开启位置权限或未获取到城市编码不执行CRO ASR初始化");
            return;
        }
        log("CroManager#init");
        innerInit(context);
        log("CroManager#init: cityCode=" + cityCode + ", adCode=" + locationInfo.getAdCode());
    }

    /**
     * Before init the listener is dropped silently, not queued, so callers must add it again after
     * init.
     */
    public void addDataListener(PcmDataListener listener) {
        if (!hasInited) {
            return;
        }
        ccrcCallbackManager.registerListener(listener);
    }

    public void detect(String orderId, CCRCRiskSample sample) {
        updateOrderId(orderId);
        log("CroManager#detect orderId：" + orderId + ", sample: " + sample);
        if (!hasInited) {
            log("CroManager#detect mHasInited: false");
            return;
        }
        if (!croEnableForDevice) {
            log("CroManager#detect isCroEnableForCurrentDevice: false!");
            return;
        }
        // While not activated the sample is not sent to the service; the call only triggers
        // another activation attempt, and once ten failures are counted it is dropped without one.
        if (isNotActivated()) {
            if (activeRetryCount.get() < 10) {
                log("CroManager#detect croInitSuccess: " + initState.get() + ", mActiveRetryCount: " + activeRetryCount);
                activate(orderId);
            }
            return;
        }
        // Exceptions from the service are logged and swallowed, so a failing sample never reaches
        // the caller.
        try {
            ccrcService.detect(sample);
        } catch (Exception e) {
            log("CroManager#detect exception: " + e);
        }
    }

    public final boolean isMemoryAvailable() {
        MemoryConfig memoryConfig = getMemoryConfig();
        // With the limit switched off the check always passes and no memory info is read.
        if (!memoryConfig.isMemoryLimitEnabled()) {
            log("CroManager#activateCcrcService isCroMMControlEnable: false!");
            return true;
        }
        ActivityManager.MemoryInfo memoryInfo = MemoryInfoProvider.getMemoryInfo(context);
        // The long literals make the product long; a limit of 300 MB becomes 314,572,800 bytes.
        long memoryLimitBytes = memoryConfig.memoryLimitMb * 1024L * 1024L;
        boolean result = true;
        // Missing memory info leaves the result true; otherwise available memory must be strictly
        // above the limit.
        if (memoryInfo != null) {
            result = memoryInfo.availMem > memoryLimitBytes;
            log("CroManager#activateCcrcService totalMemoryBytes=" + memoryInfo.totalMem
                    + ", availMemoryBytes=" + memoryInfo.availMem
                    + ", croMMLimitAndBytes=" + memoryLimitBytes
                    + ", isEnable=" + result);
        }
        return result;
    }

    public final boolean isNotActivated() {
        return initState.get() != 1;
    }

    /**
     * Synchronized so two concurrent callers cannot both initialise the service; the second sees
     * hasInited true and returns.
     */
    public final synchronized void innerInit(Context context) {
        log("CroManager#innerInit mHasInited:" + hasInited);
        lastInitTime = System.currentTimeMillis();
        if (hasInited) {
            return;
        }
        log("CroManager#CRO ASR innerInit startTime: " + System.currentTimeMillis());
        // The context must be initialised before getService; hasInited is set only after prepare,
        // so an exception in these steps leaves init able to run again.
        CcrcContext.init(context, ccrcCallbackManager);
        CcrcContext.setLogEnable(isDebug());
        ccrcService = CcrcService.getService(bizName);
        ccrcService.enableRiskEncrypt(false);
        ccrcService.prepare();
        hasInited = true;
        log("CroManager#CRO ASR innerInit endTime: " + System.currentTimeMillis());
    }

    public RecordConfig getRecordConfig() {
        return dependencies.getRecordConfig();
    }

    /**
     * The null checks make this idempotent: a repeated init, such as from retryInitIfExpired, adds
     * no second record listener or PCM consumer.
     */
    public final void registerListeners() {
        if (recordListener == null) {
            recordListener = new RecordEventListener() {
                @Override
                public void onRecordStop(String orderId) {
                    log("CroManager#onConfigResponse onRecordStop orderId:" + orderId);
                    deactivate();
                }

                @Override
                public void onRecordStart(String orderId) {
                    log("CroManager#onConfigResponse onRecordStart orderId:" + orderId);
                    activate(orderId);
                }
            };
            getRecordController().addRecordListener(recordListener);
        }

        if (pcmConsumer == null) {
            log("CroManager#onConfigResponse addPcmConsumer");
            pcmConsumer = new PcmDataConsumer();
            getRecordController().addPcmConsumer(pcmConsumer);
            getRecordController().registerPcmConsumer(pcmConsumer);
        }
    }

    /**
     * Every log, and so nearly every method here, reads dependencies, which stays null until
     * initialize runs.
     */
    public void log(String message) {
        CroLogger logger = dependencies.getCroLogger();
        if (logger != null) {
            logger.log(message);
        }
    }

    public RecordController getRecordController() {
        return dependencies.getRecordController();
    }

    public void releaseCallbacks() {
        ccrcCallbackManager.releaseCallbacks();
    }

    public void retryInitIfExpired() {
        // Only after a failed activation, and only once the last init is over an hour old
        if (initState.get() != 0) {
            return;
        }
        long retryIntervalMs = 3600_000L;
        // With lastInitTime at T, a call at T plus 3,600,001 ms reaches init, while one at exactly
        // T plus one hour does not; a zero time means innerInit never ran.
        if (lastInitTime > 0 && (System.currentTimeMillis() - lastInitTime) > retryIntervalMs) {
            // A failed activation means init has run, so the flag is cleared for init to run again.
            hasInited = false;
            // init checks the memory config again and re-enters innerInit on a pool thread, which
            // initialises the service anew.
            init(context);
        }
    }

    public final void updateOrderId(String orderId) {
        // Empty ids and a repeat of the current id are ignored, so the retry count and the
        // reported flag reset only when the order really changes.
        if (!TextUtils.isEmpty(orderId) && !orderId.equals(this.orderId)) {
            this.orderId = orderId;
            activeRetryCount.set(0);
            CroStateManager.getInstance().reported = false;
            orderIdChangeTime = System.currentTimeMillis();
            // In these states activate returns before reaching the service, so no onInit callback
            // will follow for this order; the start notification is sent here directly.
            if (!hasInited || !croEnableForDevice) {
                CroStateManager.getInstance().notifyCroStart(this.orderId);
            }
        }
    }

    public void activate(String orderId) {
        updateOrderId(orderId);
        if (!hasInited) {
            log("CroManager#activateCcrcService mHasInited: false!");
            return;
        }
        if (!croEnableForDevice) {
            log("CroManager#activateCcrcService isCroEnableForCurrentDevice: false!");
            return;
        }
        // Recomputed on every attempt, so a low-memory result is not sticky; when low, error 1 is
        // reported for the current order and activation is skipped.
        memoryAvailable = isMemoryAvailable();
        if (!memoryAvailable) {
            CroStateManager.getInstance().reportCroError(this.orderId, 1);
            log("CroManager#activateCcrcService isMemoryAvailableForCro: false!");
            return;
        }
        // deactivate clears orderId, so it is saved first and restored to keep the new order after
        // restarting the service.
        if (ccrcService.isActivate()) {
            String activeOrderId = this.orderId;
            deactivate();
            this.orderId = activeOrderId;
        }
        // A null order id falls back to a random UUID as the pid.
        CcrcService.Config ccrcConfig = new CcrcService.Config.Builder()
                .setPid(orderId == null ? UUID.randomUUID().toString() : orderId)
                .build();
        try {
            // Success or failure arrives later through ccrcCallback.onInit, which updates
            // initState and the retry count.
            ccrcService.activate(ccrcConfig, ccrcCallback);
        } catch (Exception e) {
            log("CroManager#activateCcrcService exception: " + e);
        }
    }

    /**
     * Like addDataListener, ignored before init.
     */
    public void removeDataListener(PcmDataListener listener) {
        if (!hasInited) {
            return;
        }
        ccrcCallbackManager.unregisterListener(listener);
    }

    public AudioConfig getAudioConfig() {
        return dependencies.getAudioConfig();
    }

    public void setExtraInfo(Map<String, String> extraInfo) {
        CroLogger logger = dependencies.getCroLogger();
        if (logger != null) {
            logger.setExtraInfo(extraInfo);
        }
    }

    public void sendAudioRecordDisable(String audioRecordStr) {
        if (!hasInited) {
            return;
        }
        // Nothing is reported when the device is enabled, memory was available at the last
        // activate and activation succeeded.
        boolean croEnabled = croEnableForDevice && memoryAvailable &&
                initState.get() == 1;
        if (croEnabled) {
            return;
        }
        // When fromJson returns null, nothing is reported.
        CroRecordInfo croRecordInfo = CroRecordInfo.fromJson(audioRecordStr);
        if (croRecordInfo != null) {
            log("CroManager# audioRecordCRODisable: " + audioRecordStr);
            String bizType = croRecordInfo.bizType;
            // Concatenating with an empty string turns the record id into a string whatever its
            // type.
            String recordId = croRecordInfo.recordId + "";
            String audioPath = croRecordInfo.audioPath;
            int sampleRate = croRecordInfo.sampleRate;
            int channelCount = croRecordInfo.channelCount;
            int bitDepth = croRecordInfo.bitDepth;
            String fileName = croRecordInfo.fileName;
            int duration = croRecordInfo.durationSec;
            int audioSourceFrom = croRecordInfo.source;
            String sceneInfo = croRecordInfo.extra;
            // Why CRO was skipped: 1 disabled for device, 2 low memory, 3 not activated
            int errorCode = -1;
            // The first failing check wins, so a device that is both disabled and low on memory
            // reports 1.
            if (!croEnableForDevice) {
                errorCode = 1;
            } else if (!memoryAvailable) {
                errorCode = 2;
            } else if (isNotActivated()) {
                errorCode = 3;
            }
            HttpResponseListener httpResponseListener = new HttpResponseListener() {
                @Override
                public void onResponse(int httpStatusCode, String responseText) {
                    log("CroManager# audioRecordCRODisable sendAsrResult httpStatusCode:" +
                            httpStatusCode + ", responseText:" + responseText);
                }
            };
            // The response is only logged; a failed upload is not retried here.
            AudioRecordReporter.report(null, bizType, recordId, audioPath,
                    channelCount, bitDepth, false, fileName, duration, errorCode,
                    audioSourceFrom, sceneInfo, sampleRate, httpResponseListener);
        }
    }

    public void updateCroParams(String croParamJson) {
        // The raw JSON is stored before parsing, so it is kept even if parsing yields null.
        CroInfoStore.getInstance().save(croParamJson);
        croRecordInfo = CroRecordInfo.fromJson(croParamJson);
    }

    /**
     * Parsed from the holder's JSON on every call, so config changes take effect at the next
     * check; without a holder a default MemoryConfig is used.
     */
    public MemoryConfig getMemoryConfig() {
        ConfigHolder configHolder = dependencies.getConfigHolder();
        if (configHolder != null) {
            return MemoryConfig.fromJson(configHolder.getConfigJson());
        }
        return new MemoryConfig();
    }

    /**
     * The order id is cleared even when not initialised, so the next updateOrderId with the same
     * id counts as new. The activation state goes back to not activated, so detect activates again.
     */
    public void deactivate() {
        orderId = null;
        initState.set(-1);
        log("CroManager#deactivateCcrcService");
        if (!hasInited) {
            return;
        }
        try {
            ccrcService.deActivate();
        } catch (Exception e) {
            log("CroManager#deactivateCcrcService exception: " + e);
        }
    }

    /**
     * Must run before any other method, since log, the config getters and init all read
     * dependencies; context and dependencies are therefore set before init.
     */
    public void initialize(AppContextProvider contextProvider, RecordConfigProvider dependencies) {
        this.context = contextProvider.getContext();
        this.dependencies = dependencies;
        CroLogger logger = dependencies.getCroLogger();
        // The alternate business name is chosen only when a logger exists and reports not being in
        // drive mode, and it is set before init because innerInit passes it to getService.
        boolean isCityMode = logger != null && !logger.isDriveMode();
        if (isCityMode) {
            bizName = "ccrc_pre_gaode_drive_audio_erhuan";
        }
        init(context);
        AudioRecordReporter.init();
    }
}
