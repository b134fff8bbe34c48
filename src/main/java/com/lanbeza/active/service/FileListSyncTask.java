package com.lanbeza.active.service;

import java.util.List;

/**
 * Posted by processGetFileListReturn: the stored service syncs the listed activity files. It keeps
 * the list reference itself, so later changes to that list show up when it runs.
 */
public final class FileListSyncTask implements Runnable {
    public final BleService service;
    public final List fileIds;

    public FileListSyncTask(BleService service, List fileIds) {
        this.service = service;
        this.fileIds = fileIds;
    }

    public final void run() {
        this.service.syncActivityFiles(this.fileIds);
    }
}
