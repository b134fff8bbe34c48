package com.lanbeza.active.db.course.entity;

/**
 * One file id of a given type (see FileIdHistoryUtil) in the file_id_history table. sn is the
 * auto-generated key: 0 until the row is stored.
 */
public class FileIdHistoryEntity {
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
