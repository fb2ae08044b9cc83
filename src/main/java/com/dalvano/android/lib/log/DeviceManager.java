/*
 * Runs one device session at a time. A start call records the session type and listener, then
 * launches a DeviceDiscoveryManager. That manager reports a controller through onDeviceFound,
 * which stops discovery. For session types that need a device, onDeviceFound also creates a
 * DeviceSession, loads calibration and connects. Controller events are re-posted to the
 * main-looper Handler, and the other callback overrides publish incoming values into
 * MutableLiveData fields for observers. The shared state is sessionType, listener,
 * discoveryManager, deviceController and session. stopSession resets all of them and clears every
 * LiveData, and startSession throws while a listener is still attached.
 */
package com.dalvano.android.lib.log;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;

import androidx.annotation.Keep;
import androidx.lifecycle.MutableLiveData;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.data.DeviceRepository;
import com.dalvano.android.models.Device;
import com.dalvano.android.models.DeviceErrorCode;
import com.dalvano.android.utils.BleUuids;
import com.dalvano.android.utils.LogTagged;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the callback passed to each DeviceDiscoveryManager it creates and is passed as the first
 * argument to each DeviceSession it creates.
 */
public final class DeviceManager implements LogTagged, com.dalvano.android.lib.log.DeviceListener, DeviceSession.SessionListener {

    /**
     * Outward callbacks to the caller. onDeviceFound arrives through a posted DeviceFoundNotifier,
     * onConnected through dispatchConnected, and onDisconnected from the posted disconnect
     * runnable.
     */
    public interface DeviceListener {

        void onDeviceFound(String deviceName);

        void onConnected();

        /**
         * saveData is true only when the current session's status equals "completed" at the moment
         * the posted runnable runs.
         */
        void onDisconnected(boolean saveData);
    }

    /**
     * Notified after the device has disconnected.
     */
    public interface DisconnectCallback {

        /**
         * Invoked from the same posted runnable, right after the listener, and it fires even when
         * no listener is attached.
         */
        void onDisconnect();
    }

    /**
     * Forwards controller events to the current session on the main thread.
     */
    public final class DeviceControllerCallbacks extends ControllerListenerAdapter {

        /**
         * The state is set on the thread that delivers the controller event, while the listener
         * notification is posted so onConnected reaches the listener on the main looper.
         */
        @Override
        public void onConnected() {

            getLogger().i(getInstanceId(DeviceManager.this) + " onConnect");
            getState().setValue(State.CONNECTED);
            getMainHandler().post(new Runnable() {
                @Override
                public final void run() {

                    dispatchConnected(DeviceManager.this);
                }
            });
        }

        @Override
        public void onData(final byte[] value) {

            // The byte array is captured by the runnable, but the session is looked up only when
            // it runs, so data arriving after stopSession cleared the session is dropped.
            getMainHandler().post(new Runnable() {
                @Override
                public final void run() {

                    DeviceSession deviceSession = getSession();
                    if (deviceSession != null) deviceSession.handleValue(value);
                }
            });
        }

        @Override
        public void onDisconnected() {

            getLogger().i(getInstanceId(DeviceManager.this) + " onDisconnect");
            getMainHandler().post(new Runnable() {
                @Override
                public final void run() {

                    DeviceSession deviceSession = getSession();
                    String status = deviceSession == null ? null : deviceSession.getStatus();

                    // Intrinsics.areEqual is null-safe, so a missing session or a null status
                    // gives false rather than throwing.
                    boolean completed = Intrinsics.areEqual(status, "completed");

                    // The listener is read at run time, so after stopSession or clearListener has
                    // nulled it, nobody is told about the disconnect.
                    DeviceListener listener = getListener(DeviceManager.this);
                    if (listener != null) listener.onDisconnected(completed);

                    DisconnectCallback callback = getDisconnectCallback();
                    if (callback != null) callback.onDisconnect();
                }
            });
        }
    }

    /**
     * Shared by every instance: each constructor takes the next value, so the first manager gets 0
     * and the second gets 1; the value prefixes log lines and the concurrent-access exception
     * message.
     */
    private static final AtomicInteger sessionCounter = new AtomicInteger(0);
    public static final Companion Companion = new Companion(null);

