/*
 * Backs a single group's detail screen. It loads the group selected by setGroupId through Retrofit
 * callbacks and publishes it, a membership id, one-shot event codes and a list of display rows as
 * LiveData. The membership id is the shared state: fetchGroup, joinGroup and requestMembership
 * write it, and leaveGroup and unrequestGroup read it to know which membership to deactivate.
 * Callers must set the group id and then call refresh before the other actions work, and they call
 * updateItems after the group arrives. Every LiveData write uses value, which relies on Retrofit's
 * Android default of running callbacks on the main thread.
 */
package com.dalvano.android.ui.groupsGroup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvano.android.api.ApiService
import com.dalvano.android.data.GroupMembershipRepository
import com.dalvano.android.decorators.LabeledItem
import com.dalvano.android.decorators.RowDecorator
import com.dalvano.android.decorators.UserProfileDecorator
import com.dalvano.android.view.group.GroupInfo
import com.dalvano.android.view.group.GroupStatus
import com.dalvano.android.program.state.EmptyState
import com.dalvano.android.models.Group
import com.dalvano.android.models.GroupMembership
import com.dalvano.android.utils.LogTagged
import com.dalvano.android.utils.NamedCache
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Reaches the server through ApiService and local storage through the repository; join and request
 * save memberships and leave and unrequest mark them inactive.
 */
