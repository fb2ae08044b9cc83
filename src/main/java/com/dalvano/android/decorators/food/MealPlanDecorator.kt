/*
 * Read-only view over a MealPlan with a fixed "MEAL PLAN" label, a trimmed description, and large
 * and small thumbnail URLs. Equality and hash code come from the wrapped plan alone.
 */
package com.dalvano.android.decorators.food

import com.dalvano.android.models.MealPlan

class MealPlanDecorator(val mealPlan: MealPlan) {
    val typeLabel get() = "MEAL PLAN"

    /**
     * A null description stays null, because trim() only runs on a present string.
     */
    val description get() = mealPlan.description?.trim()

    val id get() = mealPlan.id

    val name get() = mealPlan.name

    val largeImageUrl get() = mealPlan.thumbnail?.l

    val smallImageUrl get() = mealPlan.thumbnail?.s

    val isVegan get() = mealPlan.vegan

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val that = o as MealPlanDecorator
        return mealPlan == that.mealPlan
    }

    override fun hashCode(): Int {
        return mealPlan.hashCode()
    }
}
