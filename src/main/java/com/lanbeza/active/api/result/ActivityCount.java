/*
 * A mutable pair that holds an activity id and a file path, with plain getters and setters and no
 * checks, so null values are kept as given.
 */
package com.lanbeza.active.api.result;

public class ActivityCount {
    private String activityId;

    public ActivityCount(String activityId, String filePath) {
        this.activityId = activityId;
        this.filePath = filePath;
    }

    private String filePath;

    public String getActivityId() {
        return activityId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