    /**
     * Null while idle. The start methods set it before calling startSession, and stopSession
     * resets it.
     */
    private SessionType sessionType;
    private DisconnectCallback disconnectCallback;
    /**
     * Kept so stopSession can remove exactly the callbacks instance that onDeviceFound added to
     * the controller.
     */
    private ControllerListener controllerListener;
    private DeviceDiscoveryManager discoveryManager;
    /**
     * Holds the first controller reported by discovery; while it is non-null, later found
     * callbacks are discarded.
     */
    private DeviceController deviceController;
    /**
     * Created only in onDeviceFound for session types whose needsDevice is true, and nulled by
     * stopSession.
     */
    private DeviceSession session;
    /**
     * A non-null listener marks a session as active, and startSession refuses to run while it is
     * set.
     */
    private DeviceListener listener;
    private Context context;
    private ApiService keytoApi;
    private BluetoothAdapter bluetoothAdapter;
    private DeviceRepository deviceRepository;
    private final int instanceId;
    private final MutableLiveData<ColdHeatingValue> coldHeatingValue;
    private final MutableLiveData<HotHeatingValue> hotHeatingValue;
    private final MutableLiveData<Integer> countdown;
    private final MutableLiveData<Integer> temperature;
    private final MutableLiveData<Integer> adcValue;
    private final MutableLiveData<Integer> voltage;
    private final MutableLiveData<MeasuringValueWithTotal> measuringValue;
    private final MutableLiveData<Boolean> deviceAlert;
    private final MutableLiveData<Boolean> deviceNotice;
    private final MutableLiveData<DeviceErrorCode> errorCode;
    private final MutableLiveData<State> state;
    /**
     * Bound to the context's main looper, so every posted runnable runs on the UI thread.
     */
    private final Handler mainHandler;
    /**
     * Set by onSessionComplete so observers receive the session that just finished.
     */
    private final MutableLiveData<DeviceSession> finishedSession;

    public DeviceManager(Context context, ApiService keytoApi, BluetoothAdapter bluetoothAdapter,
            DeviceRepository deviceRepository) {
        this.context = context;
        this.keytoApi = keytoApi;
        this.bluetoothAdapter = bluetoothAdapter;
        this.deviceRepository = deviceRepository;
        // Reads the shared counter and advances it atomically, so managers built on different
        // threads still get distinct ids.
        instanceId = sessionCounter.getAndIncrement();
        coldHeatingValue = new MutableLiveData<>();
        hotHeatingValue = new MutableLiveData<>();
        countdown = new MutableLiveData<>();
        temperature = new MutableLiveData<>();
        adcValue = new MutableLiveData<>();
        voltage = new MutableLiveData<>();
        measuringValue = new MutableLiveData<>();
        deviceAlert = new MutableLiveData<>();
        deviceNotice = new MutableLiveData<>();
        errorCode = new MutableLiveData<>();
        state = new MutableLiveData<>();
        mainHandler = new Handler(this.context.getMainLooper());
        finishedSession = new MutableLiveData<>();
    }

    // Static accessors used from the inner callback classes.
    public static final void dispatchConnected(DeviceManager manager) {
        manager.notifyConnected();
    }

    public static final DeviceRepository getDeviceRepository(DeviceManager manager) {
        return manager.deviceRepository;
    }

    public static final int getInstanceId(DeviceManager manager) {
        return manager.instanceId;
    }

    public static final DeviceListener getListener(DeviceManager manager) {
        return manager.listener;
    }

    /**
     * Copies the listener into a local so the null check and the call both use the same reference.
     */
    private final void notifyConnected() {
        DeviceListener currentListener = listener;
        if (currentListener != null) {
            currentListener.onConnected();
        }
    }

