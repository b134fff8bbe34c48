package com.lanbeza.active.db.course.entity;

/**
 * One search text in the course_search_history table. sn is the auto-generated key: 0 until the
 * row is stored.
 */
public class CourseSearchHistoryEntity {
    private int sn;
    private String content;
    private long updateDate;

    public CourseSearchHistoryEntity(String content, long updateDate) {
        this.content = content;
        this.updateDate = updateDate;
    }

    public int getSn() {
        return sn;
    }

    public void setSn(int sn) {
        this.sn = sn;
    }

    public String getContent() {
        return content;
    }

    public long getUpdateDate() {
        return updateDate;
    }
}
