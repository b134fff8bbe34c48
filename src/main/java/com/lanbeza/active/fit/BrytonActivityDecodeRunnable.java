package com.lanbeza.active.fit;

import com.lanbeza.active.repo.result.ActivityRepository;

public final class BrytonActivityDecodeRunnable implements Runnable {
    public final ActivityRepository activityRepository;
    public final String first;
    public final String second;
    public final String third;

    public BrytonActivityDecodeRunnable(ActivityRepository activityRepository, String first, String second, String third) {
        this.activityRepository = activityRepository;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Passes the repository and the three strings to BrytonActivity in the same order they were
     * captured.
     */
    @Override
    public final void run() {
        BrytonActivity._lambda$decode$0(this.activityRepository, this.first, this.second, this.third);
    }
}
