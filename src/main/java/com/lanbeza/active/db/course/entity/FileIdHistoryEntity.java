package com.lanbeza.active.db.course.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One file id of a given type (see FileIdHistoryUtil) in the file_id_history table. sn is the
 * auto-generated key: 0 until the row is stored.
 */
@Entity(tableName = "file_id_history")
public class FileIdHistoryEntity {
    @PrimaryKey(autoGenerate = true)
    private int sn;
    private int type;
    private String fileId;
    private long updateDate;

    public FileIdHistoryEntity(int type, String fileId, long updateDate) {
        this.type = type;
        this.fileId = fileId;
        this.updateDate = updateDate;
    }

    public int getSn() {
        return sn;
    }

    public void setSn(int sn) {
        this.sn = sn;
    }

    public int getType() {
        return type;
    }

    public String getFileId() {
        return fileId;
    }

    public long getUpdateDate() {
        return updateDate;
    }
}
