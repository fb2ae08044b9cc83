/*
 * Room entity for the meal_plans table, shaped like MealIdea but holding meal_plan_items; every
 * property has a default and is mutable, so instances can be filled in later.
 */
package com.dalvano.android.models

import java.util.Date
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "meal_plans")
data class MealPlan (
        @PrimaryKey
        var id: String = "",
        var name: String? = null,
        var description: String? = null,
        var teaser: String? = null,
        var last_featured_at: Date? = null,

        var thumbnail: Thumbnail? = null,
        var vegan: Boolean = false,
        var meal_plan_items: List<MealPlanItem>? = null
)
