/*
 * Room entity for the table sessions that can also be sent through a Parcel, plus a factory that
 * turns a DeviceSession into a new Session. writeToParcel and the Parcel constructor walk the 23
 * fields in one fixed order, so any added or moved field must change both. Nullable numbers and
 * dates go through writeValue and readValue so that null is kept. Non-null doubles, the creation
 * time and is_processing use plain primitive calls.
 */
package com.dalvano.android.models

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dalvano.android.lib.log.DeviceSession
import java.util.Date
import java.util.UUID

/**
 * One breath measurement. Only rows with status "active" are listed; is_processing marks a
 * session whose upload is under way.
 */
@Entity(tableName = "sessions")
data class Session(
    @PrimaryKey
    var id: String = "",
    val raw_kp: Double = 0.0,
    val kp: Double = 0.0,
    val value: Double = 0.0,
    val created_at: Date? = null,
    var creation_date_time: Date = Date(),
    val version: String? = null,
    val device_name: String? = null,
    val firmware_version: String? = null,
    val voltage_data: Int? = null,
    val battery_adc: Int? = null,
    val usage_count: Int? = null,
    val adc_no_gas_value: Int? = null,
    val calibration_adc_5ppm_no_gas_value: Int? = null,
    val calibration_adc_5ppm_gas_value: Int? = null,
    val adc_min_moving_10: Double? = null,
    val device_calibrated_modifier: Double? = null,
    val device_calibrated_c_adc: Double? = null,
    val raw_data: String? = null,
    var feel: Int? = null,
    var content: String? = null,
    val status: String? = "active",
    var is_processing: Boolean = false
) : Parcelable {

    /**
     * Reads in exactly the order writeToParcel writes. Each boxed read is cast, so a null written
     * by writeValue comes back as null. created_at is rebuilt from epoch milliseconds only when a
     * value is present.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        (parcel.readValue(Long::class.java.classLoader) as Long?)?.let { Date(it) },
        Date(parcel.readLong()),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readValue(Double::class.java.classLoader) as Double?,
        parcel.readValue(Double::class.java.classLoader) as Double?,
        parcel.readValue(Double::class.java.classLoader) as Double?,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeDouble(raw_kp)
        parcel.writeDouble(kp)
        parcel.writeDouble(value)
        parcel.writeValue(created_at?.time)
        // creation_date_time is non-null, so its milliseconds are written as a primitive long with
        // no null marker.
        parcel.writeLong(creation_date_time.time)
        parcel.writeString(version)
        parcel.writeString(device_name)
        parcel.writeString(firmware_version)
        parcel.writeValue(voltage_data)
        parcel.writeValue(battery_adc)
        parcel.writeValue(usage_count)
        parcel.writeValue(adc_no_gas_value)
        parcel.writeValue(calibration_adc_5ppm_no_gas_value)
        parcel.writeValue(calibration_adc_5ppm_gas_value)
        parcel.writeValue(adc_min_moving_10)
        parcel.writeValue(device_calibrated_modifier)
        parcel.writeValue(device_calibrated_c_adc)
        parcel.writeString(raw_data)
        parcel.writeValue(feel)
        parcel.writeString(content)
        parcel.writeString(status)
        // is_processing goes out as one byte, 1 or 0, and the reader treats any non-zero byte as
        // true.
        parcel.writeByte(if (is_processing) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Session> {
        /**
         * Builds a Session with a fresh random UUID as its id. raw_kp and kp both take the device
         * kp, and value takes kpLevel as a double; each falls back to 0.0 when the device value is
         * null, so a kpLevel of 3 gives 3.0. Fields not passed here keep their defaults:
         * created_at, battery_adc, usage_count, both calibration values, feel and content are
         * null, creation_date_time is now, status is active and is_processing is false.
         */
        fun newFromDeviceSession(deviceSession: DeviceSession): Session {
            return Session(
                id = UUID.randomUUID().toString(),
                raw_kp = deviceSession.kp ?: 0.0,
                kp = deviceSession.kp ?: 0.0,
                value = deviceSession.kpLevel?.toDouble() ?: 0.0,
                version = deviceSession.version,
                device_name = deviceSession.deviceName,
                firmware_version = deviceSession.tag,
                voltage_data = deviceSession.mark,
                adc_no_gas_value = deviceSession.adcNoGas,
                adc_min_moving_10 = deviceSession.moving10,
                device_calibrated_modifier = deviceSession.slope,
                device_calibrated_c_adc = deviceSession.threshold,
                raw_data = deviceSession.log
            )
        }

        override fun createFromParcel(parcel: Parcel): Session {
            return Session(parcel)
        }

        override fun newArray(size: Int): Array<Session?> {
            return arrayOfNulls(size)
        }
    }
}
