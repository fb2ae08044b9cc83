/*
 * Room entity for one lesson step, with an embedded image, an index and a type string from which
 * getResultType derives the matching result type.
 */
package com.dalvano.android.models.program

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.dalvano.android.models.Image

@Entity(tableName = "program_steps")
data class ProgramStep(
    @PrimaryKey
    var id: String = "",
    val lesson_id: String?,
    val title: String?,
    val text: String?,
    val placeholder: String?,
    @Embedded
    val image: Image? = null,
    val index: Int = 0,
    val type: String?
) {

    /**
     * Room ignores this and the rules list below, so both are null after a query until assigned.
     */
    @Ignore
    var choices: List<ProgramChoice>? = null

    @Ignore
    var step_navigation_rules: List<ProgramStepNavigationRule>? = null

    /**
     * Maps the step type to a result type name; UriChoiceStep and TextChoiceStep both give
     * ChoiceResult.
     */
    fun getResultType(): String {
        when (type) {
            "Program::TextEntryStep" -> {
                return "Program::TextResult"
            }
            "Program::CompletionStep" -> {
                return "Program::CompletionResult"
            }
            "Program::UriChoiceStep" -> {
                return "Program::ChoiceResult"
            }
            "Program::AudioStep" -> {
                return "Program::AudioResult"
            }
            "Program::InstructionStep" -> {
                return "Program::InstructionResult"
            }
            "Program::TextChoiceStep" -> {
                return "Program::ChoiceResult"
            }
        }
        // A null or unrecognized type gives an empty string.
        return ""
    }

}
