/*
 * A Provider that builds a new PairingSearchingViewModel on each get(). It reads the ApiService
 * and the DeviceRepository from its two providers at that moment. create only wraps the providers,
 * while newInstance builds from instances that are already resolved.
 */
package com.dalvano.android.ui.pairing;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.data.DeviceRepository;

import javax.inject.Provider;

public final class PairingPresenterFactory implements Provider<PairingSearchingViewModel> {
	/**
	 * Despite its name, this provider supplies the ApiService. It goes in as the view model's
	 * first constructor argument.
	 */
	private final Provider<ApiService> repositoryProvider;

	private final Provider<DeviceRepository> dataSourceProvider;

	public PairingPresenterFactory(Provider<ApiService> repositoryProvider,
			Provider<DeviceRepository> dataSourceProvider) {
		this.repositoryProvider = repositoryProvider;
		this.dataSourceProvider = dataSourceProvider;
	}

	public static PairingPresenterFactory create(Provider<ApiService> repositoryProvider,
			Provider<DeviceRepository> dataSourceProvider) {
		return new PairingPresenterFactory(repositoryProvider, dataSourceProvider);
	}

	public static PairingSearchingViewModel newInstance(ApiService repository,
			DeviceRepository dataSource) {
		return new PairingSearchingViewModel(repository, dataSource);
	}

	@Override
	public PairingSearchingViewModel get() {
		// Both providers are queried on every call, so each view model gets whatever instances
		// they return at that time.
		return newInstance(repositoryProvider.get(), dataSourceProvider.get());
	}
}
