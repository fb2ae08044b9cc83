/*
 * Room entity for table devices, with one row per name and calibration values that may be null.
 */
package com.dalvano.android.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "devices")
data class Device(
    @PrimaryKey
    var name: String = "",
    var calibrated_adc_5ppm_no_gas: Int?,
    var calibrated_adc_5ppm: Int?,
    var calibrated_c_adc: Double?,
    var calibrated_modifier: Double?,
)
