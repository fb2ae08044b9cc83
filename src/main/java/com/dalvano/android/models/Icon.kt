/*
 * Three optional strings, s, m and l, in a Serializable value.
 */
package com.dalvano.android.models

import java.io.Serializable

data class Icon(
    var s: String? = null,
    var m: String? = null,
    var l: String? = null
) : Serializable
