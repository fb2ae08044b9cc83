package com.dalvano.android.ui.groupsSearch;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.models.Group;
import com.dalvano.android.utils.LogTagged;
import com.dalvano.android.utils.LogTagged.LogTaggedDefaults;
import com.dalvano.android.view.group.GroupInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("ALL")
public final class GroupSearchViewModel extends ViewModel implements LogTagged {
    private List<Group> groups;
    private ApiService keytoApi;
    private String query;
    private final MutableLiveData<List<GroupInfo>> mutableGroups;
    private final LiveData<List<GroupInfo>> groupsLiveData;

    public GroupSearchViewModel(ApiService keytoApi) {
        super();
        this.keytoApi = keytoApi;
        this.groups = CollectionsKt.emptyList();
        this.mutableGroups = new MutableLiveData();
        this.groupsLiveData = (LiveData)this.mutableGroups;
    }

    public final LiveData<List<GroupInfo>> getGroups() {
        return this.groupsLiveData;
    }

    /**
     * A query equal to the last one sends no request, including null after null. The query is
     * stored before the call, so repeating it after a bodyless response also sends nothing. A
     * failed request clears the results and the stored query, so the same query can be retried.
     */
    public final void search(String query) {
        if (Intrinsics.areEqual(query, this.query)) {
            return;
        } else {
            this.query = query;
            ApiService api = this.keytoApi;
            Call searchCall = api.searchGroups(query);
            Callback callback = new Callback() {
                public void onResponse(Call call, Response response) {
                    // A reply for a query that is no longer current is ignored.
                    if (response.isSuccessful() && Intrinsics.areEqual(GroupSearchViewModel.this.query, query)) {
                        List<Group> payload = (List)response.body();
                        // A successful response with no body leaves the previous results in place.
                        if (payload != null) {
                            setGroups(GroupSearchViewModel.this, payload);
                            onGroupsChanged(GroupSearchViewModel.this);
                        }
                    }

                }

                public void onFailure(Call call, Throwable exception) {
                    if (Intrinsics.areEqual(GroupSearchViewModel.this.query, query)) {
                        GroupSearchViewModel.this.query = null;
                        setGroups(GroupSearchViewModel.this, CollectionsKt.emptyList());
                        onGroupsChanged(GroupSearchViewModel.this);
                    }
                }
            };
            searchCall.enqueue(callback);
        }
    }

    public static final void onGroupsChanged(GroupSearchViewModel model) {
        model.buildGroupItems();
    }

    /**
     * Rebuilds the list from the stored groups, one GroupInfo per Group in the same order. With
     * no groups the list is empty, and it is still published.
     */
    private final void buildGroupItems() {
        List items = new ArrayList();
        if (this.groups.size() > 0) {
            Iterator<Group> groupIterator = this.groups.iterator();

            while(groupIterator.hasNext()) {
                Group group = groupIterator.next();
                items.add(new GroupInfo(group));
            }
        }

        this.mutableGroups.setValue(items);
    }


    public String getLogTag() {
        return LogTaggedDefaults.defaultLogTag((LogTagged)this);
    }

    public static final void setGroups(GroupSearchViewModel model, List groups) {
        model.groups = groups;
    }
}
