package com.lanbeza.active.core;

import android.content.Context;
import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lanbeza.active.db.AppDatabase;
import com.lanbeza.active.db.course.entity.CourseSearchHistoryEntity;
import com.lanbeza.active.db.notification.entity.NotificationEntity;
import com.lanbeza.active.repo.course.SearchHistoryRepository;
import com.lanbeza.active.repo.notification.NotificationRepository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Room queries behind the place-search history and the FIT-sync notifications. */
@RunWith(RobolectricTestRunner.class)
public class CoreDbTest {

    private static <T> LiveData<List<T>> observed(LiveData<List<T>> live) {
        live.observeForever(x -> { });
        return live;
    }

    @Test
    public void searchHistoryKeepsNewestFirstAndMovesRepeatsToTop() throws Exception {
        SearchHistoryRepository repo = new SearchHistoryRepository();
        LiveData<List<CourseSearchHistoryEntity>> live = observed(repo.loadSearchHistoryListLive());
        String[] searches = {"hist-a", "hist-b", "hist-a"};
        String[][] expected = {{"hist-a"}, {"hist-b", "hist-a"}, {"hist-a", "hist-b"}};
        for (int i = 0; i < searches.length; i++) {
            repo.addNewSearchHistory(searches[i]);
            String want = String.join(",", expected[i]);
            Await.until("history " + want, () -> want.equals(contents(live.getValue())));
        }
    }

    private static String contents(List<CourseSearchHistoryEntity> list) {
        List<String> texts = new ArrayList<>();
        if (list != null) for (CourseSearchHistoryEntity e : list) if (e.getContent().startsWith("hist-")) texts.add(e.getContent());
        return String.join(",", texts);
    }

    @Test
    public void fitSyncNotificationIsOneRowPerFileUpdatedInPlace() throws Exception {
        NotificationRepository repo = new NotificationRepository();
        LiveData<List<NotificationEntity>> live = observed(repo.loadNotificationListFromDb());
        long now = System.currentTimeMillis();
        repo.insertForFitSync(new NotificationEntity(3, "UploadFailed", "f", now, now + 1, 4242));
        Await.until("first row", () -> statuses(live.getValue()).equals("3"));
        repo.insertForFitSync(new NotificationEntity(1, "FitToServer", "f", now, now + 1, 4242));
        Await.until("same row, new status", () -> statuses(live.getValue()).equals("1"));
    }

    private static String statuses(List<NotificationEntity> list) {
        StringBuilder s = new StringBuilder();
        if (list != null) for (NotificationEntity e : list) if (e.getFileId() == 4242) s.append(s.length() > 0 ? "," : "").append(e.getStatus());
        return s.toString();
    }

    /** An app update finds the database file still at schema version 2: it opens, rows kept. */
    @Test
    public void databaseAtVersionTwoUpgradesAndKeepsItsRows() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        closeSharedDatabase();
        app.deleteDatabase(AppDatabase.DB_NAME);
        try {
            SupportSQLiteDatabase old = AppDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
            old.execSQL("INSERT INTO activity_list (_id, name) VALUES ('a1', 'Morning ride')");
            old.setVersion(2);
            closeSharedDatabase();

            try (Cursor c = AppDatabase.getInstance(app).getOpenHelper().getReadableDatabase()
                    .query("SELECT name FROM activity_list WHERE _id = 'a1'")) {
                assertTrue(c.moveToFirst());
                assertEquals("Morning ride", c.getString(0));
            }
        } finally {
            closeSharedDatabase();
            app.deleteDatabase(AppDatabase.DB_NAME);
        }
    }

    /** Closes the database getInstance shares and forgets it, so the next call builds it anew. */
    private static void closeSharedDatabase() throws Exception {
        java.lang.reflect.Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        if (instance.get(null) != null) ((AppDatabase) instance.get(null)).close();
        instance.set(null, null);
    }
}
