/*
 * Stores and reads course search history in the course_search_history table through Room, mapping
 * each row to a CourseSearchHistoryEntity with sn, content and updateDate. The constructor builds
 * one insert, one delete and one update adapter plus a shared delete-all statement, all bound to
 * the same database. Each write method runs its adapter or statement in its own transaction. The
 * two readers run the same query sorted by updateDate descending: one returns a list at once, the
 * other wraps it in LiveData that reruns when the table changes.
 */
package com.lanbeza.active.db.course.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanbeza.active.db.course.entity.CourseSearchHistoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class CourseSearchHistoryDao_Impl extends CourseSearchHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CourseSearchHistoryEntity> __insertionAdapterOfCourseSearchHistoryEntity;

  private final EntityDeletionOrUpdateAdapter<CourseSearchHistoryEntity> __deletionAdapterOfCourseSearchHistoryEntity;

  private final EntityDeletionOrUpdateAdapter<CourseSearchHistoryEntity> __updateAdapterOfCourseSearchHistoryEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CourseSearchHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCourseSearchHistoryEntity = new EntityInsertionAdapter<CourseSearchHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        // Through nullif, an entity whose sn is 0 is inserted with a NULL sn rather than 0. OR
        // REPLACE makes an insert that collides on a unique key overwrite the existing row instead
        // of failing.
        return "INSERT OR REPLACE INTO `course_search_history` (`sn`,`content`,`updateDate`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseSearchHistoryEntity value) {
        stmt.bindLong(1, value.getSn());
        // A null content goes through bindNull, so the column holds NULL and the loaders read it
        // back as null.
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContent());
        }
        stmt.bindLong(3, value.getUpdateDate());
      }
    };
    this.__deletionAdapterOfCourseSearchHistoryEntity = new EntityDeletionOrUpdateAdapter<CourseSearchHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the entity's sn is used, so an entity whose sn matches no row deletes nothing.
        return "DELETE FROM `course_search_history` WHERE `sn` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseSearchHistoryEntity value) {
        stmt.bindLong(1, value.getSn());
      }
    };
    this.__updateAdapterOfCourseSearchHistoryEntity = new EntityDeletionOrUpdateAdapter<CourseSearchHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `course_search_history` SET `sn` = ?,`content` = ?,`updateDate` = ? WHERE `sn` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseSearchHistoryEntity value) {
        stmt.bindLong(1, value.getSn());
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContent());
        }
        stmt.bindLong(3, value.getUpdateDate());
        // sn is bound both as the new value and in the WHERE clause, so the key stays the same and
        // only content and updateDate change. An entity with an unknown sn updates no row.
        stmt.bindLong(4, value.getSn());
      }
    };
    // A single compiled DELETE covering every row, reused across deleteAll calls through acquire
    // and release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM course_search_history";
        return _query;
      }
    };
  }

  @Override
  public void insert(CourseSearchHistoryEntity entity) {
    // Every write follows the same order: check, begin, run, mark successful, then end in finally.
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // change back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCourseSearchHistoryEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<CourseSearchHistoryEntity> entityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so a failure on any element also undoes the
      // elements already inserted.
      __insertionAdapterOfCourseSearchHistoryEntity.insert(entityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(CourseSearchHistoryEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCourseSearchHistoryEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(CourseSearchHistoryEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCourseSearchHistoryEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction and released after endTransaction in finally,
    // so it is returned for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<CourseSearchHistoryEntity> loadSearchHistoryList() {
    // Rows come back with the largest updateDate first. An empty table gives an empty list, not
    // null.
    final String _sql = "SELECT * FROM course_search_history order by updateDate desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
      final List<CourseSearchHistoryEntity> _result = new ArrayList<CourseSearchHistoryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CourseSearchHistoryEntity _item;
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final long _tmpUpdateDate;
        _tmpUpdateDate = _cursor.getLong(_cursorIndexOfUpdateDate);
        // The constructor takes only content and updateDate, so sn is read as an int and set
        // afterwards.
        _item = new CourseSearchHistoryEntity(_tmpContent,_tmpUpdateDate);
        final int _tmpSn;
        _tmpSn = _cursor.getInt(_cursorIndexOfSn);
        _item.setSn(_tmpSn);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<CourseSearchHistoryEntity>> loadSearchHistoryListLive() {
    final String _sql = "SELECT * FROM course_search_history order by updateDate desc";
    // The statement is acquired once here and reused by every rerun of call below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker reruns call each time course_search_history is invalidated while the LiveData is
    // active, publishing a fresh list. The false flag means the query is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"course_search_history"}, false, new Callable<List<CourseSearchHistoryEntity>>() {
      @Override
      public List<CourseSearchHistoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
          final List<CourseSearchHistoryEntity> _result = new ArrayList<CourseSearchHistoryEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CourseSearchHistoryEntity _item;
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final long _tmpUpdateDate;
            _tmpUpdateDate = _cursor.getLong(_cursorIndexOfUpdateDate);
            _item = new CourseSearchHistoryEntity(_tmpContent,_tmpUpdateDate);
            final int _tmpSn;
            _tmpSn = _cursor.getInt(_cursorIndexOfSn);
            _item.setSn(_tmpSn);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run, because the statement has to survive for the
          // next rerun.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The shared statement is released only when the callable itself is finalized.
        _statement.release();
      }
    });
  }

  /**
   * No type converters are listed, since every column maps to an int, long or String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