    /**
     * Applies the cached calibration, then refreshes it from the API.
     */
    private final void loadCalibration(String deviceName) {
        // Records whether cached calibration was applied, because the network-failure handler
        // below behaves differently in each case.
        boolean cachedFound = false;
        // Reads the value that the getDeviceByName result currently holds, without observing it;
        // null means nothing is cached and nothing is applied yet.
        Device cachedDevice = (Device) deviceRepository.getDeviceByName(deviceName).getValue();
        if (cachedDevice != null) {
            DeviceSession currentSession = session;
            if (currentSession != null) {
                // The slope comes from calibrated_modifier and the threshold from
                // calibrated_c_adc; with no session, the cached values are simply not applied.
                currentSession.setSlope(cachedDevice.getCalibrated_modifier());
            }
            DeviceSession currentSession1 = session;
            if (currentSession1 != null) {
                currentSession1.setThreshold(cachedDevice.getCalibrated_c_adc());
            }
            cachedFound = true;
        }
        // An effectively final copy, so the anonymous callback can read it.
        final boolean foundInCache = cachedFound;
        // The request runs asynchronously, and the response handler re-reads the session then, so
        // the fresh calibration reaches whichever session is current at that time, or none after
        // stopSession.
        keytoApi.getDeviceByName(deviceName).enqueue(new Callback<Device>() {
            @Override
            public void onResponse(Call<Device> call, Response<Device> response) {
                if (response.isSuccessful()) {
                    Device device = response.body();
                    if (device != null) {
                        // Saving the fetched device means the next loadCalibration for this name
                        // finds it in the cache.
                        getDeviceRepository(DeviceManager.this).save(device);
                        DeviceSession currentSession = DeviceManager.this.getSession();
                        if (currentSession != null) {
                            currentSession.setSlope(device.getCalibrated_modifier());
                        }
                        DeviceSession currentSession1 = DeviceManager.this.getSession();
                        if (currentSession1 != null) {
                            currentSession1.setThreshold(device.getCalibrated_c_adc());
                        }
                    }
                    // A successful response returns here even when the body is null; only
                    // unsuccessful responses fall through to the warning.
                    return;
                }
                DeviceManager.this.getLogger()
                        .w(getInstanceId(DeviceManager.this) + " Failed to get device with response " + response.message());
            }

            @Override
            public void onFailure(Call<Device> call, Throwable t) {
                DeviceManager.this.getLogger().e(t, getInstanceId(DeviceManager.this) + " Failed to get device from API");
                // NoInternet is raised only when no cached calibration was applied. For example,
                // with a cached device and no network, the failure is only logged and the session
                // continues on cached values.
                if (!foundInCache) {
                    DeviceManager.this.getErrorCode().setValue(DeviceErrorCode.NoInternet);
                }
            }
        });
    }

    public final MutableLiveData<DeviceSession> getFinishedSession() {
        return finishedSession;
    }

    public final MutableLiveData<Boolean> getDeviceNotice() {
        return deviceNotice;
    }

    public final MutableLiveData<HotHeatingValue> getHotHeatingValue() {
        return hotHeatingValue;
    }

    public final MutableLiveData<Boolean> getDeviceAlert() {
        return deviceAlert;
    }

    public final MutableLiveData<DeviceErrorCode> getErrorCode() {
        return errorCode;
    }

    public timber.log.Timber.Tree getLogger() {
        return LogTagged.DefaultImpls.getLogger(this);
    }

    public final Handler getMainHandler() {
        return mainHandler;
    }

    public final MutableLiveData<MeasuringValueWithTotal> getMeasuringValue() {
        return measuringValue;
    }

    public final DisconnectCallback getDisconnectCallback() {
        return disconnectCallback;
    }

    public final DeviceSession getSession() {
        return session;
    }

    public final MutableLiveData<State> getState() {
        return state;
    }

    /**
     * Detaches the listener but leaves discovery, the controller and the session running. A later
     * startLog or startSetup of the same type reattaches a listener without restarting.
     */
    public final void clearListener() {
        listener = null;
    }

    public final void setDisconnectCallback(DisconnectCallback callback) {
        disconnectCallback = callback;
    }

