/*
 * Queued request that subscribes to one characteristic's notifications. When SerialRequestQueue
 * runs it, invoke posts the work 100 ms later through the callback's delayed post.
 * enableNotification then starts the descriptor write, whose completion in handleDescriptorWrite
 * starts the next request. If the write cannot be started, the attempt is cancelled with
 * SUBSCRIPTION_FAILED and the characteristic UUID, and the queue is reset.
 */
package com.dalvano.android.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SubscribeAction extends Lambda implements Function0 {
    final BluetoothGattCharacteristic characteristic;
    final GattConnection.GattCallback callback;
    final BluetoothGatt gatt;

    public final void subscribe() {
        GattConnection.GattCallback.postOnCallback(this.callback, new Runnable() {
            public final void run() {
                GattConnection connection = SubscribeAction.this.callback.connection;
                BluetoothGatt gatt = SubscribeAction.this.gatt;
                BluetoothGattCharacteristic characteristic = SubscribeAction.this.characteristic;
                // No onDescriptorWrite follows a write that was not started, so without this
                // cancel the attempt would wait for the timeout.
                if (!GattConnection.enableNotification(connection, gatt, characteristic, true)) {
                    ConnectionResultCode code = ConnectionResultCode.SUBSCRIPTION_FAILED;
                    String uuid = SubscribeAction.this.characteristic.getUuid().toString();
                    connection.cancel(new ConnectionResult(code, uuid));
                    GattConnection.accessRequestQueue(SubscribeAction.this.callback.connection).reset();
                }

            }
        });
    }

    @Override
    public Object invoke() {
        this.subscribe();
        return Unit.INSTANCE;
    }

    SubscribeAction(BluetoothGattCharacteristic characteristic, GattConnection.GattCallback callback, BluetoothGatt gatt) {
        super(0);
        this.characteristic = characteristic;
        this.callback = callback;
        this.gatt = gatt;
    }
}
