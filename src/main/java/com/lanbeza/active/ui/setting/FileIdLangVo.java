/*
 * Holds the id, language text and grid table id of one file entry as three plain strings, readable
 * and replaceable through matching getters and setters.
 */
package com.lanbeza.active.ui.setting;

public class FileIdLangVo {
    private String fileId ="";
    private String fileLang = "";
    private String gridTableIdStr;

    /**
     * The empty-string defaults on fileId and fileLang are overwritten here, so they hold null
     * when null is passed.
     */
    public FileIdLangVo(String fileId, String fileLang, String gridTableIdStr) {
        this.fileId = fileId;
        this.fileLang = fileLang;
        this.gridTableIdStr = gridTableIdStr;
    }

    public String getFileId() {
        return fileId;
    }
    public String getFileLang() {
        return fileLang;
    }
    public String getGridTableIdStr() {
        return gridTableIdStr;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }
    public void setFileLang(String fileLang) {
        this.fileLang = fileLang;
    }
    public void setGridTableIdStr(String gridTableIdStr) {
        this.gridTableIdStr = gridTableIdStr;
    }
}
