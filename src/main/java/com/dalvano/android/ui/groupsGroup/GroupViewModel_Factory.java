/*
 * Supplies GroupViewModel instances for dependency injection. Each get call pulls an ApiService
 * and a GroupMembershipRepository from the two stored providers and constructs a new view model
 * from them. create wraps the providers, while newInstance builds directly from dependencies the
 * caller already has.
 */
package com.dalvano.android.ui.groupsGroup;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.data.GroupMembershipRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GroupViewModel_Factory implements Provider<GroupViewModel> {
  // Despite its name, supplies the ApiService that becomes GroupViewModel's first constructor
  // argument.
  private final Provider<ApiService> repositoryProvider;

  // Supplies the GroupMembershipRepository, passed as the second constructor argument.
  private final Provider<GroupMembershipRepository> dataSourceProvider;

  public GroupViewModel_Factory(Provider<ApiService> repositoryProvider,
      Provider<GroupMembershipRepository> dataSourceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public GroupViewModel get() {
    return newInstance(repositoryProvider.get(), dataSourceProvider.get());
  }

  public static GroupViewModel_Factory create(Provider<ApiService> repositoryProvider,
      Provider<GroupMembershipRepository> dataSourceProvider) {
    return new GroupViewModel_Factory(repositoryProvider, dataSourceProvider);
  }

  public static GroupViewModel newInstance(ApiService repository,
      GroupMembershipRepository dataSource) {
    return new GroupViewModel(repository, dataSource);
  }
}
