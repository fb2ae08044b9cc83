/*
 * Reads, observes, writes and prunes rows of the devices table, keyed by name.
 */
package com.dalvano.android.data;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dalvano.android.models.Device;

import java.util.List;

@Dao
public interface DeviceDao {
    @Query("SELECT * FROM devices")
    List<Device> getAll();

    @Query("SELECT * FROM devices")
    LiveData<List<Device>> observeAll();

    @Delete
    void delete(Device device);

    /**
     * Keeps only the devices whose name is in names and deletes all others.
     */
    @Query("DELETE FROM devices WHERE name NOT IN (:names)")
    void deleteByIds(List<String> names);

    /**
     * Matches on name rather than an id column; emits null while no device has that name.
     */
    @Query("SELECT * FROM devices WHERE name = :name")
    LiveData<Device> observeById(String name);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Device> devices);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Device device);
}
