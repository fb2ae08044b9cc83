/*
 * Finds Bluetooth LE devices whose name starts with KEY1000 and hands each newly seen one to a
 * listener, wrapped in a KeytoDeviceController. start() clears the record of seen addresses and
 * removes bonds to matching bonded devices. It then starts a low-latency BluetoothLeScanner scan
 * on API 21 and up, or the older adapter LE scan below that. Both scan callbacks send each
 * reported device through forwardDevice to handleDeviceFound, which filters by name and drops
 * addresses already seen since the last start(). stop() ends whichever scan API the platform level
 * selects, run through SafeRunner.
 */
package com.dalvano.android.lib.log;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.ble.KeytoDeviceController;
import com.dalvano.android.utils.LogTagged;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class DeviceDiscoveryManager implements LogTagged {

  @SuppressWarnings("unused")
  public static final Companion companion = new Companion(null);
  /**
   * Shared by all instances; each manager takes the next value as its instanceId, which tags its
   * log lines so concurrent managers can be told apart.
   */
  private static final AtomicInteger instanceCounter = new AtomicInteger(0);
  private final Context context;
  private final ApiService keytoApi;
  private final BluetoothAdapter bluetoothAdapter;
  private final DeviceListener discoveryListener;
  private final int instanceId;

  /**
   * Used on API 21 and up: single and batched results are forwarded device by device, and scan
   * failures are ignored.
   */
  @TargetApi(21)
  private final class LollipopScanCallback extends ScanCallback {

      @Override
      public void onScanResult(int callbackType, ScanResult result) {
          forwardDevice(DeviceDiscoveryManager.this, result.getDevice());
      }

      @Override
      public void onBatchScanResults(List<ScanResult> results) {
          // The batched list is null-checked before being walked.
          if (results != null) {
              for (ScanResult result : results) {
                  forwardDevice(DeviceDiscoveryManager.this, result.getDevice());
              }
          }
      }

      @Override
      public void onScanFailed(int errorCode) {
      }
  }

  /**
   * Used below API 21; only the device is forwarded, and the signal strength and raw scan record
   * are ignored.
   */
  private final class LegacyScanCallback implements BluetoothAdapter.LeScanCallback {

      @Override
      public void onLeScan(BluetoothDevice device, @SuppressWarnings("unused") int rssi,
                           @SuppressWarnings("unused") byte[] scanRecord) {
          forwardDevice(DeviceDiscoveryManager.this, device);
      }
  }

  public DeviceDiscoveryManager(Context context, ApiService keytoApi,
                                BluetoothAdapter bluetoothAdapter,
                                DeviceListener discoveryListener) {
    this.context = context;
    this.keytoApi = keytoApi;
    this.bluetoothAdapter = bluetoothAdapter;
    this.discoveryListener = discoveryListener;
    this.instanceId = instanceCounter.getAndIncrement();
  }

  /**
   * Static bridges that let the inner callback classes and the local stop task reach this
   * manager's private methods.
   */
  public static final void forwardDevice(DeviceDiscoveryManager m, BluetoothDevice device) {
    m.handleDeviceFound(device);
  }

  public static final void stopScanOnLollipop(DeviceDiscoveryManager m) {
    m.stopBleScan();
  }

  public static final void stopLegacyScanOnPre21(DeviceDiscoveryManager m) {
    m.stopLeScanCompat();
  }

  /**
   * Lazy creates one callback per manager, so the stop call passes the very object the scan was
   * started with, which is how Android identifies the scan to stop.
   */
  private final kotlin.Lazy<LegacyScanCallback> leCallbackHolder = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0<LegacyScanCallback>() {
    @Override
    public LegacyScanCallback invoke() {
        return new LegacyScanCallback();
    }
  });

  private final LegacyScanCallback getLeCallback() {
    return leCallbackHolder.getValue();
  }

  private final kotlin.Lazy<LollipopScanCallback> scanCallbackHolder = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0<LollipopScanCallback>() {
    @Override
    public LollipopScanCallback invoke() {
        return new LollipopScanCallback();
    }
  });

  private LollipopScanCallback getScanCallback() {
    return scanCallbackHolder.getValue();
  }

  /**
   * Case-insensitive prefix match: "key1000-A" matches, "KEY100" does not, and unnamed devices
   * never match.
   */
  private boolean isTargetDevice(BluetoothDevice device) {
    String name = device.getName();
    if (name != null) {
      return kotlin.text.StringsKt.startsWith(name, "KEY1000", true);
    }
    return false;
  }

  /**
   * Devices lacking a name or address are dropped before logging; non-matching devices are logged
   * but not forwarded.
   */
  private void handleDeviceFound(BluetoothDevice device) {
    String name = device.getName();
    if (name != null) {
      String address = device.getAddress();
      if (address != null) {
        getLogger().i(instanceId + " onDeviceFound(): " + address + " - " + name);

        if (!isTargetDevice(device)) {
          return;
        }
        // Scans report the same device many times; markAddressSeen records an address on first
        // sight, so only the first report per address since start() produces a controller.
        if (markAddressSeen(address)) {
          getLogger().i(instanceId + " already handled address " + address);
          return;
        }

        KeytoDeviceController ctrl = new KeytoDeviceController(bluetoothAdapter, device, context, keytoApi, 0, 16, null);
        discoveryListener.onDeviceFound(ctrl);
      }
    }
  }

  /**
   * Every access synchronizes on the set itself, because scan callbacks and start() can touch it
   * from different threads.
   */
  private final HashSet<String> seenAddresses = new HashSet();

  // Returns true if the address was already recorded, otherwise records it.
  public final boolean markAddressSeen(String address) {
    boolean seen;
    synchronized(seenAddresses) {
      if (seenAddresses.contains(address)) {
        seen = true;
      } else {
        seenAddresses.add(address);
        seen = false;
      }
    }

    return seen;
  }

  /**
   * removeBond is looked up by reflection on the device's runtime class; any failure, including a
   * missing method, is only logged, so start() carries on with the next bonded device.
   */
  private void removeBond(BluetoothDevice device) {
    getLogger().i("removeBond " + device.getAddress());
    try {

      Method m = device.getClass().getMethod("removeBond");
      m.invoke(device);

    } catch (Exception err) {

      getLogger().i(err, "Failed to remove bond");
    }
  }

  private void startBleScan(int mode) {
    // An empty filter list asks the platform for every advertiser; matching is done afterwards in
    // handleDeviceFound.
    ArrayList<ScanFilter> filters = new ArrayList<>();
    ScanSettings settings = (new ScanSettings.Builder()).setScanMode(mode).build();

    BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
    // getBluetoothLeScanner returns null while Bluetooth is off, in which case no scan is started
    // and nothing is reported.
    if (scanner != null) {
        scanner.startScan(filters, settings, getScanCallback());
    }
  }

  private void startLeScanCompat() {
    bluetoothAdapter.startLeScan(getLeCallback());
  }

  private void stopBleScan() {
    BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
    if (scanner != null) {
        scanner.stopScan(getScanCallback());
    }
  }

  @SuppressWarnings("deprecation")
  private void stopLeScanCompat() {
    bluetoothAdapter.stopLeScan(getLeCallback());
  }

  public timber.log.Timber.Tree getLogger() {
      return LogTagged.LogTaggedDefaults.getLogger(this);
  }

  @Override
  public String getLogTag() {
      return LogTagged.LogTaggedDefaults.defaultLogTag(this);
  }

  public void start() {
    getLogger().i("startDiscovery()");

    // Clearing lets devices found in an earlier session be reported again.
    synchronized(seenAddresses) {
      seenAddresses.clear();
    }

    @SuppressWarnings("ConstantConditions")
    Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();
    if (!bondedDevices.isEmpty()) {
      getLogger().i("bondedDevices:");

      for (BluetoothDevice it : bondedDevices) {
        timber.log.Timber.Tree logger = getLogger();
        logger.i("bondedDevice: " + it.getName() + " / " + it.getAddress());
        if (isTargetDevice(it)) {
          removeBond(it);
        }
      }
    }
    // Same split as in stop(), so the scan is stopped through the API that started it.
    if (Build.VERSION.SDK_INT >= 21) {
      startBleScan(ScanSettings.SCAN_MODE_LOW_LATENCY);
    } else {
      startLeScanCompat();
    }
  }

  public void stop() {
    getLogger().i("stopDiscovery()");

    // Wraps the version-dependent stop in a Function0 so it can be handed to SafeRunner.runSafely.
    final class StopScanTask extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        public final void stopScan() {
            if (Build.VERSION.SDK_INT >= 21) {
                DeviceDiscoveryManager.stopScanOnLollipop(DeviceDiscoveryManager.this);
            } else {
                DeviceDiscoveryManager.stopLegacyScanOnPre21(DeviceDiscoveryManager.this);
            }
        }

        @Override
        public kotlin.Unit invoke() {
            stopScan();
            return kotlin.Unit.INSTANCE;
        }

        StopScanTask() {
            super(0);
        }
    }
    SafeRunner.runSafely(new StopScanTask());
  }

  public static final class Companion {
      private Companion() {}

      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
          this();
      }
  }
}
