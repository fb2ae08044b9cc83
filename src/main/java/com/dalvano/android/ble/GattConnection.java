/*
 * Drives one BLE connection attempt through a fixed sequence: open the GATT client, discover
 * services, then enable notifications on each characteristic whose UUID matches the TX
 * characteristic. The outcome is published through LiveData. BluetoothGattCallback events are
 * reposted onto mainHandler, so the state changes they cause run on that handler's thread in
 * arrival order. Each move into a timed state restarts a 15 second timeout. Failures end in
 * cancel, which records the first ConnectionResult and calls teardown to disconnect, reset the
 * queue and schedule the delayed close. Descriptor writes are serialized by SerialRequestQueue:
 * each completion starts the next, and an empty queue marks the attempt CONNECTED.
 */
package com.dalvano.android.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Build;
import android.os.Handler;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalvano.android.utils.BleUuids;
import com.dalvano.android.utils.LogTagged;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class GattConnection implements LogTagged {

    public static final Companion Companion = new Companion(null);
    /**
     * Source of ids for the flags constructor; getAndIncrement hands out 0, 1, 2 and so on, one
     * per instance that asks.
     */
    private static final AtomicInteger instanceCounter = new AtomicInteger(0);
    /**
     * Outcome of the attempt; cancel writes it only while it is still null, so the first recorded
     * cause wins.
     */
    private final MutableLiveData<ConnectionResult> resultData;
    private final MutableLiveData<ConnectionState> connectionStateData;
    /**
     * Latest notification payload from a subscribed characteristic, set on mainHandler after each
     * onCharacteristicChanged.
     */
    private final MutableLiveData<byte[]> characteristicData;
    /**
     * Serializes the subscription requests queued in handleServicesDiscovered; teardown resets it
     * so a later attempt starts idle.
     */
    private final SerialRequestQueue requestQueue;
    private final BluetoothDevice device;
    private final BluetoothAdapter adapter;
    private final Context context;
    private final Handler mainHandler;
    /**
     * Forwards scan hits to onScanResult; teardown passes it to stopLeScan when the state is
     * SCANNING.
     */
    private final BluetoothAdapter.LeScanCallback leScanCallback;
    private final int connectionId;
    /**
     * Fires timeoutMillis after scheduleTimeout and cancels with TIMEOUT, using the name of the
     * state it timed out in as the message.
     */
    private final Runnable timeoutRunnable;
    private final long timeoutMillis;

    private final GattConnection.GattCallback gattCallback;

    /**
     * Descriptor that enableNotification looks up on a characteristic and writes to switch
     * notifications on or off.
     */
    private final UUID clientConfigUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Null before connectGatt() succeeds and again after teardown(). Teardown keeps its own
     * reference for the delayed close.
     */
    private BluetoothGatt gatt;
    /**
     * Code passed to startConnection, kept for the attempt and cleared to null by teardown.
     */
    private ConnectionResultCode startResultCode;

    /**
     * Progress of the attempt; change it through setState so the timeout is restarted or stopped
     * along with it.
     */
    private GattConnectionState state;

    public GattConnection(
        BluetoothDevice bluetoothDevice,
        BluetoothAdapter bluetoothAdapter,
        Context appContext,
        Handler mainThreadHandler,
        int connectionId
    ) {
        this.device = bluetoothDevice;
        this.adapter = bluetoothAdapter;
        this.context = appContext;
        this.mainHandler = mainThreadHandler;
        this.connectionId = connectionId;

        getLogger().i("creating instance " + connectionId);

        // Starting in DISCONNECTED is what lets the first startConnection proceed.
        this.state = GattConnectionState.DISCONNECTED;
        this.gattCallback = new GattCallback();

        this.resultData = new MutableLiveData();
        this.connectionStateData = new MutableLiveData();
        this.characteristicData = new MutableLiveData();
        // The queue posts its requests to the same handler the callbacks use, so subscriptions
        // stay in order with state changes.
        this.requestQueue = new SerialRequestQueue(mainThreadHandler);

        this.leScanCallback = new BluetoothAdapter.LeScanCallback() {
            public final void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                forwardScanResult(GattConnection.this, device, scanRecord);
            }
        };

        this.timeoutRunnable = new Runnable() {
            public final void run() {
                GattConnection.this.getLogger().i(GattConnection.accessConnectionId(GattConnection.this) + " timed out in state " + GattConnection.this.getState().name());
                GattConnection.this.cancel(new ConnectionResult(ConnectionResultCode.TIMEOUT, GattConnection.this.getState().name()));
            }
        };

        // 15000 ms. The limit applies per timed state, because setState reschedules on each
        // transition, so a full attempt can run longer than 15 s.
        this.timeoutMillis = TimeUnit.SECONDS.toMillis(15L);
    }

    /**
     * Sets notifications locally with setCharacteristicNotification, then writes the matching
     * value to the descriptor. Returns false when the descriptor is absent; otherwise it returns
     * writeDescriptor's result, which only reports whether the write was started. The write's
     * outcome arrives later in onDescriptorWrite.
     */
    final boolean enableNotification(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, boolean enable) {
        gatt.setCharacteristicNotification(characteristic, enable);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(this.clientConfigUuid);
        // A characteristic without this descriptor cannot be subscribed; SubscribeAction turns
        // this false into SUBSCRIPTION_FAILED.
        if (descriptor == null) {
            timber.log.Timber.Tree tree = timber.log.Timber.tag("BluetoothGatt");
            int id = this.connectionId;
            String uuid = String.valueOf(characteristic.getUuid());
            BluetoothDevice device = gatt.getDevice();
            tree.e(id + " Notification descriptor is null for characteristic " + uuid + " for device " + device.getAddress());
            return false;
        }
        descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        return gatt.writeDescriptor(descriptor);
    }

    /**
     * These static methods let SubscribeAction and the anonymous runnables reach private members;
     * each one delegates directly.
     */
    static final boolean enableNotification(GattConnection $this, BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, boolean enable) {
        return $this.enableNotification(gatt, characteristic, enable);
    }

    public static final void forwardConnect(GattConnection $this) {
        $this.connectGatt();
    }

    public static final MutableLiveData accessResultData(GattConnection $this) {
        return $this.resultData;
    }

    public static final SerialRequestQueue accessRequestQueue(GattConnection $this) {
        return $this.requestQueue;
    }

    public static final int accessConnectionId(GattConnection $this) {
        return $this.connectionId;
    }

    public static final Handler accessMainHandler(GattConnection $this) {
        return $this.mainHandler;
    }

    public static final MutableLiveData accessStateData(GattConnection $this) {
        return $this.connectionStateData;
    }

    public static final MutableLiveData accessCharacteristicData(GattConnection $this) {
        return $this.characteristicData;
    }

    public static final void forwardScanResult(GattConnection $this, BluetoothDevice device, byte[] scanRecord) {
        $this.onScanResult(device, scanRecord);
    }

    /**
     * Refreshes the current gatt field; after teardown the field is null and the call returns
     * false.
     */
    public static final boolean forwardRefresh(GattConnection $this) {
        return $this.refreshGatt($this.gatt);
    }

    /**
     * On success the new client is stored before CONNECTING is set, which arms the timeout. A null
     * client ends the attempt with NO_GATT.
     */
    private final void connectGatt() {
        this.getLogger().d(this.connectionId + " connectGatt()");
        BluetoothGatt gatt = this.createGatt();
        if (gatt == null) {
            this.getLogger().w(this.connectionId + " connect: failed with null gatt object");
            this.cancel(new ConnectionResult(ConnectionResultCode.NO_GATT, "connect"));
        } else {
            // The disconnect and descriptor handlers compare their gatt with this field and ignore
            // any other client.
            this.gatt = gatt;
            this.setState(GattConnectionState.CONNECTING);
        }
    }

    private final BluetoothGatt createGatt() {
        // Autoconnect is chosen by id parity; see shouldAutoConnect.
        boolean autoConnect = this.shouldAutoConnect(this.connectionId);
        this.getLogger().i("createConnection: autoConnect " + autoConnect);
        // BluetoothDevice.TRANSPORT_LE takes this overload from API 23. If
        // the call throws, the three-argument overload is used instead.
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                return this.device.connectGatt(this.context, autoConnect, this.gattCallback, BluetoothDevice.TRANSPORT_LE);
            } catch (Exception e) {
                this.getLogger().w(e, this.connectionId + " Could not select the bluetooth transport");
            }
        }

        // Reached below API 23 or when the LE overload threw; this overload takes no transport
        // argument.
        return this.device.connectGatt(this.context, autoConnect, this.gattCallback);
    }

    /**
     * Matches scan hits by address only, then connects on mainHandler; each matching hit posts
     * another connect.
     */
    private final void onScanResult(BluetoothDevice device, byte[] scanRecord) {
        if (Intrinsics.areEqual(this.device.getAddress(), device.getAddress())) {
            this.mainHandler.post(new Runnable() {
                public final void run() {
                    forwardConnect(GattConnection.this);
                }
            });
        }
    }

    // Calls the hidden BluetoothGatt.refresh() through reflection to clear the cached services.
    private final boolean refreshGatt(BluetoothGatt gatt) {
        // A null gatt goes through the null chain to false and is logged as if refresh had
        // returned false. A missing method or a failed invoke is caught and also gives false.
        try {
            Class localClass = gatt != null ? gatt.getClass() : null;
            Method method2 = localClass != null ? localClass.getMethod("refresh") : null;
            Object invoked = method2 != null ? method2.invoke(gatt) : null;
            // Any null along the chain becomes false, so the Boolean branch below still runs; a
            // non-Boolean return falls through to false.
            Object result = invoked != null ? invoked : false;
            if (result instanceof Boolean) {
                if (!(Boolean) result) {
                    this.getLogger().w(this.connectionId + " gatt.refresh() returned false");
                }

                return (Boolean) result;
            }

        } catch (Exception e) {
            this.getLogger().w(e, this.connectionId + " Could not refresh gatt");
        }

        return false;
    }

    // Odd connection ids connect with autoConnect.
    private final boolean shouldAutoConnect(int connectionId) {
        // Example: id 3 gives 3 % 2 = 1, so autoConnect is true; id 4 gives 0, so it is false. A
        // negative odd id such as -3 gives -1 and also connects without autoConnect.
        return connectionId % 2 > 0;
    }

    /**
     * Ends the attempt. It stops the timeout and any scan, disconnects, schedules the delayed
     * refresh and close, and returns the fields to their starting values so startConnection can
     * run again. resultData is left unchanged.
     */
    public final void teardown() {
        this.getLogger().i(this.connectionId + " teardown");
        this.cancelTimeout();
        // State still holds its old value here because setState runs only at the end.
        if (this.state == GattConnectionState.SCANNING) {
            this.getLogger().d(this.connectionId + " teardown: stopping scan");
            this.adapter.stopLeScan(this.leScanCallback);
        }

        // Local copy, so the posted runnables keep this client even though the field is cleared
        // below.
        BluetoothGatt gatt = this.gatt;
        Runnable runnable;
        if (gatt != null) {
            gatt.disconnect();
            ConnectionResult result = this.resultData.getValue();
            // Only a recorded GATT_133 result triggers a cache refresh, run 150 ms after
            // disconnect and before the close. cancel sets resultData before calling teardown, so
            // the cause is already visible here.
            if ((result != null ? result.getResultCode() : null) == ConnectionResultCode.GATT_133) {
                runnable = new Runnable() {
                    public final void run() {
                        GattConnection.this.refreshGatt(gatt);
                    }
                };
                this.mainHandler.postDelayed(runnable, 150);
            }

            runnable = new GattCloser(gatt);
            // The close runs 600 ms after disconnect, after any refresh posted at 150 ms.
            this.mainHandler.postDelayed(runnable, 600);
        }

        this.gatt = null;
        this.requestQueue.reset();
        // If the state is already DISCONNECTED, setState only logs; the LiveData below is set
        // either way, so observers see DISCONNECTED after every teardown.
        this.setState(GattConnectionState.DISCONNECTED);
        this.connectionStateData.setValue(ConnectionState.DISCONNECTED);
        this.startResultCode = null;
    }

    @Override
    public String getLogTag() {
        return LogTagged.LogTaggedDefaults.defaultLogTag(this);
    }

    /**
     * Records the result only if none is held yet, then always tears down. A second cancel still
     * disconnects and resets but keeps the first cause; for example, TIMEOUT after GATT_133 leaves
     * GATT_133 in resultData.
     */
    public final void cancel(ConnectionResult result) {
        this.getLogger().i(this.connectionId + " cancel: " + result.getResultCode().name() + " while in " + this.state.name());
        if (this.resultData.getValue() != null) {
            this.getLogger().i(this.connectionId + " connectionResult was already set");
        } else {
            this.resultData.setValue(result);
        }

        this.teardown();
    }

    /**
     * Has no effect when no timeout is pending.
     */
    public final void cancelTimeout() {
        this.mainHandler.removeCallbacks(this.timeoutRunnable);
    }

    /**
     * Posting keeps startConnection on mainHandler's thread, in order with the reposted GATT
     * callbacks.
     */
    public final void startConnectionOnMain(ConnectionResultCode code) {
        this.mainHandler.post(new Runnable() {
            public final void run() {
                GattConnection.this.startConnection(code);
            }
        });
    }

    /**
     * Cancels on mainHandler with CANCELLED and an empty message; a cause that is already recorded
     * is kept.
     */
    public final void requestCancel() {
        this.mainHandler.post(new Runnable() {
            public final void run() {
                GattConnection.this.cancel(new ConnectionResult(ConnectionResultCode.CANCELLED, ""));
            }
        });
    }

    public final GattConnectionState getState() {
        return this.state;
    }

    public timber.log.Timber.Tree getLogger() {
        return LogTagged.LogTaggedDefaults.getLogger(this);
    }

    public final LiveData<ConnectionResult> getConnectionResultData() {
        return (LiveData)this.resultData;
    }

    public final LiveData<ConnectionState> getConnectionStateData() {
        return (LiveData)this.connectionStateData;
    }

    public final LiveData<byte[]> getCharacteristicData() {
        return (LiveData)this.characteristicData;
    }

    /**
     * Each real transition removes the pending timeout, then schedules a fresh one if the new
     * state has one. For example, CONNECTING to DISCOVERING_SERVICES restarts the 15 s window,
     * while SUBSCRIBING to CONNECTED only stops it. Setting the current state again changes
     * nothing, so the running timeout keeps its deadline.
     */
    public final void setState(GattConnectionState value) {
        if (this.state == value) {
            this.getLogger().i(this.connectionId + " setState: already in " + value.name());
        } else {
            this.cancelTimeout();
            this.getLogger().i(this.connectionId + " setState: " + this.state.name() + " -> " + value.name());
            this.state = value;
            if (value.getHasTimeout()) {
                this.scheduleTimeout();
            }
        }

    }

    /**
     * Ignored unless the state is DISCONNECTED, so a call while an attempt is running does
     * nothing. Adapter discovery is cancelled before the client is opened.
     */
    public final void startConnection(ConnectionResultCode resultCode) {
        this.getLogger().d(this.connectionId + " startConnection " + (resultCode != null ? resultCode.name() : null));
        if (this.state != GattConnectionState.DISCONNECTED) {
            return;
        }

        this.startResultCode = resultCode;
        this.adapter.cancelDiscovery();
        this.connectGatt();
    }

    /**
     * Each call posts timeoutRunnable again; setState removes any earlier post before calling
     * this.
     */
    public final void scheduleTimeout() {
        this.mainHandler.postDelayed(this.timeoutRunnable, this.timeoutMillis);
    }

    // Bit 0x10 of flags means the id is taken from instanceCounter.
    public GattConnection(
        BluetoothDevice bluetoothDevice,
        BluetoothAdapter bluetoothAdapter,
        Context appContext,
        Handler mainThreadHandler,
        int connectionId,
        int flags,
        DefaultConstructorMarker marker
    ) {
        // Example: with bit 0x10 set, the first such instance gets id 0 and the second gets id 1,
        // so they alternate between direct connect and autoConnect. Without the bit, the given
        // connectionId is used.
        this(bluetoothDevice, bluetoothAdapter, appContext, mainThreadHandler, (flags & 0x10) != 0 ? instanceCounter.getAndIncrement() : connectionId);
    }

    /**
     * Maps the newState codes of onConnectionStateChange, which follow BluetoothProfile: 0
     * disconnected, 1 connecting, 2 connected and 3 disconnecting.
     */
    @Keep
    public enum BluetoothConnectionState {
        DISCONNECTED(0),
        CONNECTED(2),
        DISCONNECTING(3),
        CONNECTING(1);

        public static final Companion Companion = new Companion(null);
        private static final Map<Integer, BluetoothConnectionState> map;
        private final int code;

        static {
            BluetoothConnectionState[] states = values();
            // mapCapacity for the four states is below 16, so the map starts at capacity 16.
            int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(states.length), 16);
            Map<Integer, BluetoothConnectionState> byCode = new LinkedHashMap<>(capacity);
            for (BluetoothConnectionState state : states) {
                // The codes are distinct, so no state overwrites another.
                byCode.put(state.code, state);
            }
            map = byCode;
        }

        private BluetoothConnectionState(int code) {
            this.code = code;
        }

        public final int getCode() {
            return this.code;
        }

        public static final class Companion {
            private Companion() {
            }

            /**
             * Returns null for a code with no state; handleConnectionState logs such callbacks and
             * drops them.
             */
            public final BluetoothConnectionState fromCode(int code) {
                return BluetoothConnectionState.map.get(code);
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }
        }
    }

    /**
     * Receives BluetoothGattCallback events and reposts each onto mainHandler, where the handle
     * methods move the attempt forward.
     */
    public final class GattCallback extends BluetoothGattCallback {

        /**
         * Exposed so SubscribeAction can reach the owning connection.
         */
        final GattConnection connection = GattConnection.this;

        /**
         * This 100 ms delay is used for service discovery, for cancels after errors, for
         * disconnect handling and for each subscription.
         */
        private final void postWithDelay(Runnable runnable) {
            GattConnection.this.mainHandler.postDelayed(runnable, 100L);
        }

        public static final void postOnCallback(GattConnection.GattCallback $this, Runnable runnable) {
            $this.postWithDelay(runnable);
        }

        /**
         * Checks run in order: a null gatt is logged, and an unknown status is logged. GATT_133
         * cancels with that code, any other error status cancels with PROTOCOL_ERROR, and only a
         * non-error status reaches the newState switch. The GATT_133 message joins newState and
         * the state name, for example "0 CONNECTING".
         */
        public final void handleConnectionState(BluetoothGatt gatt, int status, int newState) {
            GattConnection.this.getLogger().d(GattConnection.this.connectionId + " onConnectionStateChange status=" + status + " newState=" + newState);
            if (gatt == null) {
                GattConnection.this.getLogger().i(GattConnection.this.connectionId + " onConnectionStateChange null gatt");
            } else {
                GattStatus foundStatus = GattStatus.Companion.fromCode(status);
                if (foundStatus == null) {
                    GattConnection.this.getLogger().i(GattConnection.this.connectionId + " onConnectionStateChange with unknown gattStatus " + status);
                } else {
                    GattStatus gattStatus = foundStatus;
                    if (gattStatus == GattStatus.GATT_133) {
                        this.postWithDelay(new Runnable() {
                            public final void run() {
                                GattConnection.this.cancel(new ConnectionResult(ConnectionResultCode.GATT_133, newState + " " + GattConnection.this.getState().name()));
                            }
                        });
                    } else if (gattStatus.isError()) {
                        GattConnection.this.getLogger().i(GattConnection.this.connectionId + " GATT protocol error " + gattStatus.name() + " " + status);
                        this.postWithDelay(new Runnable() {
                            public final void run() {
                                GattConnection.this.cancel(new ConnectionResult(ConnectionResultCode.PROTOCOL_ERROR, String.valueOf(status)));
                            }
                        });
                    } else {
                        BluetoothConnectionState foundState = BluetoothConnectionState.Companion.fromCode(newState);
                        if (foundState == null) {
                            GattConnection.this.getLogger().i(GattConnection.this.connectionId + " onConnectionStateChange with unknown gattConnectionState " + newState);
                        } else {
                            BluetoothConnectionState gattConnectionState = foundState;
                            GattConnection.this.getLogger().i(GattConnection.this.connectionId + " onConnectionStateChange: newState: " + gattConnectionState.name());
                            // CONNECTING (1) has no case, so it is only logged above.
                            switch (gattConnectionState) {
                                case CONNECTED:
                                    postOnCallback(this, new Runnable() {
                                        public final void run() {
                                            // discoverServices only starts discovery; the result
                                            // arrives in onServicesDiscovered, which requires
                                            // DISCOVERING_SERVICES.
                                            if (gatt.discoverServices()) {
                                                GattConnection.this.setState(GattConnectionState.DISCOVERING_SERVICES);
                                            } else {
                                                GattConnection.this.getLogger().i(GattConnection.this.connectionId + " onConnectionStateChange SDP call failed");
                                                GattConnection.this.cancel(new ConnectionResult(ConnectionResultCode.SDP_FAILED, ""));
                                            }

                                        }
                                    });
                                    break;
                                case DISCONNECTED:
                                case DISCONNECTING:
                                    postOnCallback(this, new Runnable() {
                                        public final void run() {
                                            // Ignores callbacks for a client that is no longer
                                            // current, such as one from an attempt already torn
                                            // down.
                                            if (gatt != GattConnection.this.gatt) {
                                                return;
                                            }
                                            // A drop before CONNECTED fails the attempt with
                                            // DISCONNECTED. A drop after success only tears down
                                            // and leaves the CONNECTED result in place.
                                            if (GattConnection.this.getState() != GattConnectionState.CONNECTED) {
                                                GattConnection.this.cancel(new ConnectionResult(ConnectionResultCode.DISCONNECTED, ""));
                                            } else {
                                                GattConnection.this.teardown();
                                            }

                                        }
                                    });
                            }
                        }

                    }
                }
            }
        }

        /**
         * Accepted only in DISCOVERING_SERVICES; a late or repeated callback is logged and
         * ignored. Otherwise the state moves to SUBSCRIBING and one SubscribeAction is queued per
         * matching characteristic across all services. If none match, nothing is written and the
         * SUBSCRIBING timeout ends the attempt.
         */
        public final void handleServicesDiscovered(BluetoothGatt gatt, int status) {
            if (GattConnection.this.getState() != GattConnectionState.DISCOVERING_SERVICES) {
                GattConnection.this.getLogger().i(GattConnection.this.connectionId + " onServicesDiscovered while not discovering services");
            } else if (gatt == null) {
                GattConnection.this.getLogger().i(GattConnection.this.connectionId + " onServicesDiscovered: null gatt");
                this.postWithDelay(new Runnable() {
                    public final void run() {
                        GattConnection.this.cancel(new ConnectionResult(ConnectionResultCode.NO_GATT, "servicesDiscovered"));
                    }
                });
            } else {
                // Set before queuing so that handleDescriptorWrite accepts the resulting writes.
                GattConnection.this.setState(GattConnectionState.SUBSCRIBING);
                List<BluetoothGattCharacteristic> characteristics = new ArrayList<>();
                for (BluetoothGattService service : gatt.getServices()) {
                    characteristics.addAll(service.getCharacteristics());
                }

                List<BluetoothGattCharacteristic> matching = new ArrayList<>();
                for (BluetoothGattCharacteristic characteristic : characteristics) {
                    // Only characteristics whose UUID equals the TX UUID are kept. A UUID present
                    // in several services yields several subscriptions.
                    if (Intrinsics.areEqual(characteristic.getUuid(), BleUuids.INSTANCE.getTxCharacteristicUuid())) {
                        matching.add(characteristic);
                    }
                }

                // Descriptor writes must not overlap, so subscriptions go through the serial queue.
                for (BluetoothGattCharacteristic characteristic : matching) {
                    GattConnection.this.requestQueue.enqueue(new SubscribeAction(characteristic, this, gatt));
                }
            }

        }

        /**
         * Reposted so the handling runs on mainHandler with the arguments captured here.
         */
        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
            GattConnection.this.mainHandler.post(new Runnable() {
                public final void run() {
                    handleConnectionState(gatt, status, newState);
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
            GattConnection.this.mainHandler.post(new Runnable() {
                public final void run() {
                    handleServicesDiscovered(gatt, status);
                }
            });
        }

        /**
         * The value is read before posting; a null characteristic or a null value is dropped.
         */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
            if (characteristic != null) {
                final byte[] value = characteristic.getValue();
                if (value != null) {
                    // LiveData.setValue must run on the main thread, so this relies on mainHandler
                    // being bound to the main looper.
                    GattConnection.this.mainHandler.post(new Runnable() {
                        public final void run() {
                            GattConnection.this.characteristicData.setValue(value);
                        }
                    });
                }
            }

        }

        /**
         * Accepts a write only while SUBSCRIBING and only for the current client. A failed status
         * cancels with PROTOCOL_ERROR. A success starts the next queued subscription. When runNext
         * finds the queue empty, the attempt becomes CONNECTED, which stops the timeout and
         * publishes the result and state. Example: with two TX characteristics, the first
         * completion starts the second, and the second completion connects.
         */
        public final void handleDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            GattConnection.this.getLogger().d(GattConnection.this.connectionId + " onDescriptorWrite: " + status + ": " + (descriptor != null ? descriptor.getUuid() : null));
            if (GattConnection.this.getState() != GattConnectionState.SUBSCRIBING || gatt != GattConnection.this.gatt) {
                return;
            }
            if (status != BluetoothGatt.GATT_SUCCESS) {
                GattConnection.this.cancel(new ConnectionResult(ConnectionResultCode.PROTOCOL_ERROR, String.valueOf(status)));
                return;
            }
            if (!GattConnection.this.requestQueue.runNext() && GattConnection.this.getState() != GattConnectionState.CONNECTED) {
                GattConnection.this.setState(GattConnectionState.CONNECTED);
                // Written directly rather than through cancel, so it replaces any value resultData
                // held.
                GattConnection.this.resultData.setValue(new ConnectionResult(ConnectionResultCode.CONNECTED, ""));
                GattConnection.this.connectionStateData.setValue(ConnectionState.CONNECTED);
            }

        }

        @Override
        public void onDescriptorWrite(final BluetoothGatt gatt, final BluetoothGattDescriptor descriptor, final int status) {
            GattConnection.this.mainHandler.post(new Runnable() {
                public final void run() {
                    handleDescriptorWrite(gatt, descriptor, status);
                }
            });
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * Supplies a new GattConnection on each call to create.
     */
    public interface ConnectionFactory {
        GattConnection create();
    }

    // Runs queued requests one at a time on the handler.
    static final class SerialRequestQueue {
        private final Handler handler;
        /**
         * True when no request is in flight; enqueue clears it, and runNext sets it again once
         * pending is empty.
         */
        private boolean idle;
        /**
         * Requests waiting for the in-flight one to complete.
         */
        private ConcurrentLinkedQueue<Function0<Unit>> pending;

        public SerialRequestQueue(Handler mainThreadHandler) {
            handler = mainThreadHandler;
            idle = true;
            pending = new ConcurrentLinkedQueue<>();
        }

        /**
         * Requests always run through a post, never inside enqueue or runNext themselves.
         */
        private final void dispatch(Function0<Unit> request) {
            handler.post(new RequestRunnable(request));
        }

        /**
         * Drops the waiting requests and marks the queue idle; a request already posted to the
         * handler still runs.
         */
        public final void reset() {
            pending.clear();
            idle = true;
        }

        // Starts the next pending request; returns true while a request is in flight.
        public final boolean runNext() {
            // Example: with one request pending, runNext dispatches it and returns true; the next
            // call finds pending empty, sets idle and returns false.
            Function0<Unit> request = pending.poll();
            if (request == null) {
                idle = true;
            } else {
                dispatch(request);
            }
            return !idle;
        }

        /**
         * When idle, the request is dispatched at once; otherwise it waits in pending for runNext.
         * Either way the queue is busy afterwards.
         */
        public final void enqueue(Function0<Unit> request) {
            boolean wasIdle = idle;
            if (wasIdle) {
                dispatch(request);
            } else if (!wasIdle) {
                pending.add(request);
            }
            idle = false;
        }
    }
}
