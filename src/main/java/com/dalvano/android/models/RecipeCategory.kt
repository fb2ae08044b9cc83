package com.dalvano.android.models

/**
 * The id is mutable and defaults to empty, so it can be assigned later.
 */
data class RecipeCategory(
    var id: String = "",
    val name: String?
)
