/*
 * Stores groups through the DAO: the single upsert and the bulk insert both suspend on the IO
 * dispatcher, while getAllGroups returns whatever dao.getAll yields without a thread switch.
 */
package com.dalvano.android.data

import com.dalvano.android.models.Group
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GroupRepository(
    private val dao: GroupDao,
) {

    suspend fun saveGroup(group:Group ){
        withContext(Dispatchers.IO){
            dao.upsert(group)
        }
    }

    suspend fun insert (groups: List<Group>){
        withContext(Dispatchers.IO){
            dao.insertAll(groups)
        }
    }

    fun getAllGroups() = dao.getAll()
}
