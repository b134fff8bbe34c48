/*
 * Holds the description of one firmware file: ini name, content type, byte size and file name. The
 * fields are public and also exposed through getters and setters, and Serializable allows Java
 * serialization of instances.
 */
package com.lanbeza.active.fwupdate;

import java.io.Serializable;

public class FwPackageInfo implements Serializable {
    public String iniName;
    public int contentType;
    public long size;
    public String fileName;

    public int getContentType() {
        return contentType;
    }

    public String getIniName() {
        return iniName;
    }

    public long getSize() {
        return size;
    }

    public String getFileName() {
        return fileName;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setIniName(String iniName) {
        this.iniName = iniName;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
