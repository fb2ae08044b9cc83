/*
 * Three nullable strings; being Serializable lets Serializable holders such as Food include it.
 */
package com.dalvano.android.models

import java.io.Serializable

data class Thumbnail(
    var s: String? = null,
    var m: String? = null,
    var l: String? = null
) : Serializable
