/*
 * Supplies DeviceRepository instances to Dagger; create() returns one shared factory, while get()
 * and newInstance() each build a new repository that is separate from
 * DeviceRepository.getInstance().
 */
package com.lanbeza.active.repo.setting;

import dagger.internal.Factory;

public final class DeviceRepository_Factory implements Factory<DeviceRepository> {
  @Override
  public DeviceRepository get() {
    return newInstance();
  }

  public static DeviceRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeviceRepository newInstance() {
    return new DeviceRepository();
  }

  private static final class InstanceHolder {
    private static final DeviceRepository_Factory INSTANCE = new DeviceRepository_Factory();
  }
}
