/*
 * Dagger members injector for ClimbProUtil. injectMembers asks the held provider for a
 * Connect3rdPartyRepository at the moment of injection and writes it into the instance's
 * connect3rdPartyRepository field through the static helper. Callers that already hold a
 * repository can call the static helper directly.
 */
package com.lanbeza.active.utils;

import com.lanbeza.active.repo.profile.Connect3rdPartyRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClimbProUtil_MembersInjector implements MembersInjector<ClimbProUtil> {
  private final Provider<Connect3rdPartyRepository> connect3rdPartyRepositoryProvider;

  public ClimbProUtil_MembersInjector(
      Provider<Connect3rdPartyRepository> connect3rdPartyRepositoryProvider) {
    this.connect3rdPartyRepositoryProvider = connect3rdPartyRepositoryProvider;
  }

  public static MembersInjector<ClimbProUtil> create(
      Provider<Connect3rdPartyRepository> connect3rdPartyRepositoryProvider) {
    return new ClimbProUtil_MembersInjector(connect3rdPartyRepositoryProvider);
  }

  @Override
  public void injectMembers(ClimbProUtil instance) {
    // get() is called again on every injection, so the provider's scoping decides whether injected
    // instances share one repository or each get their own.
    injectConnect3rdPartyRepository(instance, connect3rdPartyRepositoryProvider.get());
  }

  public static void injectConnect3rdPartyRepository(ClimbProUtil instance,
      Connect3rdPartyRepository connect3rdPartyRepository) {
    instance.connect3rdPartyRepository = connect3rdPartyRepository;
  }
}
