/*
 * Dagger factory whose get() builds a new FileIdHistoryRepository on every call; create() returns
 * a single shared factory instance, which the nested holder class creates when first used.
 */
package com.lanbeza.active.repo.course;

import dagger.internal.Factory;

public final class FileIdHistoryRepository_Factory implements Factory<FileIdHistoryRepository> {
  @Override
  public FileIdHistoryRepository get() {
    return newInstance();
  }

  public static FileIdHistoryRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FileIdHistoryRepository newInstance() {
    return new FileIdHistoryRepository();
  }

  private static final class InstanceHolder {
    private static final FileIdHistoryRepository_Factory INSTANCE = new FileIdHistoryRepository_Factory();
  }
}
