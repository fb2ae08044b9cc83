package com.dalvano.android.models

data class Series(
    var id: String = "",
    val title: String? = null,
    val teaser: String? = null,
    val thumbnail: Thumbnail? = null
)
