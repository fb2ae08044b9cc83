package com.dalvano.android.models

import java.util.Date

data class Weight(
    var id: String = "",
    val value: Double = 0.0,
    var creation_date_time: Date = Date(),
    val change_since_start: Double = 0.0,
    val note: String?,
    var status: String?
) {
    /**
     * Built once from id at construction, so later changes to id do not update uid.
     */
    var uid: String = "weight_$id"
}
