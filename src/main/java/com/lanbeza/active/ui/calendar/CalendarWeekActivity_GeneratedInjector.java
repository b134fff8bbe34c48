package com.lanbeza.active.ui.calendar;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CalendarWeekActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface CalendarWeekActivity_GeneratedInjector {
  void injectCalendarWeekActivity(CalendarWeekActivity calendarWeekActivity);
}