    /**
     * If the current type is already LOG, this only swaps the listener. Any other active type is
     * stopped first; for example, during SETUP this reports the pairing session as failed, then
     * starts LOG.
     */
    public final void startLog(DeviceListener listener) {
        SessionType current = sessionType;
        if (current == SessionType.LOG) {
            getLogger().i(instanceId + " reattaching listener");
            this.listener = listener;
            return;
        }
        // stopSession nulls the listener, which lets startSession's concurrent-access check pass.
        if (current != null) {
            getLogger().w(instanceId + " startSetup: stopping " + current.name());
            stopSession();
        }
        sessionType = SessionType.LOG;
        startSession(listener);
    }

    /**
     * Never replaces an active session of any type; it only logs and returns, and the given
     * listener is not stored.
     */
    public final void startSearching(DeviceListener listener) {
        SessionType current = sessionType;
        if (current != null) {
            getLogger().i(instanceId + " startSearching: DeviceManager already in " + current.name());
            return;
        }
        sessionType = SessionType.SEARCHING;
        startSession(listener);
    }

    /**
     * Precondition: no listener is attached, otherwise this throws IllegalStateException. Each
     * call builds a fresh discovery manager with this object as its callback.
     */
    public final void startSession(DeviceListener listener) {
        SessionType current = sessionType;
        getLogger().i("startSession " + (current != null ? current.name() : null));
        if (this.listener != null) {
            throw new IllegalStateException(instanceId + " Concurrent access of DeviceManager");
        }
        this.listener = listener;
        DeviceDiscoveryManager manager = new DeviceDiscoveryManager(context, keytoApi, bluetoothAdapter, this);
        manager.start();
        discoveryManager = manager;
    }

    public final void startSetup(DeviceListener listener) {
        SessionType current = sessionType;
        if (current == SessionType.SETUP) {
            getLogger().i(instanceId + " reattaching listener");
            this.listener = listener;
            return;
        }
        if (current != null) {
            getLogger().w(instanceId + " startSetup: stopping " + current.name());
            stopSession();
        }
        sessionType = SessionType.SETUP;
        startSession(listener);
    }

    /**
     * Only a SEARCHING session is stopped here; SETUP and LOG sessions keep running.
     */
    public final void stopSearching() {
        if (sessionType == SessionType.SEARCHING) {
            stopSession();
        }
    }

    /**
     * Tears down in order: report the setup session, drop the session, detach and disconnect the
     * controller, stop discovery, then clear the listener, the type and all published values.
     */
    public final void stopSession() {
        getLogger().i(instanceId + " stopSession " + sessionType);
        DeviceSession currentSession = session;
        // A LOG session is not reported; only a SETUP session that has a session object is.
        if (currentSession != null && sessionType == SessionType.SETUP) {
            // An unfinished setup session is uploaded as a failed pairing
            getLogger().i("logging 'failed' session");
            new FailedSessionReporter(keytoApi).report(FailedSession.factory.create(SessionIssue.PAIRING, currentSession));
        }
        // Cleared before disconnecting, so any disconnect runnable posted afterwards sees no
        // session and passes saveData false.
        session = null;
        DeviceController controller = deviceController;
        if (controller != null) {
            // The callbacks are removed before disconnect is requested, which detaches this
            // manager's forwarding from the controller first.
            ControllerListener callbacks = controllerListener;
            if (callbacks != null) {
                controller.removeListener(callbacks);
            }
            controller.disconnect();
            deviceController = null;
        }
        DeviceDiscoveryManager manager = discoveryManager;
        if (manager != null) {
            manager.stop();
        }
        discoveryManager = null;
        listener = null;
        sessionType = null;
        // Every LiveData is reset to null so observers start from an empty state.
        // LiveData.setValue must be called on the main thread, so stopSession has to run there.
        coldHeatingValue.setValue(null);
        hotHeatingValue.setValue(null);
        countdown.setValue(null);
        temperature.setValue(null);
        adcValue.setValue(null);
        voltage.setValue(null);
        measuringValue.setValue(null);
        deviceAlert.setValue(null);
        deviceNotice.setValue(null);
        errorCode.setValue(null);
        state.setValue(null);
        finishedSession.setValue(null);
    }

