package com.dalvano.android.models

/**
 * The calibration fields have no defaults, so every constructor call must pass each one, even as
 * null.
 */
data class Device(
    var name: String = "",
    var calibrated_adc_5ppm_no_gas: Int?,
    var calibrated_adc_5ppm: Int?,
    var calibrated_c_adc: Double?,
    var calibrated_modifier: Double?,
)
