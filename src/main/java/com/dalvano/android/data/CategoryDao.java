/*
 * Room queries on the categories table: root categories, or the children of one parent, each
 * returned as LiveData sorted by the order column. There are also a bulk insert and a delete that
 * keeps only the listed IDs.
 */
package com.dalvano.android.data;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dalvano.android.models.Category;

import java.util.List;

@Dao
public interface CategoryDao {
    @Query("SELECT * FROM categories WHERE parent_id IS NULL ORDER BY `order` ASC")
    LiveData<List<Category>> getRootCategories();

    @Query("SELECT * FROM categories WHERE parent_id = :parentId ORDER BY `order` ASC")
    LiveData<List<Category>> getChildren(String parentId);

    /**
     * REPLACE overwrites a row whose key conflicts, so re-inserting a fetched list updates the
     * categories already stored.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Category> categories);

    @Query("DELETE FROM categories WHERE id NOT IN (:ids)")
    void deleteAllExcept(List<String> ids);
}
