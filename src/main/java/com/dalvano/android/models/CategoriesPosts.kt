package com.dalvano.android.models

/**
 * Pairs one category id with one post id; both default to empty.
 */
data class CategoriesPosts (
        val category_id: String = "",
        val post_id: String = ""
)
