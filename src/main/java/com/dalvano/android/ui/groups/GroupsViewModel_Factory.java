/*
 * Supplies GroupsViewModel instances from four providers captured at construction: an ApiService,
 * a SubscriptionLevel and two repositories. get asks each provider once per call and passes the
 * values to newInstance. newInstance calls the view model constructor, so each get builds a new
 * view model.
 */
package com.dalvano.android.ui.groups;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.data.GroupMembershipRepository;
import com.dalvano.android.data.GroupRepository;
import com.dalvano.android.models.SubscriptionLevel;

import javax.inject.Provider;

public final class GroupsViewModel_Factory implements Provider<GroupsViewModel> {
    private final Provider<ApiService> apiProvider;

    private final Provider<GroupMembershipRepository> groupDataSourceProvider;

    private final Provider<SubscriptionLevel> sessionStoreProvider;

    private final Provider<GroupRepository> membershipDataSourceProvider;

    /**
     * Providers are stored as given. get later passes their values to the view model in the order
     * api, session store, group data source, membership data source.
     */
    public GroupsViewModel_Factory(Provider<ApiService> apiProvider, Provider<SubscriptionLevel> sessionStoreProvider, Provider<GroupMembershipRepository> groupDataSourceProvider, Provider<GroupRepository> membershipDataSourceProvider) {
        this.apiProvider = apiProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.groupDataSourceProvider = groupDataSourceProvider;
        this.membershipDataSourceProvider = membershipDataSourceProvider;
    }

    public static GroupsViewModel_Factory create(Provider<ApiService> apiProvider, Provider<SubscriptionLevel> sessionStoreProvider, Provider<GroupMembershipRepository> groupDataSourceProvider, Provider<GroupRepository> membershipDataSourceProvider) {
        return new GroupsViewModel_Factory(apiProvider, sessionStoreProvider, groupDataSourceProvider, membershipDataSourceProvider);
    }

    /**
     * Builds one view model from ready values without touching any provider.
     */
    public static GroupsViewModel newInstance(ApiService api, SubscriptionLevel sessionStore, GroupMembershipRepository groupDataSource, GroupRepository membershipDataSource) {
        return new GroupsViewModel(api, sessionStore, groupDataSource, membershipDataSource);
    }

    @Override
    public GroupsViewModel get() {
        return newInstance(apiProvider.get(), sessionStoreProvider.get(), groupDataSourceProvider.get(), membershipDataSourceProvider.get());
    }
}
