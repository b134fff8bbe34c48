package com.lanbeza.active.repo.course;

/**
 * Callback with empty default methods; subclasses override only what they need.
 */
public class WorkoutRepositoryHandler {
    public void onComplete() {}
    public void onFail() {}
    public void onDownloadedWorkoutFitBytes(byte[] bytes) {}
}
