/*
 * Routes session storage through the DAO. Each write suspends and runs on the IO dispatcher, while
 * the read methods return the DAO's LiveData, list or paged result without switching threads.
 */
package com.dalvano.android.data

import androidx.lifecycle.LiveData
import com.dalvano.android.models.Session
import com.dalvano.android.utils.LogTagged
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SessionRepository(private val dao:SessionDao):LogTagged {

    suspend fun insert(sessions: List<Session>) {
        withContext(Dispatchers.IO) {
            dao.insertAll(sessions)
        }
    }

    suspend fun upsert(session: Session){
        withContext(Dispatchers.IO){
            dao.upsert(session)
        }
    }

    suspend fun update(session: Session){
        withContext(Dispatchers.IO){
            dao.update(session)
        }
    }

    /**
     * Only the session's id and the new status reach the DAO, so other fields changed on the
     * passed session are not written.
     */
    suspend fun updateProcessing(session: Session, status:Int){
        withContext(Dispatchers.IO){
            dao.updateProgress(session.id,status)
        }
    }

    fun getSessionsByDate(fromDateTime:Date):LiveData<List<Session>>{
     return   dao.observeSince(fromDateTime)
    }
    fun find(id:String):LiveData<Session>{
        return dao.observeById(id)
    }
    /**
     * This is not a suspend function and has no withContext, so it runs on whichever thread calls
     * it.
     */
    fun getAllSessions():List<Session>{
        return dao.getAll()
    }
    fun getPagedSessions() = dao.getAllPaged()

    suspend fun safeDelete(session:Session):Unit{
        withContext(Dispatchers.IO){
            dao.deleteById(session.id)
        }
    }

    suspend fun deleteAll(){
        withContext(Dispatchers.IO){
            dao.deleteAll()
        }
    }
}
