/*
 * Exposes group membership storage. Writes (upsert and status change) suspend and move to the IO
 * dispatcher, while reads hand back the DAO's LiveData directly, so observers get updates without
 * a coroutine.
 */
package com.dalvano.android.data

import androidx.lifecycle.LiveData
import com.dalvano.android.models.GroupMembership
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GroupMembershipRepository(
    private val dao: GroupMembershipDao,
) {

    suspend fun saveMembership(groupMembership: GroupMembership){
        withContext(Dispatchers.IO){
            dao.upsert(groupMembership)
        }
    }

    suspend fun updateStatus(id:String, status:String){
        withContext(Dispatchers.IO){
            dao.updateField(id,status)
        }
    }

    /**
     * There is no dispatcher switch here, because callers observe the returned LiveData rather
     * than read it at once.
     */
    fun find(id:String):LiveData<GroupMembership>{
        return dao.findById(id)
    }

    fun getMembershipsByGroup(groupId:Int):LiveData<List<GroupMembership>>{
        return dao.observeByIndex(groupId)
    }
}
