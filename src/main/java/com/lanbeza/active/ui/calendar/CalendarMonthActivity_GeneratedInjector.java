package com.lanbeza.active.ui.calendar;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CalendarMonthActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface CalendarMonthActivity_GeneratedInjector {
  void injectCalendarMonthActivity(CalendarMonthActivity calendarMonthActivity);
}
