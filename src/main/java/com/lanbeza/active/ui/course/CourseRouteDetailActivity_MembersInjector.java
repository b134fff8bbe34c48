/*
 * Dagger members injector for CourseRouteDetailActivity. It holds a Provider of
 * Connect3rdPartyRepository, and injectMembers takes an instance from it and writes it into the
 * activity's connect3rdPartyRepository field. The static create factory builds the injector, and
 * the static inject method sets the field directly.
 */
package com.lanbeza.active.ui.course;

import com.lanbeza.active.repo.profile.Connect3rdPartyRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseRouteDetailActivity_MembersInjector implements MembersInjector<CourseRouteDetailActivity> {
  private final Provider<Connect3rdPartyRepository> connect3rdPartyRepositoryProvider;

  public CourseRouteDetailActivity_MembersInjector(
      Provider<Connect3rdPartyRepository> connect3rdPartyRepositoryProvider) {
    this.connect3rdPartyRepositoryProvider = connect3rdPartyRepositoryProvider;
  }

  public static MembersInjector<CourseRouteDetailActivity> create(
      Provider<Connect3rdPartyRepository> connect3rdPartyRepositoryProvider) {
    return new CourseRouteDetailActivity_MembersInjector(connect3rdPartyRepositoryProvider);
  }

  @Override
  public void injectMembers(CourseRouteDetailActivity instance) {
    // get() is called again on every injection; whether each call returns the same repository
    // depends on how the provider is bound.
    injectConnect3rdPartyRepository(instance, connect3rdPartyRepositoryProvider.get());
  }

  public static void injectConnect3rdPartyRepository(CourseRouteDetailActivity instance,
      Connect3rdPartyRepository connect3rdPartyRepository) {
    instance.connect3rdPartyRepository = connect3rdPartyRepository;
  }
}
