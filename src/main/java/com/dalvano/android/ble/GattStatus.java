/*
 * Maps raw GATT status codes to named constants. A static table is filled once from every constant
 * in declaration order, and Companion.fromCode looks a code up in it. Any nonzero code counts as
 * an error.
 */
package com.dalvano.android.ble;

import androidx.annotation.Keep;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;

/**
 * @see android.bluetooth.BluetoothGatt
 */
@Keep
public enum GattStatus {
  GATT_SUCCESS(0x00),
  GATT_READ_NOT_PERMITTED(0x02),
  GATT_WRITE_NOT_PERMITTED(0x03),
  GATT_INSUFFICIENT_AUTHENTICATION(0x05),
  GATT_REQUEST_NOT_SUPPORTED(0x06),
  GATT_INSUFFICIENT_ENCRYPTION(0x0f),
  GATT_INVALID_OFFSET(0x07),
  GATT_INVALID_ATTRIBUTE_LENGTH(0x0d),
  GATT_CONNECTION_CONGESTED(0x8f),
  GATT_FAILURE(0x101),

  GATT_133(0x85),
  GATT_UNKNOWN_CONNECTION_ERROR_8(0x08),
  GATT_UNKNOWN_0X16(0x16);

  private static final Map<Integer, GattStatus> map;

  static {
    GattStatus[] statuses = values();
    // The capacity is derived from the number of constants and is never below 16. LinkedHashMap
    // keeps the keys in declaration order.
    Map<Integer, GattStatus> m = new LinkedHashMap<>(RangesKt.coerceAtLeast(MapsKt.mapCapacity(statuses.length), 16));
    for (GattStatus status : statuses) {
      m.put(status.getStatusCode(), status);
    }
    map = m;
  }

  private final boolean isError;
  private final int statusCode;

  GattStatus(int statusCode) {
    this.statusCode = statusCode;
    // Only code 0 (GATT_SUCCESS) is not an error; for example, GATT_133 (0x85) gives isError true.
    this.isError = statusCode != 0;
  }

  public static final GattStatusLookup Companion = new GattStatusLookup();

  public static final class GattStatusLookup {
    private GattStatusLookup() {}
    public final GattStatus fromCode(int code) {
      // Returns null for any code without a constant, such as 0x01, so callers must handle null.
      return map.get(code);
    }
  }

  public final int getStatusCode() {
    return statusCode;
  }

  public final boolean isError() {
    return isError;
  }
}
