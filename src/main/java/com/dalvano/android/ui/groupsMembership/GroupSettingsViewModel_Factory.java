/*
 * Creates a GroupSettingsViewModel from an ApiService and a GroupMembershipRepository, each drawn
 * from its own Provider. get asks both providers again on every call and passes the results to
 * newInstance. Whether two view models share dependencies therefore depends on those providers.
 * newInstance also builds the view model directly from instances a caller already has.
 */
package com.dalvano.android.ui.groupsMembership;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.data.GroupMembershipRepository;

import javax.inject.Provider;

public final class GroupSettingsViewModel_Factory implements Provider {
  private final Provider<ApiService> repositoryProvider;

  private final Provider<GroupMembershipRepository> userDataProvider;

  public GroupSettingsViewModel_Factory(
      Provider<ApiService> repositoryProvider,
      Provider<GroupMembershipRepository> userDataProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userDataProvider = userDataProvider;
  }

  public static GroupSettingsViewModel_Factory create(
      Provider<ApiService> repositoryProvider,
      Provider<GroupMembershipRepository> userDataProvider) {
    return new GroupSettingsViewModel_Factory(repositoryProvider, userDataProvider);
  }

  public static GroupSettingsViewModel newInstance(
      ApiService repository, GroupMembershipRepository userData) {
    return new GroupSettingsViewModel(repository, userData);
  }

  @Override
  public GroupSettingsViewModel get() {
    // Arguments go in constructor order: the ApiService first, then the repository.
    return newInstance(repositoryProvider.get(), userDataProvider.get());
  }
}
