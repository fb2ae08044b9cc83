/*
 * Exposes DataModule.provideDeviceDao as a Provider, so the DAO is fetched from the database only
 * on get(). The static method gives the same result to callers that already hold an AppDatabase.
 */
package com.dalvano.android.di;

import com.dalvano.android.data.AppDatabase;
import com.dalvano.android.data.DeviceDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies DeviceDao through DataModule.provideDeviceDao, and DeviceRepositoryFactory takes this
 * exact type. Each get() asks appDatabaseProvider again.
 */
public final class DeviceDaoFactory implements Provider<DeviceDao> {
  /**
   * Held for the factory's lifetime and read once per get().
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  public DeviceDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public DeviceDao get() {
    return provideDeviceDao(appDatabaseProvider.get());
  }

  public static DeviceDaoFactory create(Provider<AppDatabase> appDatabaseProvider) {
    return new DeviceDaoFactory(appDatabaseProvider);
  }

  public static DeviceDao provideDeviceDao(AppDatabase appDatabase) {
    // A null DAO fails with NullPointerException inside checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(DataModule.provideDeviceDao(appDatabase));
  }
}
