/*
 * Holds one notification's title, content, status, push and expiry times and an optional file id,
 * plus two flags, read and selected, that neither constructor sets and that start false. Both
 * constructors fill the same five values. The shorter one stores DEFAULT_FILE_ID (-1) as the file
 * id, and the longer one takes it from the caller. sn is likewise left at 0 until setSn is called.
 */
package com.lanbeza.active.db.notification.entity;

import java.io.Serializable;

public class NotificationEntity implements Serializable {

    /**
     * Being static, it is never written by Java serialization. A reader comparing getFileId() with
     * -1 can tell that the five-argument constructor was used, unless setFileId later stored
     * another value.
     */
    private static int DEFAULT_FILE_ID = -1;

    private String content;
    private int fileId;
    private long pushDate;
    private int sn;
    private int status;
    private String title;

    private boolean isRead;

    private long expire;

    /**
     * Starts false like isRead and has no constructor argument, so each new instance begins
     * unselected until setSelected(true) is called.
     */
    private boolean isSelected = false;

    public NotificationEntity(int status, String title, String content,
                              long pushDate, long expire) {
        this.status = status;
        this.title = title;
        this.content = content;
        this.pushDate = pushDate;
        this.expire = expire;
        this.fileId = DEFAULT_FILE_ID;
    }

    public NotificationEntity(int status, String title, String content,
                              long pushDate, long expire, int fileId) {
        this.status = status;
        this.title = title;
        this.content = content;
        this.pushDate = pushDate;
        this.expire = expire;
        this.fileId = fileId;
    }

    public String getContent() {
        return content;
    }

    public long getExpire() {
        return expire;
    }

    public int getFileId() {
        return fileId;
    }

    public long getPushDate() {
        return pushDate;
    }

    public int getSn() {
        return sn;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public boolean isRead() {
        return isRead;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public void setPushDate(long pushDate) {
        this.pushDate = pushDate;
    }

    public void setRead(boolean isRead) {
        this.isRead = isRead;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setSn(int sn) {
        this.sn = sn;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
