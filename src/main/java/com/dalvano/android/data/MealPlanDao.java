/*
 * Serves featured meal plans and single plans, and writes plans by replace or insert-or-update.
 */
package com.dalvano.android.data;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.dalvano.android.models.MealPlan;

import java.util.List;

@Dao
public interface MealPlanDao {
    /**
     * Keeps plans whose vegan column equals the argument and that have a featured time, newest
     * featured first; never-featured plans are left out.
     */
    @Query("SELECT * FROM meal_plans WHERE vegan = :vegan AND last_featured_at IS NOT NULL ORDER BY last_featured_at DESC")
    LiveData<List<MealPlan>> getAllByKey(int vegan);

    @Query("SELECT * FROM meal_plans WHERE id = :id")
    LiveData<MealPlan> getById(String id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<MealPlan> plans);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insert(MealPlan plan);

    @Update
    void update(MealPlan plan);

    /**
     * Updates instead when insert reports -1 for an existing row.
     */
    @Transaction
    default void upsert(MealPlan plan) {
        if (insert(plan) == -1) {
            update(plan);
        }
    }
}
