/*
 * Captures a repository, file name, status and message when constructed, and when run passes them
 * unchanged to BrytonActivity.uploadDecodeLog, so that call can be scheduled anywhere a Runnable
 * is accepted.
 */
package com.lanbeza.active.fit;

import com.lanbeza.active.repo.result.ActivityRepository;

public final class BrytonActivityDecodeRunnable implements Runnable {
    public final ActivityRepository activityRepository;
    public final String fileName;
    public final String status;
    public final String message;

    public BrytonActivityDecodeRunnable(ActivityRepository activityRepository, String fileName, String status, String message) {
        this.activityRepository = activityRepository;
        this.fileName = fileName;
        this.status = status;
        this.message = message;
    }

    @Override
    public final void run() {
        BrytonActivity.uploadDecodeLog(this.activityRepository, this.fileName, this.status, this.message);
    }
}
