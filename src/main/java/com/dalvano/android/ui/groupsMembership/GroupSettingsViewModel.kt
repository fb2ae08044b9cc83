/*
 * Holds the state behind the group settings screen for one membership. Once an id is set, the
 * group is re-read from GroupMembershipRepository. The methods that change settings write to that
 * repository first and then send the change to ApiService. loadMembershipItems turns the current
 * group into the item list the adapter shows, and leaveGroup reports its outcome through
 * leaveEvent. group.value is only filled while something observes group, so the other methods need
 * that observer in place.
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
import com.dalvano.android.decorators.LabeledItem
import com.dalvano.android.program.state.TitledToggle
import com.dalvano.android.decorators.groups.GroupSettingsDecorator
import com.dalvano.android.models.GroupMembership
import com.dalvano.android.utils.LogTagged
import com.dalvano.android.utils.NamedCache
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GroupSettingsViewModel(
    private val keytoApi: ApiService,
    private val groupMembershipRepository: GroupMembershipRepository
) : ViewModel(), LogTagged {
    private var groupId: String? = null
    private val mutableGroupMembershipId = MutableLiveData<String>()
    /**
     * Each new id swaps in a fresh repository query. Until an id is set, and while group has no
     * observer, group.value stays null.
     */
    val group: LiveData<GroupMembership?> = Transformations.switchMap(mutableGroupMembershipId) { id ->
        groupMembershipRepository.find(id)
    }

    /**
     * Carries "leave_group_confirmation" or "leave_group_failure" after leaveGroup, and null after
     * clearState.
     */
    private val mutableLeaveEvent = MutableLiveData<String?>()
    val leaveEvent: LiveData<String?> = mutableLeaveEvent

    private val mutableMembershipItems = MutableLiveData<List<Any>>()
    val membershipItems: LiveData<List<Any>> = mutableMembershipItems

    fun setGroupMembershipId(groupId: String) {
        this.groupId = groupId
        mutableGroupMembershipId.value = groupId
    }

    /**
     * Does nothing if no group is loaded or the value is unchanged. A group whose settings are
     * null still reaches the save and API call, but with nothing to change.
     */
    fun updatePushNotifications(pushNotifications: Boolean) {
        val group = group.value
        if (group != null && pushNotifications != group.settings?.pushNotifications) {
            viewModelScope.launch {
                // apply changes the same GroupMembership object that group currently holds, then
                // saves it.
                groupMembershipRepository.saveMembership(group.apply {
                    this.settings?.pushNotifications = pushNotifications
                })
            }
            // The request is not tied to the local save. Its result goes to PushUpdateCallback,
            // which ignores it.
            keytoApi.updateGroupMembership(group.id, null, group.settings?.pushNotifications)
                .enqueue(PushUpdateCallback())
        }
    }

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }

    /**
     * Builds from a snapshot of group.value. For example, a group with role "member" and
     * pushNotifications true yields three items: the section label, a toggle set to true, and the
     * "leave" action.
     */
    fun loadMembershipItems(appContext: Context) {
        val items = ArrayList<Any>()
        group.value?.let { group ->
            items.add(
                LabeledItem(appContext.getString(R.string.group_settings_membership_settings))
            )
            // The toggle is left out when the setting is null, rather than shown as off.
            group.settings?.pushNotifications?.let { pushNotifications ->
                items.add(
                    TitledToggle(
                        appContext.getString(R.string.group_settings_notifications),
                        pushNotifications)
                )
            }
            // Moderators get no leave action.
            if (group.role != "moderator") {
                items.add(
                    GroupSettingsDecorator(
                        appContext.getString(R.string.group_leave_group),
                        "leave"
                    )
                )
            }
        }
        // When no group is loaded, this publishes an empty list.
        mutableMembershipItems.value = items
    }

    /**
     * LiveData keeps its last value, so without this reset a new observer would get the previous
     * leave result and item list again.
     */
    fun clearState() {
        mutableLeaveEvent.value = null
        mutableMembershipItems.value = emptyList()
    }

    /**
     * Does nothing until setGroupMembershipId has run. The local status becomes "inactive" before
     * the server replies, and neither callback changes it back.
     */
    fun leaveGroup() {
        mutableGroupMembershipId.value?.let {
            viewModelScope.launch {
                groupMembershipRepository.updateStatus(it, "inactive")
            }
            keytoApi.updateGroupMembership(it, "inactive", null).enqueue(object :
                Callback<GroupMembership> {
                override fun onResponse(
                    call: Call<GroupMembership?>,
                    response: Response<GroupMembership?>
                ) {
                    // This cache entry is removed on every HTTP response, successful or not.
                    NamedCache.Companion.remove("RateLimitGroupsViewController")
                    // A non-success HTTP response posts no event, so observers hear nothing.
                    if (response.isSuccessful) {
                        mutableLeaveEvent.value = "leave_group_confirmation"
                    }
                }

                override fun onFailure(call: Call<GroupMembership?>, t: Throwable) {
                    // Only transport failures, such as no network, reach this branch.
                    mutableLeaveEvent.value = "leave_group_failure"
                }

            })
        }
    }

    /**
     * Both callbacks are empty, so the outcome of a push-notification update is discarded.
     */
    private class PushUpdateCallback: Callback<GroupMembership> {
        override fun onResponse(
            call: Call<GroupMembership?>,
            response: Response<GroupMembership?>
        ) {
        }

        override fun onFailure(call: Call<GroupMembership?>, t: Throwable) {
        }
    }

}
