package com.lanbeza.active.api;

import com.lanbeza.active.api.course.GroupTrackApi;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * Hands the Retrofit APIs that screens inject (CourseGroupTrackCodeActivity's GroupTrackApi) from
 * ApiService.
 */
@Module
@InstallIn(SingletonComponent.class)
public final class ApiModule {
    private ApiModule() {
    }

    @Provides
    static GroupTrackApi provideGroupTrackApi() {
        return ApiService.getInstance().getGroupTrackApi();
    }
}
