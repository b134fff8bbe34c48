/*
 * Dagger factory that builds a new NotificationRepository for every get() call, through its
 * no-argument constructor.
 */
package com.lanbeza.active.repo.notification;

import dagger.internal.Factory;

public final class NotificationRepository_Factory implements Factory<NotificationRepository> {
  @Override
  public NotificationRepository get() {
    return newInstance();
  }

  public static NotificationRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NotificationRepository newInstance() {
    return new NotificationRepository();
  }

  /**
   * The holder class creates the single shared factory only when create() is first called.
   */
  private static final class InstanceHolder {
    private static final NotificationRepository_Factory INSTANCE = new NotificationRepository_Factory();
  }
}
