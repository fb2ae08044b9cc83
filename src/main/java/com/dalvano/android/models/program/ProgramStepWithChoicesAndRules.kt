/*
 * Room query result pairing a step with every choice and navigation rule whose step_id matches its
 * id, each list empty when none match.
 */
package com.dalvano.android.models.program

import androidx.room.Embedded
import androidx.room.Relation

data class ProgramStepWithChoicesAndRules(
    @Embedded
    val programStep: ProgramStep,
    @Relation(
        parentColumn = "id",
        entityColumn = "step_id",
        entity = ProgramChoice::class)
    val programChoices: List<ProgramChoice>,
    @Relation(
        parentColumn = "id",
        entityColumn = "step_id",
        entity = ProgramStepNavigationRule::class)
    val programStepNavigationRules: List<ProgramStepNavigationRule>
) {

}
