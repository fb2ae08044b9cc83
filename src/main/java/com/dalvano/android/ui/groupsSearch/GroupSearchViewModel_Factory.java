/*
 * Provider that creates a GroupSearchViewModel from an ApiService taken from the wrapped provider;
 * create builds the factory, and newInstance builds the view model directly.
 */
package com.dalvano.android.ui.groupsSearch;

import com.dalvano.android.api.ApiService;

import javax.inject.Provider;

public final class GroupSearchViewModel_Factory implements Provider<GroupSearchViewModel> {
	private final Provider<ApiService> keytoApiProvider;

	public GroupSearchViewModel_Factory(Provider<ApiService> keytoApiProvider) {
		this.keytoApiProvider = keytoApiProvider;
	}

	@Override
	public GroupSearchViewModel get() {
		// Each call builds a new view model, with the ApiService fetched from the provider at that
		// moment.
		return newInstance(keytoApiProvider.get());
	}

	public static GroupSearchViewModel_Factory create(Provider<ApiService> keytoApiProvider) {
		return new GroupSearchViewModel_Factory(keytoApiProvider);
	}

	public static GroupSearchViewModel newInstance(ApiService keytoApi) {
		return new GroupSearchViewModel(keytoApi);
	}
}
