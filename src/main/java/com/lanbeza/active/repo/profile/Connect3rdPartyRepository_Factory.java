/*
 * Dagger factory that returns a new Connect3rdPartyRepository on every get(); create() always
 * hands back one shared, lazily made factory instance.
 */
package com.lanbeza.active.repo.profile;

import dagger.internal.Factory;

public final class Connect3rdPartyRepository_Factory implements Factory<Connect3rdPartyRepository> {
  @Override
  public Connect3rdPartyRepository get() {
    return newInstance();
  }

  public static Connect3rdPartyRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Connect3rdPartyRepository newInstance() {
    return new Connect3rdPartyRepository();
  }

  private static final class InstanceHolder {
    private static final Connect3rdPartyRepository_Factory INSTANCE = new Connect3rdPartyRepository_Factory();
  }
}
