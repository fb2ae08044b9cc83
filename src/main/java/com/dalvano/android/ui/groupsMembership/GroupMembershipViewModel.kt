/*
 * Fetches one group membership and its group's leaderboard from the API, saves the membership
 * through the repository, and turns both into a mixed list of row items for display. Setting
 * membershipId pushes the id into membershipIdInput, which membershipLiveData switch-maps to a
 * repository lookup, so a saved membership comes back through the repository rather than from the
 * API response directly. refresh needs both membershipId and groupId set first. buildItems reads
 * only the current values of membershipLiveData and leaderboardLiveData, so it includes only data
 * that has already arrived.
 */
package com.dalvano.android.ui.groupsMembership

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvano.android.R
import com.dalvano.android.api.ApiService
import com.dalvano.android.data.GroupMembershipRepository
import com.dalvano.android.models.Group
import com.dalvano.android.models.GroupMembership
import com.dalvano.android.utils.LogTagged
import com.dalvano.android.decorators.LabeledItem
import com.dalvano.android.view.group.GroupInfo
import com.dalvano.android.view.group.GroupMemberRow
import com.dalvano.android.decorators.groups.GroupChatDecorator
import com.dalvano.android.view.group.GroupStatus
import com.dalvano.android.program.state.EmptyState
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GroupMembershipViewModel(
    private val keytoApi: ApiService,
    private val groupMembershipRepository: GroupMembershipRepository
) : ViewModel(), LogTagged {
    private val membershipIdInput = MutableLiveData<String>()
    private val leaderboardInput = MutableLiveData<List<GroupMembership>>()
    val leaderboardLiveData: LiveData<List<GroupMembership>>
        get() = leaderboardInput
    private val loadingInput = MutableLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean>
        get() = loadingInput
    private val itemsInput = MutableLiveData<List<Any>>()
    val itemsLiveData: LiveData<List<Any>>
        get() = itemsInput
    /**
     * Each new id replaces the previous repository source. As a switchMap result, its value is
     * only kept up to date while it has an active observer.
     */
    val membershipLiveData = Transformations.switchMap(membershipIdInput) { id -> groupMembershipRepository.find(id) }
    var groupId: String? = null

    var groupSlug: String? = null
    var groupName: String? = null
    /**
     * The setter writes LiveData with setValue, so the id must be assigned on the main thread.
     */
    var membershipId: String? = null
        set(membershipId) {
            field = membershipId
            membershipIdInput.value = membershipId
        }

    fun refresh() {
        fetchMembershipData()
    }

    /**
     * Does nothing unless both ids are set, then sends the two requests in parallel. Whichever
     * callback finishes clears loading; nothing here sets it to true.
     */
    private fun fetchMembershipData() {
        val membershipId = this.membershipId
        if (membershipId != null) {
            val groupId = this.groupId
            if (groupId != null) {
                // Retrofit runs enqueue callbacks on the Android main thread, which lets them
                // write LiveData values directly.
                keytoApi.getGroupMembership(membershipId)
                    .enqueue(object : Callback<GroupMembership> {
                        override fun onResponse(call: Call<GroupMembership>, response: Response<GroupMembership>) {
                            loadingInput.value = false
                            if (response.isSuccessful) {
                                // If the response fails or has an empty body, only the loading
                                // flag changes and nothing is saved.
                                response.body()?.let { membership -> didSuccessfullyGetGroupMembership(membership) }
                            }
                        }

                        override fun onFailure(call: Call<GroupMembership>, t: Throwable) {
                            loadingInput.value = false
                        }
                    })
                keytoApi.getGroupLeaderboard(groupId, "1", "10")
                    .enqueue(object : Callback<List<GroupMembership>> {
                        override fun onResponse(call: Call<List<GroupMembership>>, response: Response<List<GroupMembership>>) {
                            loadingInput.value = false
                            if (response.isSuccessful) {
                                response.body()?.let { memberships -> postLeaderboard(memberships) }
                            }
                        }

                        override fun onFailure(call: Call<List<GroupMembership>>, t: Throwable) {
                            loadingInput.value = false
                        }
                    })
            }
        }
    }

    private fun didSuccessfullyGetGroupMembership(groupMembership: GroupMembership) {
        // Copies the nested group's fields onto the flat membership fields before saving. A
        // missing group leaves group_id as an empty string and the member count as 0.
        viewModelScope.launch {
            val group = groupMembership.group
            groupMembership.group_id = group?.id ?: ""
            groupMembership.group_name = group?.name
            groupMembership.group_slug = group?.slug
            groupMembership.group_members_count = group?.members_count ?: 0
            groupMembership.group_logo = group?.logo
            groupMembership.group_logo_type = group?.logo_type
            groupMembership.group_last_message_content = group?.last_message?.content
            groupMembershipRepository.saveMembership(groupMembership)
        }
    }

    private fun postLeaderboard(memberships: List<GroupMembership>) {
        // Each successful response replaces the whole list rather than adding to it.
        leaderboardInput.value = memberships
    }

    fun clearItems() {
        itemsInput.value = emptyList()
    }

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }

    /**
     * Order is group info, group status, chat label and chat row (only when a membership is
     * loaded), then a leaderboard label and one indexed row per member (only when the list is
     * non-empty), and always a trailing EmptyState. With no membership and 3 leaderboard entries
     * this gives 5 items: the label, 3 rows and EmptyState.
     */
    fun buildItems(appContext: Context) {
        val items = ArrayList<Any>()
        membershipLiveData.value?.let { membership ->
            val group = Group.newFromGroupMembership(membership)
            items.add(GroupInfo(group))
            items.add(GroupStatus(group))
            items.add(LabeledItem(appContext.getString(R.string.group_chat)))
            items.add(GroupChatDecorator(membership))
        }
        leaderboardLiveData.value?.size?.takeIf { it > 0 }?.let { _ ->
            items.add(LabeledItem(appContext.getString(R.string.group_leaderboard)))
            leaderboardLiveData.value?.forEachIndexed { index, groupMembership -> items.add(GroupMemberRow(groupMembership, index)) }
        }
        items.add(EmptyState())
        itemsInput.value = items
    }
}