    @Override
    public void onLevelsUpdated(List<Integer> voltageData) {
        // firstOrNull gives null for an empty list, which leaves voltage unchanged. For a list of
        // [3700, 3650], voltage becomes 3700 and the other entries are ignored.
        Integer reading = kotlin.collections.CollectionsKt.firstOrNull(voltageData);
        if (reading != null) {
            int intValue = reading;
            voltage.setValue(intValue);
        }
    }

    @Override
    public void onStarted() {
        deviceAlert.setValue(Boolean.TRUE);
    }

    @Override
    public void onCount(int value) {
        countdown.setValue(value);
    }

    /**
     * Each sample moves the state to MEASURING and republishes the latest sample, the progress,
     * the full sample list and the calibration inputs together.
     */
    @Override
    public void onSampleAdded(LogSample measuringValue, double totalProgressRatio, List<LogSample> measuringValues,
            Integer adcNoGasValue, Double deviceCalibratedCAdc) {
        state.setValue(State.MEASURING);
        this.measuringValue.setValue(new MeasuringValueWithTotal(measuringValue, totalProgressRatio, measuringValues,
                adcNoGasValue, deviceCalibratedCAdc));
    }

    @Override
    public void onCompleted() {
        state.setValue(State.MEASURE_END);
    }

    @Override
    public void onReset() {
        deviceNotice.setValue(Boolean.TRUE);
    }

    @Override
    public void onMeasureStart(int value) {
        state.setValue(State.MEASURE_START);
    }

    @Override
    public String getLogTag() {
        return LogTagged.DefaultImpls.getLogTag(this);
    }

    @Override
    public void onMark(int value) {
        temperature.setValue(value);
    }

    @Override
    public void onDeviceFound(DeviceController deviceController) {
        String deviceName = deviceController.getName();
        getLogger().i(instanceId + " onDiscoverDeviceController: " + deviceName);
        DeviceDiscoveryManager manager = discoveryManager;
        if (manager != null) {
            manager.stop();
        }
        if (this.deviceController != null) {
            getLogger().w(instanceId + " deviceController is not null; discarding callback");
            return;
        }
        this.deviceController = deviceController;
        DeviceListener currentListener = listener;
        // Without a listener the controller is still stored, but the state is not changed and no
        // connection is made.
        if (currentListener != null) {
            state.setValue(State.CONNECTING);
            // Posted through DeviceFoundNotifier so the listener hears about the device on the
            // main looper.
            mainHandler.post(new DeviceFoundNotifier(currentListener, deviceName));
            SessionType current = sessionType;
            if (current != null) {
                // Searching only reports the device; other session types connect to it
                if (!current.getNeedsDevice()) {
                    return;
                }
                DeviceSession newSession = new DeviceSession(this, 0, 2, null);
                newSession.setDeviceName(deviceName);
                session = newSession;
                // Called after the session is assigned, so setSlope and setThreshold reach the new
                // session.
                loadCalibration(deviceName);
                // Callbacks are added before connect so the controller's connect event is not
                // missed.
                DeviceControllerCallbacks callbacks = new DeviceControllerCallbacks();
                deviceController.addListener(callbacks);
                controllerListener = callbacks;
                getLogger().i(instanceId + " connecting");
                deviceController.connect();
            }
        }
    }

    @Override
    public void onStep(HeatingValue heatingValue, double totalProgressRatio, double heatingProgressRatio) {
        // Each heating step sets the state to HEATING and publishes a ColdHeatingValue. onStepDone
        // publishes a HotHeatingValue that also carries the count.
        state.setValue(State.HEATING);
        coldHeatingValue.setValue(new ColdHeatingValue(heatingValue, totalProgressRatio, heatingProgressRatio));
    }

    @Override
    public void onStatus(String firmwareVersion) {
        getLogger().d(firmwareVersion);
        // contains compares with equals, so only an exact string match counts. Any other version
        // sets FirmwareUnsupported, and the version itself is only logged at debug level.
        if (!ArraysKt.contains(BleUuids.INSTANCE.getFirmwareVersions(), firmwareVersion)) {
            errorCode.setValue(DeviceErrorCode.FirmwareUnsupported);
        }
    }

    @Override
    public void onStepDone(HeatingValue heatingValue, double totalProgressRatio, double heatingProgressRatio,
            int count) {
        state.setValue(State.HEATING);
        hotHeatingValue.setValue(new HotHeatingValue(heatingValue, totalProgressRatio, heatingProgressRatio, count));
    }

