/*
 * Room entity for a step's navigation rule: owning step_id, destination step, operator and value
 * to compare, and an alert flag.
 */
package com.dalvano.android.models.program

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "program_step_navigation_rules")
data class ProgramStepNavigationRule(
    @PrimaryKey
    var id: String = "",
    val type: String?,
    val step_id: String?,
    val destination_step_id: String?,
    val operator: String?,
    val value: String?,
    val triggers_alert: Boolean = false
) {}
