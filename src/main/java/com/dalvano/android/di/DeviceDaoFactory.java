package com.dalvano.android.di;

import com.dalvano.android.data.AppDatabase;
import com.dalvano.android.data.ItemDao;

/**
 * Supplies ItemDao through DataModule.provideDeviceDao, and DeviceRepositoryFactory takes this
 * exact type. Each get() asks appDatabaseProvider again.
 */
public final class DeviceDaoFactory implements g.a.a<ItemDao> {
  private final g.a.a<AppDatabase> appDatabaseProvider;

  public DeviceDaoFactory(g.a.a<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public ItemDao get() {
    return provideDeviceDao(appDatabaseProvider.get());
  }

  public static DeviceDaoFactory create(g.a.a<AppDatabase> appDatabaseProvider) {
    return new DeviceDaoFactory(appDatabaseProvider);
  }

  public static ItemDao provideDeviceDao(AppDatabase appDatabase) {
    return e.b.b_2.c(DataModule.provideDeviceDao(appDatabase));
  }
}
