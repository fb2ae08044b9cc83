package com.dalvano.android.data

import androidx.lifecycle.LiveData
import com.dalvano.android.models.MealPlan
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A repository for meal plans
 */
class MealPlanRepository(private val dao: MealPlanDao) {
    /**
     * The number is passed to the DAO as a key that can match several plans, so a list is
     * observed.
     */
    fun getByNumber(number: Int): LiveData<List<MealPlan>> = dao.getAllByKey(number)

    fun find(id: String): LiveData<MealPlan> = dao.getById(id)

    /**
     * Adds a list of meal plans
     *
     * @param categories Items to insert or update
     */
    suspend fun insert(categories: List<MealPlan>) = withContext(Dispatchers.IO) { dao.insertAll(categories) }

    suspend fun upsert(plan: MealPlan) = withContext(Dispatchers.IO) { dao.upsert(plan) }
}
