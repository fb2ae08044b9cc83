/*
 * Maps one row of the Room table "weights", keyed by id.
 */
package com.dalvano.android.models

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "weights")
data class Weight(
    @PrimaryKey
    var id: String = "",
    val value: Double = 0.0,
    var creation_date_time: Date = Date(),
    val change_since_start: Double = 0.0,
    val note: String?,
    var status: String?
) {
    /**
     * Room does not store this field, and it is built from id only at construction, so reassigning
     * id leaves it stale.
     */
    @Ignore
    var uid: String = "weight_$id"
}
