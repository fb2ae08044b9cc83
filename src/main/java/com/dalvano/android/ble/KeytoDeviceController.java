/*
 * Adapts a retrying KeytoConnection to the DeviceController listener model for one Bluetooth
 * device. connect() builds a KeytoConnection with four attempts and a fresh index, observes its
 * bytes and state, and starts it. Bytes reach listeners as onData and CONNECTED as onConnected.
 * DISCONNECTED first tears the connection down and then calls onDisconnected.
 * DeviceConnectionFactory supplies a new GattConnection for every attempt, all sharing one
 * main-looper handler. Only one connection may exist at a time, so disconnect() must come before
 * another connect().
 */
package com.dalvano.android.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

import androidx.lifecycle.Observer;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.lib.log.ControllerListener;
import com.dalvano.android.lib.log.DeviceController;
import com.dalvano.android.utils.LogTagged;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class KeytoDeviceController extends DeviceController implements LogTagged {

  public static final class KeytoDeviceControllerCompanion {
    private KeytoDeviceControllerCompanion() {}
  }

  public static final KeytoDeviceControllerCompanion Companion = new KeytoDeviceControllerCompanion();
  /**
   * Shared by every controller and read only by the default-argument constructor, so each
   * defaulted controller gets the next id, starting at 0.
   */
  private static final AtomicInteger controllerCounter = new AtomicInteger(0);

  private final int controllerId;

  private final DeviceConnectionFactory connectionFactory;
  private final Context context;
  private final ApiService api;
  /**
   * Null whenever no connection is active; set by connect() and cleared by disconnect().
   */
  private KeytoConnection connection;
  private final Observer<byte[]> bytesObserver;
  private final Observer<ConnectionState> stateObserver;

  @Override
  public void disconnect() {
    this.getLogger().d(this.controllerId + " disconnect()");
    KeytoConnection current = this.connection;
    if (current != null) {
      // Observers are removed before the inner disconnect, so the DISCONNECTED it may lead to
      // cannot come back here. The inner disconnect also cancels any scheduled retry.
      current.getBytesData().removeObserver(this.bytesObserver);
      current.getConnectionState().removeObserver(this.stateObserver);
      current.disconnect();
    }

    // Cleared even when already null, so calling disconnect() twice is harmless.
    this.connection = null;
  }

  @Override
  public void connect() {
    this.getLogger().d(this.controllerId + " connect()");
    if (this.connection != null) {
      throw new IllegalStateException("Cannot create multiple connections");
    }

    // Mask 24 sets bits 8 and 16, so the 0 arguments are ignored: maxAttempts becomes 4 and the
    // index comes from KeytoConnection's shared counter.
    KeytoConnection newConnection = new KeytoConnection(this.connectionFactory, this.context, this.api, 0, 0, 24, null);
    // Observers are attached before connect(), so the first state change is seen.
    newConnection.getBytesData().observeForever(this.bytesObserver);
    newConnection.getConnectionState().observeForever(this.stateObserver);
    newConnection.connect();
    // Assigned after connect, so if connect throws the field stays null.
    this.connection = newConnection;
  }

  @Override
  public void addListener(ControllerListener controllerListener) {
    this.getLogger().d(this.controllerId + " addControllerListener");
    super.addListener(controllerListener);
  }

  @Override
  public void removeListener(ControllerListener controllerListener) {
    this.getLogger().d(this.controllerId + " removeControllerListener");
    super.removeListener(controllerListener);
  }

  public timber.log.Timber.Tree getLogger() {
    return LogTagged.LogTaggedDefaults.getLogger(this);
  }

  @Override
  public String getLogTag() {
    return LogTagged.LogTaggedDefaults.defaultLogTag(this);
  }

  // Default-argument bridge: bit 16 takes the next controller id.
  public KeytoDeviceController(BluetoothAdapter bluetoothAdapter, BluetoothDevice bluetoothDevice, Context context, ApiService keytoApi, int controllerId, int defaultsMask, DefaultConstructorMarker marker) {
    this(bluetoothAdapter, bluetoothDevice, context, keytoApi,
        (defaultsMask & 16) != 0 ? controllerCounter.getAndIncrement() : controllerId);
  }

  /**
   * Holds the device, adapter, context and handler, so every attempt's GattConnection targets the
   * same device. create() returns a new one each time because KeytoConnection drops its connection
   * after every attempt.
   */
  public static final class DeviceConnectionFactory implements GattConnection.ConnectionFactory {
    private final BluetoothDevice device;
    private final BluetoothAdapter adapter;
    private final Context context;
    private final Handler handler;

    @Override
    public GattConnection create() {
      return new GattConnection(this.device, this.adapter, this.context, this.handler, 0, 16, null);
    }

    public DeviceConnectionFactory(BluetoothDevice bluetoothDevice, BluetoothAdapter bluetoothAdapter, Context appContext, Handler mainThreadHandler) {
      this.device = bluetoothDevice;
      this.adapter = bluetoothAdapter;
      this.context = appContext;
      this.handler = mainThreadHandler;
    }
  }

  public KeytoDeviceController(BluetoothAdapter bluetoothAdapter, BluetoothDevice bluetoothDevice, Context context, ApiService keytoApi, int controllerId) {
    // The device name and address are read once and handed to the DeviceController constructor.
    super(bluetoothDevice.getName(), bluetoothDevice.getAddress());
    this.context = context;
    this.api = keytoApi;
    this.controllerId = controllerId;
    // One main-looper handler is built per controller and shared by every GattConnection its
    // factory creates.
    this.connectionFactory = new DeviceConnectionFactory(bluetoothDevice, bluetoothAdapter, context, new Handler(context.getMainLooper()));
    this.bytesObserver = new Observer<byte[]>() {
      @Override
      public final void onChanged(final byte[] data) {
        // The same byte array instance is handed to each listener in turn.
        notifyListeners(new Function1() {
          @Override
          public Object invoke(Object listener) {
            this.invoke((ControllerListener) listener);
            return Unit.INSTANCE;
          }

          public final void invoke(ControllerListener it) {
            it.onData(data);
          }
        });
      }
    };
    this.stateObserver = new Observer<ConnectionState>() {
      @Override
      public final void onChanged(ConnectionState state) {
        getLogger().i(KeytoDeviceController.this.controllerId + " connectionState: changed to " + (state != null ? state.name() : null));
        // A null state is only logged, and states other than CONNECTED and DISCONNECTED are
        // ignored.
        if (state != null) {
          switch (state) {
            case CONNECTED:
              // Fires on every CONNECTED emission from the KeytoConnection, not just the first.
              notifyListeners(new Function1() {
                @Override
                public Object invoke(Object listener) {
                  this.invoke((ControllerListener) listener);
                  return Unit.INSTANCE;
                }

                public final void invoke(ControllerListener it) {
                  it.onConnected();
                }
              });
              break;
            case DISCONNECTED:
              final class DisconnectedNotifier extends Lambda implements Function1 {
                @Override
                public Object invoke(Object listener) {
                  notifyDisconnected((ControllerListener) listener);
                  return Unit.INSTANCE;
                }

                public final void notifyDisconnected(ControllerListener it) {
                  it.onDisconnected();
                }

                DisconnectedNotifier() {
                  super(1);
                }
              }
              // Runs once, before any onDisconnected, so a listener may call connect() from its
              // callback without a later listener's turn closing that new connection.
              KeytoDeviceController.this.disconnect();
              notifyListeners(new DisconnectedNotifier());
              break;
            // Any other state is only logged above; listeners are not notified of it.
            default:
              break;
          }
        }
      }
    };
  }

}
