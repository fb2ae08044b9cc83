package com.dalvano.android.models

import java.util.Date

/**
 * All fields have defaults, so an empty instance can be built; items stay null until set.
 */
data class MealIdea(
        var id: String = "",
        var name: String? = null,
        var description: String? = null,
        var teaser: String? = null,
        var last_featured_at: Date? = null,

        var thumbnail: Thumbnail? = null,
        var vegan: Boolean = false,
        var meal_idea_items:List<MealEntry>? = null

)