    @Override
    public void onError(int value) {
        // The int is published on adcValue. errorCode is set only by loadCalibration and onStatus,
        // and cleared by stopSession.
        adcValue.setValue(value);
    }

    @Override
    public void onSessionComplete(DeviceSession session) {
        // Observers get FIRMWARE_END together with the completed session through finishedSession.
        state.setValue(State.FIRMWARE_END);
        finishedSession.setValue(session);
    }

    public final MutableLiveData<Integer> getCountdown() {
        return countdown;
    }

    public final MutableLiveData<Integer> getVoltage() {
        return voltage;
    }

    public final MutableLiveData<Integer> getAdcValue() {
        return adcValue;
    }

    public final MutableLiveData<Integer> getTemperature() {
        return temperature;
    }

    public final MutableLiveData<ColdHeatingValue> getColdHeatingValue() {
        return coldHeatingValue;
    }

    /**
     * The pulse value is ignored; no LiveData carries it.
     */
    @Override
    public void onPulse(int value) {}

    @Keep
    public static enum State {
        SEARCHING,
        CONNECTING,
        CONNECTED,
        HEATING,
        MEASURE_START,
        MEASURING,
        MEASURE_END,
        FIRMWARE_END
    }

    /**
     * An immutable holder published for each onStep. Equality and hashing cover all three fields.
     */
    public static final class ColdHeatingValue {
        private final HeatingValue heatingValue;
        private final double totalProgressRatio;
        private final double heatingProgressRatio;

        public final double getHeatingProgressRatio() {
            return this.heatingProgressRatio;
        }

        public ColdHeatingValue(HeatingValue heatingValue, double totalProgressRatio, double heatingProgressRatio) {
            super();
            this.heatingValue = heatingValue;
            this.totalProgressRatio = totalProgressRatio;
            this.heatingProgressRatio = heatingProgressRatio;
        }

        public final double getTotalProgressRatio() {
            return this.totalProgressRatio;
        }

        @Override
        public String toString() {
            return "ColdHeatingValue(heatingValue=" + this.heatingValue + ", totalProgressRatio=" + this.totalProgressRatio + ", heatingProgressRatio=" + this.heatingProgressRatio + ")";
        }

