/*
 * Declares session storage, including paged and date-bounded reads, progress updates and an
 * upsert.
 */
package com.dalvano.android.data;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;

import com.dalvano.android.models.Session;

import java.util.Date;
import java.util.List;

public interface SessionDao {
    void insertAll(List<Session> sessions);

    LiveData<Session> observeById(String id);

    /**
     * Feeds a paged list through a DataSource.Factory instead of loading every session at once.
     */
    DataSource.Factory<Integer, Session> getAllPaged();

    LiveData<List<Session>> observeSince(Date date);

    void deleteById(String id);

    void deleteAll();

    long insertIgnore(Session session);

    void update(Session session);

    void updateProgress(String id, int isProcessing);

    List<Session> getAll();

    void upsert(Session session);

    /**
     * Gives upsert a body: insertIgnore first, then update when it returns -1 for an existing row.
     */
    final class DefaultImpls {
        public static void upsert(SessionDao dao, Session session) {
            if (dao.insertIgnore(session) == -1) {
                dao.update(session);
            }
        }
    }
}
