/*
 * Dagger factory whose get() builds a new BrytonRouteRepository on every call; create() returns
 * one shared factory, which the nested holder class creates when first used.
 */
package com.lanbeza.active.repo.course;

import dagger.internal.Factory;

public final class BrytonRouteRepository_Factory implements Factory<BrytonRouteRepository> {
  @Override
  public BrytonRouteRepository get() {
    return newInstance();
  }

  public static BrytonRouteRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BrytonRouteRepository newInstance() {
    return new BrytonRouteRepository();
  }

  private static final class InstanceHolder {
    private static final BrytonRouteRepository_Factory INSTANCE = new BrytonRouteRepository_Factory();
  }
}
