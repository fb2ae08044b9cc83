/*
 * Observes, writes and prunes recipe categories.
 */
package com.dalvano.android.data;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dalvano.android.models.RecipeCategory;

import java.util.List;

@Dao
public interface RecipeCategoryDao {
    @Query("SELECT * FROM recipe_categories")
    LiveData<List<RecipeCategory>> observeAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<RecipeCategory> categories);

    /**
     * Deletes every category whose id is not in ids, across the whole table, so ids lists the
     * categories to keep.
     */
    @Query("DELETE FROM recipe_categories WHERE id NOT IN (:ids)")
    void deleteByIds(List<String> ids);
}
