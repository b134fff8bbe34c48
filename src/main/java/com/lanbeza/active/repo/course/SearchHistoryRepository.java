package com.lanbeza.active.repo.course;

import androidx.lifecycle.LiveData;

import com.lanbeza.active.base.App;
import com.lanbeza.active.db.AppDatabase;
import com.lanbeza.active.db.course.dao.CourseSearchHistoryDao;
import com.lanbeza.active.db.course.entity.CourseSearchHistoryEntity;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * Place-search history over CourseSearchHistoryDao: one row per distinct text, newest first.
 */
public class SearchHistoryRepository {
    private final CourseSearchHistoryDao courseSearchHistoryDao;

    @Inject
    public SearchHistoryRepository() {
        courseSearchHistoryDao = AppDatabase.getInstance(App.getInstance().getApplicationContext()).courseSearchHistoryDao();
    }

    /**
     * Runs on a new thread: an earlier row with the same text is removed, so searching again moves
     * the text to the top with the current time.
     */
    public void addNewSearchHistory(String content) {
        new Thread(() -> {
            for (CourseSearchHistoryEntity entity : courseSearchHistoryDao.loadSearchHistoryList()) {
                if (content.equals(entity.getContent())) {
                    courseSearchHistoryDao.delete(entity);
                }
            }
            courseSearchHistoryDao.insert(new CourseSearchHistoryEntity(content, new Date().getTime()));
        }).start();
    }

    /**
     * Runs on the caller's thread.
     */
    public void deleteAllData() {
        courseSearchHistoryDao.deleteAll();
    }

    public LiveData<List<CourseSearchHistoryEntity>> loadSearchHistoryListLive() {
        return courseSearchHistoryDao.loadSearchHistoryListLive();
    }
}
