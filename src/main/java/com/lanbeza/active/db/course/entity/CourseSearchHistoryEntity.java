package com.lanbeza.active.db.course.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One search text in the course_search_history table. sn is the auto-generated key: 0 until the
 * row is stored.
 */
@Entity(tableName = "course_search_history")
public class CourseSearchHistoryEntity {
    @PrimaryKey(autoGenerate = true)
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
