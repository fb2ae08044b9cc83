/*
 * Keeps rows linking categories to posts in step with fresh data.
 */
package com.dalvano.android.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import com.dalvano.android.models.CategoriesPosts;

/**
 * DAO for CategoriesPosts, inserted as a whole list.
 */
@Dao
public interface CategoriesPostsDao {
    /**
     * Removes the category's links to any post whose id is missing from array, leaving listed
     * links and other categories alone.
     */
    @Query("DELETE FROM categories_posts WHERE category_id = :id AND post_id NOT IN (:array)")
    public void updateTags(String id, List<String> array);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertAll(List<CategoriesPosts> posts);

}