class GroupViewModel(
        private var keytoApi: ApiService,
        private val groupMembershipRepository: GroupMembershipRepository
) : ViewModel(), LogTagged {

    /**
     * Stays null until setGroupId runs; while it is null, fetchGroup, joinGroup and
     * requestMembership do nothing.
     */
    private var groupId: String? = null
    private val mutableGroup = MutableLiveData<Group>()
    private val mutableGroupMembershipId = MutableLiveData<String>()
    /**
     * Carries string codes such as "join_group_confirmation" or "leave_group_failure" for the
     * screen to react to once; reset sets it back to null.
     */
    private val mutableEvent = MutableLiveData<String>()
    val group: LiveData<Group> = mutableGroup
    /**
     * Each new id swaps the source to the repository's LiveData for that id, and the repository is
     * queried only while this LiveData has an observer.
     */
    private val groupMembership: LiveData<GroupMembership> = Transformations.switchMap(mutableGroupMembershipId) { id ->
        groupMembershipRepository.find(id)
    }
    val event: LiveData<String> = mutableEvent
    /**
     * Every write in this class sets false, so the loading state is switched on elsewhere.
     */
    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading
    /**
     * Holds a mixed list of row decorators that updateItems rebuilds from the current group.
     */
    private val mutableItems = MutableLiveData<List<Any>>()
    val items: LiveData<List<Any>> = mutableItems


    /**
     * Only stores the id; nothing is fetched until refresh is called.
     */
    fun setGroupId(newId: String?) {
        groupId = newId
    }

    private fun refreshGroup() {
        fetchGroup()
    }

    /**
     * On an HTTP error or an empty body, only loading is cleared, and the previous group and
     * membership id stay published.
     */
    private fun fetchGroup() {
        groupId?.let { id ->
            keytoApi.getGroup(id).enqueue(object : Callback<Group?> {
                override fun onResponse(call: Call<Group?>, response: Response<Group?>) {
                    mutableLoading.value = false
                    if (response.isSuccessful) {
                        val group = response.body()
                        if (group != null) {
                            mutableGroup.value = group
                            // A group without a membership sets this id to null, and then
                            // leaveGroup and unrequestGroup do nothing until a join or request.
                            mutableGroupMembershipId.value = group.group_membership?.id
                        }
                    }
                }

                override fun onFailure(call: Call<Group?>, t: Throwable) {
                    mutableLoading.value = false
                }
            })
        }
    }


    fun joinGroup() {
        groupId?.let { id ->
            keytoApi.joinGroup(id).enqueue(object : Callback<GroupMembership?> {
                override fun onResponse(call: Call<GroupMembership?>, response: Response<GroupMembership?>) {
                    // Clears this cache entry on every response, including unsuccessful ones,
                    // because it runs before the status check.
                    NamedCache.Companion.remove("RateLimitGroupsViewController")
                    if (response.isSuccessful) {
                        val groupMembership = response.body()
                        if (groupMembership != null) {
                            // Save
                            viewModelScope.launch {
                                // Copies the nested group's fields onto the membership's flat
                                // fields before saving; a membership without a group is saved with
                                // group_id "" and group_members_count 0.
                                groupMembership.group_id = groupMembership.group?.id ?: ""
                                groupMembership.group_name = groupMembership.group?.name
                                groupMembership.group_slug = groupMembership.group?.slug
                                groupMembership.group_members_count = groupMembership.group?.members_count ?: 0
                                groupMembership.group_logo = groupMembership.group?.logo
                                groupMembership.group_logo_type = groupMembership.group?.logo_type
                                groupMembership.group_last_message_content = groupMembership.group?.last_message?.content
                                groupMembershipRepository.saveMembership(groupMembership)
                            }
                            // LiveData
                            val liveGroup = mutableGroup.value
                            // If the group has not been fetched yet, the membership is still
                            // saved, but the screen state does not change and no confirmation
                            // event is sent.
                            if (liveGroup != null) {
                                // Updates the count locally instead of refetching, e.g. 12 becomes
                                // 13.
                                liveGroup.members_count = liveGroup.members_count + 1
                                liveGroup.group_membership = groupMembership
                                mutableGroupMembershipId.value = groupMembership.id
                                // Assigning the same mutated object again makes observers receive
                                // it again.
                                mutableGroup.value = liveGroup
                                mutableEvent.value = "join_group_confirmation"
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<GroupMembership?>, t: Throwable) {
                    // Only a transport failure produces this event; an HTTP error response
                    // produces no event at all.
                    mutableEvent.value = "join_group_failure"
                }
            })
        }
    }

    /**
     * The stored status is set to inactive before the server answers, so it stays inactive even if
     * the server call fails.
     */
    fun leaveGroup() {
        // Uses the membership id from the last fetchGroup, join or request.
        mutableGroupMembershipId.value?.let { id ->
            // Mark the stored membership inactive
            viewModelScope.launch {
                groupMembershipRepository.updateStatus(id, "inactive")
            }
            // Deactivate the membership on the server
            keytoApi.updateGroupMembership(id, "inactive", null).enqueue(object : Callback<GroupMembership?> {
                override fun onResponse(call: Call<GroupMembership?>, response: Response<GroupMembership?>) {
                    NamedCache.Companion.remove("RateLimitGroupsViewController")
                    if (response.isSuccessful) {
                        val leaveGroupMembership = response.body()
                        if (leaveGroupMembership != null) {
                            // LiveData
                            val liveGroup = mutableGroup.value
                            if (liveGroup != null) {
                                // Decrements locally, e.g. 13 becomes 12. The membership id is not
                                // cleared, so a second leave targets the same membership again.
                                liveGroup.members_count = liveGroup.members_count - 1
                                liveGroup.group_membership = leaveGroupMembership
                                mutableGroup.value = liveGroup
                                mutableEvent.value = "leave_group_confirmation"
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<GroupMembership?>, t: Throwable) {
                    mutableEvent.value = "leave_group_failure"
                }
            })
        }
    }

    fun refresh() {
        refreshGroup()
    }

    /**
     * Calls the same joinGroup endpoint as joinGroup. It differs only in leaving members_count
     * unchanged and in its confirmation event, while a transport failure sends the same
     * "join_group_failure" code.
     */
    fun requestMembership() {
        groupId?.let { id ->
            keytoApi.joinGroup(id).enqueue(object : Callback<GroupMembership?> {
                override fun onResponse(call: Call<GroupMembership?>, response: Response<GroupMembership?>) {
                    NamedCache.Companion.remove("RateLimitGroupsViewController")
                    if (response.isSuccessful) {
                        val groupMembership = response.body()
                        if (groupMembership != null) {
                            // Save
                            viewModelScope.launch {
                                groupMembership.group_id = groupMembership.group?.id ?: ""
                                groupMembership.group_name = groupMembership.group?.name
                                groupMembership.group_slug = groupMembership.group?.slug
                                groupMembership.group_members_count = groupMembership.group?.members_count ?: 0
                                groupMembership.group_logo = groupMembership.group?.logo
                                groupMembership.group_logo_type = groupMembership.group?.logo_type
                                groupMembership.group_last_message_content = groupMembership.group?.last_message?.content
                                groupMembershipRepository.saveMembership(groupMembership)
                            }
                            // LiveData
                            val liveGroup = mutableGroup.value
                            if (liveGroup != null) {
                                liveGroup.group_membership = groupMembership
                                mutableGroupMembershipId.value = groupMembership.id
                                mutableGroup.value = liveGroup
                                mutableEvent.value = "request_membership_confirmation"
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<GroupMembership?>, t: Throwable) {
                    mutableEvent.value = "join_group_failure"
                }
            })
        }
    }

    /**
     * Works like leaveGroup but leaves the member count unchanged, and on success it sends
     * "leave_group_confirmation".
     */
    fun unrequestGroup() {
        mutableGroupMembershipId.value?.let { id ->
            // Mark the stored membership inactive
            viewModelScope.launch {
                groupMembershipRepository.updateStatus(id, "inactive")
            }
            // Deactivate the membership on the server
            keytoApi.updateGroupMembership(id, "inactive", null).enqueue(object : Callback<GroupMembership?> {
                override fun onResponse(call: Call<GroupMembership?>, response: Response<GroupMembership?>) {
                    NamedCache.Companion.remove("RateLimitGroupsViewController")
                    if (response.isSuccessful) {
                        val leaveGroupMembership = response.body()
                        if (leaveGroupMembership != null) {
                            // LiveData
                            val liveGroup = mutableGroup.value
                            if (liveGroup != null) {
                                liveGroup.group_membership = leaveGroupMembership
                                mutableGroup.value = liveGroup
                                mutableEvent.value = "leave_group_confirmation"
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<GroupMembership?>, t: Throwable) {
                    mutableEvent.value = "leave_group_failure"
                }
            })
        }
    }

    /**
     * Clears every observable value but keeps groupId, so a refresh after reset refetches the same
     * group.
     */
    fun reset() {
        mutableLoading.value = false
        mutableEvent.value = null
        mutableGroup.value = null
        mutableGroupMembershipId.value = null
        mutableItems.value = emptyList()
    }

    /**
     * Cancels pending save and status-update coroutines; Retrofit calls that are already enqueued
     * are not cancelled here and can still write LiveData.
     */
    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }

    /**
     * Reads group.value at call time and builds the list in a fixed order. For a group with a
     * moderator and non-empty details, this gives seven rows: GroupInfo, GroupStatus, the
     * MODERATOR label, the profile, the DETAILS label, the details row and EmptyState. With no
     * group loaded, it publishes an empty list.
     */
    fun updateItems() {
        val newItems = mutableListOf<Any>()
        group.value?.let { group ->
            newItems.add(GroupInfo(group))
            newItems.add(GroupStatus(group))
            val moderator = group.user
            if (moderator != null) {
                newItems.add(LabeledItem("MODERATOR"))
                newItems.add(UserProfileDecorator(moderator))
            }
            val details = group.details
            // A null or empty details value leaves out the whole section, label included.
            if (details != null && details.isNotEmpty()) {
                newItems.add(LabeledItem("DETAILS"))
                newItems.add(RowDecorator(details))
            }
            newItems.add(EmptyState())
        }
        mutableItems.value = newItems
    }
}
