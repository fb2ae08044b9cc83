/*
 * Room entity for one choice within a step, linked by step_id, with an index and a correct-answer
 * flag.
 */
package com.dalvano.android.models.program

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "program_choices")
data class ProgramChoice(
    @PrimaryKey
    var id: String = "",
    val step_id: String?,
    val text: String?,
    val detail_text: String?,
    val uri: String?,
    val value: String?,
    val index: Int = 0,
    val correct: Boolean = false
) {

}
