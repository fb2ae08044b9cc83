package com.dalvano.android.data;

import androidx.lifecycle.LiveData;

import com.dalvano.android.models.Group2;

import java.util.List;

public interface ItemDao2 {

    /**
     * upsert treats a result of -1 from this call as its cue to run update instead.
     */
    long insertIgnoring(Group2 group);

    void update(final Group2 group);

    // Falls back to an update when the insert reports -1.
    default void upsert(Group2 obj) {
        long id = insertIgnoring(obj);
        if (id == -1) {
            update(obj);
        }
    }

    void insertAll(List<Group2> users);

    LiveData<List<Group2>> getAll();

}
