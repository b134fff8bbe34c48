/*
 * Supplies ActivityRepository instances to Dagger through its Factory interface: create() returns
 * one shared factory from a lazily loaded holder class, while get() and newInstance() build a new
 * repository on every call.
 */
package com.lanbeza.active.repo.result;

import dagger.internal.Factory;

public final class ActivityRepository_Factory implements Factory<ActivityRepository> {
  @Override
  public ActivityRepository get() {
    return newInstance();
  }

  public static ActivityRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ActivityRepository newInstance() {
    return new ActivityRepository();
  }

  private static final class InstanceHolder {
    private static final ActivityRepository_Factory INSTANCE = new ActivityRepository_Factory();
  }
}