        @Override
        public int hashCode() {
            HeatingValue value = this.heatingValue;
            // A null heatingValue contributes 0. For example, null with both ratios at 0.0 hashes
            // to 0, because Double.hashCode(0.0) is 0.
            return ((value != null ? value.hashCode() : 0) * 31 + Double.hashCode(this.totalProgressRatio)) * 31 + Double.hashCode(this.heatingProgressRatio);
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof ColdHeatingValue) {
                    ColdHeatingValue that = (ColdHeatingValue) other;
                    // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0,
                    // which matches how Double.hashCode treats them.
                    if (Intrinsics.areEqual(this.heatingValue, that.heatingValue) && Double.compare(this.totalProgressRatio, that.totalProgressRatio) == 0 && Double.compare(this.heatingProgressRatio, that.heatingProgressRatio) == 0) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Published by onStepDone; it differs from ColdHeatingValue only by the count.
     */
    public static final class HotHeatingValue {
        private final HeatingValue heatingValue;
        private final double totalProgressRatio;
        private final double heatingProgressRatio;
        private final int count;

        public final double getHeatingProgressRatio() {
            return this.heatingProgressRatio;
        }

        public HotHeatingValue(HeatingValue heatingValue, double totalProgressRatio, double heatingProgressRatio, int count) {
            super();
            this.heatingValue = heatingValue;
            this.totalProgressRatio = totalProgressRatio;
            this.heatingProgressRatio = heatingProgressRatio;
            this.count = count;
        }

        public final double getTotalProgressRatio() {
            return this.totalProgressRatio;
        }

        @Override
        public String toString() {
            return "HotHeatingValue(heatingValue=" + this.heatingValue + ", totalProgressRatio=" + this.totalProgressRatio + ", heatingProgressRatio=" + this.heatingProgressRatio + ", count=" + this.count + ")";
        }

        @Override
        public int hashCode() {
            HeatingValue value = this.heatingValue;
            // The count is folded in last as a plain int.
            return (((value != null ? value.hashCode() : 0) * 31 + Double.hashCode(this.totalProgressRatio)) * 31 + Double.hashCode(this.heatingProgressRatio)) * 31 + this.count;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof HotHeatingValue) {
                    HotHeatingValue that = (HotHeatingValue) other;
                    if (Intrinsics.areEqual(this.heatingValue, that.heatingValue) && Double.compare(this.totalProgressRatio, that.totalProgressRatio) == 0 && Double.compare(this.heatingProgressRatio, that.heatingProgressRatio) == 0 && this.count == that.count) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * needsDevice decides whether onDeviceFound goes on to create a session and connect, or stops
     * after reporting the device.
     */
    public static enum SessionType {
        SEARCHING(false),
        SETUP(true),
        LOG(true);

        private final boolean needsDevice;

        public final boolean getNeedsDevice() {
            return this.needsDevice;
        }

        private SessionType(boolean needsDevice) {
            this.needsDevice = needsDevice;
        }
    }

    /**
     * Bundles everything onSampleAdded receives into one value, so observers get a single
     * consistent update.
     */
    public static final class MeasuringValueWithTotal {
        private final LogSample measuringValue;
        private final double totalProgressRatio;
        private final List<LogSample> measuringValues;
        private final Integer adcNoGasValue;
        private final Double deviceCalibratedCAdc;

        public final LogSample getMeasuringValue() {
            return this.measuringValue;
        }

        public final double getTotalProgressRatio() {
            return this.totalProgressRatio;
        }

        public final List<LogSample> getMeasuringValues() {
            return this.measuringValues;
        }

        public final Integer getAdcNoGasValue() {
            return this.adcNoGasValue;
        }

        public final Double getDeviceCalibratedCAdc() {
            return this.deviceCalibratedCAdc;
        }

        public MeasuringValueWithTotal(LogSample measuringValue, double totalProgressRatio, List<LogSample> measuringValues, Integer adcNoGasValue, Double deviceCalibratedCAdc) {
            super();
            this.measuringValue = measuringValue;
            this.totalProgressRatio = totalProgressRatio;
            this.measuringValues = measuringValues;
            this.adcNoGasValue = adcNoGasValue;
            this.deviceCalibratedCAdc = deviceCalibratedCAdc;
        }

        @Override
        public String toString() {
            return "MeasuringValueWithTotal(measuringValue=" + this.measuringValue + ", totalProgressRatio=" + this.totalProgressRatio + ", measuringValues=" + this.measuringValues + ", adcNoGasValue=" + this.adcNoGasValue + ", deviceCalibratedCAdc=" + this.deviceCalibratedCAdc + ")";
        }

        @Override
        public int hashCode() {
            LogSample value = this.measuringValue;
            // Each nullable field contributes 0 when null before being combined with the factor
            // 31.
            int result = ((value != null ? value.hashCode() : 0) * 31 + Double.hashCode(this.totalProgressRatio)) * 31;
            List<LogSample> values = this.measuringValues;
            result = (result + (values != null ? values.hashCode() : 0)) * 31;
            Integer adc = this.adcNoGasValue;
            result = (result + (adc != null ? adc.hashCode() : 0)) * 31;
            Double cAdc = this.deviceCalibratedCAdc;
            return result + (cAdc != null ? cAdc.hashCode() : 0);
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof MeasuringValueWithTotal) {
                    MeasuringValueWithTotal that = (MeasuringValueWithTotal) other;
                    if (Intrinsics.areEqual(this.measuringValue, that.measuringValue) && Double.compare(this.totalProgressRatio, that.totalProgressRatio) == 0 && Intrinsics.areEqual(this.measuringValues, that.measuringValues) && Intrinsics.areEqual(this.adcNoGasValue, that.adcNoGasValue) && Intrinsics.areEqual(this.deviceCalibratedCAdc, that.deviceCalibratedCAdc)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Has no members; the constructor taking the marker just delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
