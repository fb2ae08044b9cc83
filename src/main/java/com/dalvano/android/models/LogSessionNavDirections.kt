/*
 * Groups five nullable NavDirections in one value, so any target may be absent and callers must
 * check for null before navigating.
 */
package com.dalvano.android.models

import androidx.navigation.NavDirections

data class LogSessionNavDirections(
    val permissionsBluetoothNavDirections: NavDirections?,
    val permissionsLocationNavDirections: NavDirections?,
    val pairingConnectNavDirections: NavDirections?,
    val logSessionNavDirection: NavDirections?,
    val logSessionTestNavDirection: NavDirections?
)
