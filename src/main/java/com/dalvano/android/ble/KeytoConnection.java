/*
 * Runs repeated connection attempts to one device, each through a fresh GattConnection from the
 * factory, and merges them into a single state and byte stream. connect() attaches three observers
 * to a new connection and starts it. Each emitted result is appended to results, whose size counts
 * the attempts. On any state other than CONNECTED, the state observer either reports the failure
 * once all attempts are used, schedules connect() one second later on the main looper, or
 * publishes DISCONNECTED and tears down. disconnect() must run between attempts, because connect()
 * refuses to start while a connection is still held.
 */
package com.dalvano.android.ble;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.lib.log.FailedConnectionReporter;
import com.dalvano.android.utils.LogTagged;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class KeytoConnection implements LogTagged {

  @Keep public static final class KeytoConnectionFailedException extends Exception {}

  public static final class KeytoConnectionCompanion {
    private KeytoConnectionCompanion() {}
  }

  public static final KeytoConnectionCompanion Companion = new KeytoConnectionCompanion();
  /**
   * Shared by every instance and read only by the default-argument constructor, so each defaulted
   * connection gets the next index, starting at 0.
   */
  private static final AtomicInteger connectionCounter = new AtomicInteger(0);

  private final int connectionIndex;

  private final GattConnection.ConnectionFactory connectionFactory;
  private final Context context;
  private final ApiService api;
  private final int maxAttempts;
  private GattConnection connection;
  private final Handler handler;
  private final List<ConnectionResult> results;
  /**
   * Within this class it is set only when the failure upload runs, so it stops a second upload for
   * the same failed run.
   */
  private boolean retrying;
  private final MutableLiveData<ConnectionState> connectionStateData;
  private final MutableLiveData<byte[]> bytesData;
  private final Observer<byte[]> bytesObserver;
  private final Observer<ConnectionState> stateObserver;
  private final Observer<ConnectionResult> resultObserver;

  public final int getConnectionIndex() {
    return this.connectionIndex;
  }

  public final void setRetrying(boolean retrying) {
    this.retrying = retrying;
  }

  public final boolean isRetrying() {
    return this.retrying;
  }

  public final List<ConnectionResult> getResults() {
    return this.results;
  }

  /**
   * Renders each result as its code name plus " (context)" when the context is not blank. A result
   * coded CANCELLED with a blank context renders as just "CANCELLED".
   */
  public final String describeResults() {
    Collection<String> descriptions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.results, 10));
    for (ConnectionResult result : this.results) {
      StringBuilder builder = new StringBuilder(result.getResultCode().name());
      if (!kotlin.text.StringsKt.isBlank(result.getResultContext())) {
        builder.append(" (");
        builder.append(result.getResultContext());
        builder.append(")");
      }
      descriptions.add(builder.toString());
    }

    // joined with "," and the default prefix, postfix and limit
    return CollectionsKt.joinToString(descriptions, ",", "", "", -1, "...", null);
  }

  /**
   * A connection or cancellation at any point stops retries. Otherwise the count of results
   * decides: with maxAttempts 4, three results give true and four give false.
   */
  public final boolean shouldRetry() {
    List<ConnectionResultCode> codes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.results, 10));
    for (ConnectionResult result : this.results) {
      codes.add(result.getResultCode());
    }

    if (codes.contains(ConnectionResultCode.CONNECTED)) {
      return false;
    }
    if (codes.contains(ConnectionResultCode.CANCELLED)) {
      return false;
    }
    return this.results.size() < this.maxAttempts;
  }

  private boolean hasConnectedResult() {
    for (ConnectionResult result : this.results) {
      if (result.getResultCode() == ConnectionResultCode.CONNECTED) {
        return true;
      }
    }
    return false;
  }

  /**
   * Sends the same joined result description to the log, to Crashlytics as a log line plus a
   * recorded exception, and to the API through FailedConnectionReporter.
   */
  private final void uploadFailure() {
    String description = this.describeResults();
    String message = "KeytoConnectionFailed: " + description;
    this.getLogger().i("Uploading failure: " + message);
    FirebaseCrashlytics.getInstance().log(message);
    FirebaseCrashlytics.getInstance().recordException(new KeytoConnectionFailedException());
    new FailedConnectionReporter(api).sendFailedConnection(description);
  }

  public final void connect() {
    // The attempt number shown is results.size() + 1, since each attempt adds one result.
    this.getLogger().d(this.connectionIndex + " connect() attempt " + (this.results.size() + 1) + " of " + this.maxAttempts);
    // connection is cleared only in disconnect, which must run before every new attempt.
    if (this.connection != null) {
      throw new IllegalStateException("Previous connection was not closed");
    }

    GattConnection newConnection = this.connectionFactory.create();
    // Observers are attached before the connection starts, so no early emission is missed.
    newConnection.getCharacteristicData().observeForever(this.bytesObserver);
    newConnection.getConnectionResultData().observeForever(this.resultObserver);
    newConnection.getConnectionStateData().observeForever(this.stateObserver);
    ConnectionResult lastResult = CollectionsKt.lastOrNull(this.results);
    // Passes the previous attempt's result code, or null on the first attempt.
    newConnection.startConnectionOnMain(lastResult != null ? lastResult.getResultCode() : null);
    // Stored only after starting, so if create or start throws, the field stays null.
    this.connection = newConnection;
  }

  public final void disconnect() {
    this.getLogger().d(this.connectionIndex + " disconnect()");
    // Clears any delayed connect() posted by the state observer, so disconnecting also cancels a
    // pending retry.
    this.handler.removeCallbacksAndMessages(null);
    GattConnection current = this.connection;
    if (current != null) {
      // Observers are detached before the cancel request, so nothing the old connection emits
      // afterwards reaches this object.
      current.getCharacteristicData().removeObserver(this.bytesObserver);
      current.getConnectionResultData().removeObserver(this.resultObserver);
      current.getConnectionStateData().removeObserver(this.stateObserver);
      current.requestCancel();
    }

    this.connection = null;
  }

  public timber.log.Timber.Tree getLogger() {
    return LogTagged.LogTaggedDefaults.getLogger(this);
  }

  @Override
  public String getLogTag() {
    return LogTagged.LogTaggedDefaults.defaultLogTag(this);
  }

  public final LiveData<ConnectionState> getConnectionState() {
    return this.connectionStateData;
  }

  public final LiveData<byte[]> getBytesData() {
    return this.bytesData;
  }

  public final int getMaxAttempts() {
    return this.maxAttempts;
  }

  public KeytoConnection(GattConnection.ConnectionFactory connectionFactory, Context appContext, ApiService keytoApi, int maxAttempts, int connectionIndex) {
    this.connectionFactory = connectionFactory;
    this.context = appContext;
    this.api = keytoApi;
    this.maxAttempts = maxAttempts;
    this.connectionIndex = connectionIndex;
    // Delayed retries run on the main thread, where LiveData.setValue must be called.
    this.handler = new Handler(appContext.getMainLooper());
    this.results = new ArrayList<>();
    this.connectionStateData = new MutableLiveData<>();
    this.bytesData = new MutableLiveData<>();
    this.bytesObserver = new Observer<byte[]>() {
      @Override
      public final void onChanged(byte[] data) {
        KeytoConnection.this.bytesData.setValue(data);
      }
    };
    this.stateObserver = new Observer<ConnectionState>() {
      @Override
      public final void onChanged(ConnectionState state) {
        ConnectionState currentState = KeytoConnection.this.connectionStateData.getValue();
        getLogger().i(getConnectionIndex() + " connectionState: " + state.name() + " while in state " + (currentState != null ? currentState.name() : null));

        // CONNECTED is published directly and never triggers retry or teardown.
        if (state == ConnectionState.CONNECTED) {
          KeytoConnection.this.connectionStateData.setValue(ConnectionState.CONNECTED);
          return;
        }

        // once all attempts are used up the failure is reported a single time
        if (getResults().size() >= getMaxAttempts() && !isRetrying() && !hasConnectedResult()) {
          setRetrying(true);
          uploadFailure();
        } else if (shouldRetry()) {
          // The delay is a fixed one second for every retry.
          long delayMs = 1000L;
          getLogger().i("retrying connection in " + delayMs + " ms");
          // Must come before the delayed connect, which throws while a connection is still set.
          disconnect();
          KeytoConnection.this.handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
              connect();
            }
          }, delayMs);
          return;
        }

        getLogger().i("disconnecting - not retrying");
        // DISCONNECTED is published before teardown. KeytoDeviceController reacts to it by
        // removing its observers and calling disconnect() itself.
        KeytoConnection.this.connectionStateData.setValue(ConnectionState.DISCONNECTED);
        disconnect();
      }
    };
    this.resultObserver = new Observer<ConnectionResult>() {
      @Override
      public final void onChanged(ConnectionResult connectionResult) {
        ConnectionState currentState = KeytoConnection.this.connectionStateData.getValue();
        getLogger().i(getConnectionIndex() + " connectionResult: " + connectionResult.getResultCode().name() + " while in state " + (currentState != null ? currentState.name() : null));
        // The result is only recorded; the next state change decides whether to retry.
        getResults().add(connectionResult);
      }
    };
  }

  // Default-argument bridge: bit 8 defaults maxAttempts to 4, bit 16 takes the next connection index.
  public KeytoConnection(GattConnection.ConnectionFactory connectionFactory, Context appContext, ApiService keytoApi, int maxAttempts, int connectionIndex, int defaultsMask, DefaultConstructorMarker marker) {
    this(connectionFactory, appContext, keytoApi,
        (defaultsMask & 8) != 0 ? 4 : maxAttempts,
        (defaultsMask & 16) != 0 ? connectionCounter.getAndIncrement() : connectionIndex);
  }

}
