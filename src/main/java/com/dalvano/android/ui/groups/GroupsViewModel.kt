/*
 * Backs the groups screen. It keeps two repository-backed LiveData streams, one for memberships
 * and one for groups, plus a loading flag and a flat list of display rows. Creating the model
 * starts two independent network calls. Each successful response is saved to its repository in
 * coroutines, and stored entries missing from the response are saved again with a changed status.
 * buildDisplayItems reads the current stream values once rather than observing them, so the UI
 * must call it again after those streams emit.
 */
package com.dalvano.android.ui.groups

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvano.android.R
import com.dalvano.android.api.ApiService
import com.dalvano.android.data.GroupMembershipRepository
import com.dalvano.android.data.GroupRepository
import com.dalvano.android.decorators.EmptyMarkerFour
import com.dalvano.android.decorators.ImageHeaderDecorator
import com.dalvano.android.decorators.LabeledItem
import com.dalvano.android.access.LevelGate
import com.dalvano.android.models.Group
import com.dalvano.android.models.GroupMembership
import com.dalvano.android.models.SubscriptionLevel
import com.dalvano.android.program.state.EmptyState
import com.dalvano.android.utils.LogTagged
import com.dalvano.android.view.group.GroupEmptyState
import com.dalvano.android.view.group.GroupInfo
import com.dalvano.android.decorators.groups.GroupMembershipDecorator
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GroupsViewModel(
        private val keytoApi: ApiService,
        private val subscriptionLevel: SubscriptionLevel,
        private val groupMembershipRepository: GroupMembershipRepository,
        private val groupRepository: GroupRepository
) : ViewModel(), LogTagged {


    /**
     * Its value is null until the repository has emitted, and both the reconciliation and
     * buildDisplayItems handle that case.
     */
    val memberships: LiveData<List<GroupMembership>> = groupMembershipRepository.getMembershipsByGroup(20)
    val featuredGroups: LiveData<List<Group>> = groupRepository.getAllGroups()


    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading


    private val _items = MutableLiveData<List<Any>>()
    val items: LiveData<List<Any>> = _items

    init {
        load()
    }


    /**
     * Copies fields from the nested group into the flat membership fields, using "" for a missing
     * group id and 0 for a missing member count. The saves run asynchronously, so the
     * reconciliation below compares against the stored snapshot from before this response. For
     * example, if stored ids are {a, b} and fetched ids are {a}, then b is saved as "inactive".
     */
    private fun didSuccessfullyGetGroupMemberships(fetchedGroupMemberships: List<GroupMembership>) {
        viewModelScope.launch {
            // Copy the embedded group's fields onto the membership before storing it
            fetchedGroupMemberships.forEach { membership ->
                membership.group_id = membership.group?.id ?: ""
                membership.group_name = membership.group?.name
                membership.group_slug = membership.group?.slug
                membership.group_members_count = membership.group?.members_count ?: 0
                membership.group_logo = membership.group?.logo
                membership.group_logo_type = membership.group?.logo_type
                membership.group_last_message_content = membership.group?.last_message?.content
                groupMembershipRepository.saveMembership(membership)
            }
        }


        // Stored memberships that the server no longer returns become inactive
        memberships.value?.forEach { membership ->
            if (fetchedGroupMemberships.find { fetched -> fetched.id == membership.id } == null) {
                // Each missing membership is saved in its own coroutine, so the saves can finish
                // in any order.
                viewModelScope.launch {
                    membership.apply {
                        status = "inactive"
                    }
                    groupMembershipRepository.saveMembership(membership)
                }
            }
        }
    }

    /**
     * Inserts the fetched groups as one batch, then applies the same comparison against the stored
     * snapshot, marking absent groups "deleted" instead of "inactive".
     */
    private fun didSuccessfullyGetFeaturedGroups(fetchedGroups: List<Group>) {
        viewModelScope.launch {
            groupRepository.insert(fetchedGroups)
        }

        // Stored groups that the server no longer returns are marked deleted
        featuredGroups.value?.forEach { group ->
            if (fetchedGroups.find { fetched -> fetched.id == group.id } == null) {
                viewModelScope.launch {
                    group.apply {
                        status = "deleted"
                    }
                    groupRepository.saveGroup(group)
                }
            }
        }
    }


    private fun load() {
        fetchGroupsAndMemberships()
    }

    /**
     * The two calls run independently, and neither waits for the other. Retrofit delivers these
     * callbacks on the Android main thread, which allows the LiveData value assignments.
     */
    private fun fetchGroupsAndMemberships() {
        keytoApi.getGroupMemberships("1", "20").enqueue(object : Callback<List<GroupMembership>> {
            override fun onResponse(call: Call<List<GroupMembership>>, response: Response<List<GroupMembership>>) {
                // The flag is cleared whether or not the response is successful, and also when the
                // body is null.
                _loading.value = false
                if (response.isSuccessful) {
                    response.body()?.let { didSuccessfullyGetGroupMemberships(it) }
                }
            }

            override fun onFailure(call: Call<List<GroupMembership>>, t: Throwable) {
                _loading.value = false
            }
        })

        // This call ignores failures and never touches the loading flag, so that flag follows only
        // the membership call.
        keytoApi.getGroups("1").enqueue(object : Callback<List<Group>> {
            override fun onResponse(call: Call<List<Group>>, response: Response<List<Group>>) {
                if (response.isSuccessful) {
                    response.body()?.let { didSuccessfullyGetFeaturedGroups(it) }
                }
            }

            override fun onFailure(call: Call<List<Group>>, t: Throwable) {
            }
        })
    }


    /**
     * Each call starts both requests again, and requests from an earlier call may still be in
     * flight.
     */
    fun refresh() {
        load()
    }


    override fun onCleared() {
        super.onCleared()
        // Stops any repository saves still pending from callbacks.
        viewModelScope.cancel()
    }

    /**
     * Rows come in a fixed order: spacer, header, then the paid-only section, then featured
     * groups, then a trailing EmptyState. For a paid level with two memberships and no groups, the
     * result is [EmptyMarkerFour, header, label, m1, m2, GroupEmptyState, EmptyState]. For an
     * unpaid level with three groups, it is [EmptyMarkerFour, header, label, g1, g2, g3,
     * EmptyState].
     */
    fun buildDisplayItems(appContext: Context) {
        val list = mutableListOf<Any>()
        list += EmptyMarkerFour()
        list += ImageHeaderDecorator(
                R.drawable.groups_header,
                R.string.groups_header_title,
                null
        )

        val levelGate = LevelGate(subscriptionLevel)


        if (levelGate.isPaid()) {
            if (memberships.value.isNullOrEmpty().not()) {
                list += LabeledItem(appContext.getString(R.string.section_title_my_groups))
                list.addAll(memberships.value!!.map {
                    GroupMembershipDecorator(it)
                })
            }
            // Added for every paid level, even when membership rows were listed above it.
            list += GroupEmptyState()
        }


        if (featuredGroups.value.isNullOrEmpty().not()) {
            list += LabeledItem(appContext.getString(R.string.section_title_featured_groups))
            list.addAll(featuredGroups.value!!.map {
                GroupInfo(it)
            })
        }

        list += EmptyState()

        // Assigning .value requires the main thread, so callers must invoke this from it.
        _items.value = list
    }


}
