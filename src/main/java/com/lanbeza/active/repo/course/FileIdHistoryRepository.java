/*
 * Gives access to file-id history records in the app database through its DAO: adding a
 * timestamped record, deleting all records, and loading the records of one type as a list or as
 * LiveData.
 */
package com.lanbeza.active.repo.course;

import androidx.lifecycle.LiveData;

import com.lanbeza.active.base.App;
import com.lanbeza.active.db.AppDatabase;
import com.lanbeza.active.db.course.dao.FileIdHistoryDao;
import com.lanbeza.active.db.course.entity.FileIdHistoryEntity;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class FileIdHistoryRepository {
    final static String TAG = FileIdHistoryRepository.class.getSimpleName();

    private final FileIdHistoryDao fileIdHistoryDao;

    @Inject
    public FileIdHistoryRepository() {
        fileIdHistoryDao = AppDatabase.getInstance(App.getInstance().getApplicationContext()).fileIdHistoryDao();
    }

    /**
     * The insert runs on a new thread and is stamped with the current time in milliseconds. This
     * method returns before the insert finishes, so a load made right after may not include the
     * record yet.
     */
    public void addNewHistory(int type, String fileName) {
        new Thread(() -> {
            FileIdHistoryEntity historyEntity = new FileIdHistoryEntity(type,
                    fileName, new Date().getTime());
            fileIdHistoryDao.insert(historyEntity);
        }).start();
    }

    /**
     * Unlike addNewHistory, this runs on the caller's thread.
     */
    public void deleteAllData() {
        fileIdHistoryDao.deleteAll();
    }

    public List<FileIdHistoryEntity> loadFileIdHistoryListByType(int type) {
        return fileIdHistoryDao.loadFileIdHistoryListByType(type);
    }

    public LiveData<List<FileIdHistoryEntity>> loadFileIdHistoryListByTypeLive(int type) {
        return fileIdHistoryDao.loadFileIdHistoryListByTypeLive(type);
    }


}
