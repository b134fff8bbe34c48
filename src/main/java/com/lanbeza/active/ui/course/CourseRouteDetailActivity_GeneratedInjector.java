package com.lanbeza.active.ui.course;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CourseRouteDetailActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface CourseRouteDetailActivity_GeneratedInjector {
  void injectCourseRouteDetailActivity(CourseRouteDetailActivity courseRouteDetailActivity);
}
