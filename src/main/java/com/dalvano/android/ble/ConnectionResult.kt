package com.dalvano.android.ble

import androidx.annotation.Keep

/**
 * The last state of completing the bluetooth connection process.
 * @property resultCode The [ConnectionResultCode] indicating post connect state.
 * @property resultContext The optional context for the result code.
 */
@Keep
data class ConnectionResult(
    val resultCode: ConnectionResultCode,
    val resultContext: String = ""
)
