package com.lanbeza.active.ui.course;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CourseGroupTrackQuickReplyActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface CourseGroupTrackQuickReplyActivity_GeneratedInjector {
  void injectCourseGroupTrackQuickReplyActivity(CourseGroupTrackQuickReplyActivity courseGroupTrackQuickReplyActivity);
}
