/*
 * Dagger factory for FirmwareUpdateRepository: each get() builds a new repository, while create()
 * always returns one shared factory.
 */
package com.lanbeza.active.repo.setting;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FirmwareUpdateRepository_Factory implements Factory<FirmwareUpdateRepository> {
  @Override
  public FirmwareUpdateRepository get() {
    return newInstance();
  }

  public static FirmwareUpdateRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirmwareUpdateRepository newInstance() {
    return new FirmwareUpdateRepository();
  }

  // The holder class loads only on the first create(), which makes the shared instance lazy and
  // thread-safe.
  private static final class InstanceHolder {
    private static final FirmwareUpdateRepository_Factory INSTANCE = new FirmwareUpdateRepository_Factory();
  }
}
