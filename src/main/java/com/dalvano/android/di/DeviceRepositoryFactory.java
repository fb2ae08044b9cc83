package com.dalvano.android.di;

import com.dalvano.android.data.DeviceRepository;
import com.dalvano.android.data.ItemDao;

/**
 * Takes ItemDao, the type DeviceDaoFactory supplies. Each get() asks deviceDaoProvider again, and
 * DataModule builds a new DeviceRepository every time.
 */
public final class DeviceRepositoryFactory implements g.a.a<DeviceRepository> {
  private final g.a.a<ItemDao> deviceDaoProvider;

  public DeviceRepositoryFactory(g.a.a<ItemDao> deviceDaoProvider) {
    this.deviceDaoProvider = deviceDaoProvider;
  }

  @Override
  public DeviceRepository get() {
    return provideDeviceRepository(deviceDaoProvider.get());
  }

  public static DeviceRepositoryFactory create(g.a.a<ItemDao> deviceDaoProvider) {
    return new DeviceRepositoryFactory(deviceDaoProvider);
  }

  public static DeviceRepository provideDeviceRepository(ItemDao deviceDao) {
    return e.b.b_2.c(DataModule.provideDeviceRepository(deviceDao));
  }
}
