/*
 * Exposes DataModule.provideDeviceRepository as a Provider. get() pulls a DeviceDao from
 * deviceDaoProvider and wraps it through the static method, which also null-checks the result.
 */
package com.dalvano.android.di;

import com.dalvano.android.data.DeviceRepository;
import com.dalvano.android.data.DeviceDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Takes DeviceDao, the type DeviceDaoFactory supplies. Each get() asks deviceDaoProvider again, and
 * DataModule builds a new DeviceRepository every time.
 */
public final class DeviceRepositoryFactory implements Provider<DeviceRepository> {
  /**
   * Not read until get(), so constructing the factory triggers no DAO lookup.
   */
  private final Provider<DeviceDao> deviceDaoProvider;

  public DeviceRepositoryFactory(Provider<DeviceDao> deviceDaoProvider) {
    this.deviceDaoProvider = deviceDaoProvider;
  }

  @Override
  public DeviceRepository get() {
    return provideDeviceRepository(deviceDaoProvider.get());
  }

  public static DeviceRepositoryFactory create(Provider<DeviceDao> deviceDaoProvider) {
    return new DeviceRepositoryFactory(deviceDaoProvider);
  }

  public static DeviceRepository provideDeviceRepository(DeviceDao deviceDao) {
    // checkNotNullFromProvides throws NullPointerException on a null repository.
    return Preconditions.checkNotNullFromProvides(DataModule.provideDeviceRepository(deviceDao));
  }
}
