/*
 * Reads posts by id or by category and stores them with replace.
 */
package com.dalvano.android.data;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dalvano.android.models.Post;

import java.util.List;

@Dao
public interface PostDao {
    @Query("SELECT * FROM posts WHERE id = :id")
    LiveData<Post> findById(String id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Post> posts);

    /**
     * Joins through categories_posts to list a category's posts by their order column, ascending;
     * order is backquoted because it is an SQL keyword.
     */
    @Query("SELECT posts.* FROM posts INNER JOIN categories_posts ON posts.id = categories_posts.post_id"
            + " WHERE categories_posts.category_id = :categoryId ORDER BY posts.`order` ASC")
    LiveData<List<Post>> observeByParentId(String categoryId);
}
