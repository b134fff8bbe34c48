/*
 * Stores and reads file id history in the file_id_history table through Room, mapping each row to
 * a FileIdHistoryEntity with sn, type, fileId and updateDate. The constructor prepares insert,
 * delete and update adapters and a shared delete-all statement against one database, and each
 * write method runs its piece inside its own transaction. Reads always filter on a single type
 * value. One reader returns a list immediately, the other returns LiveData whose query reruns
 * whenever the table is invalidated.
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

import com.lanbeza.active.db.course.entity.FileIdHistoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class FileIdHistoryDao_Impl extends FileIdHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FileIdHistoryEntity> __insertionAdapterOfFileIdHistoryEntity;

  private final EntityDeletionOrUpdateAdapter<FileIdHistoryEntity> __deletionAdapterOfFileIdHistoryEntity;

  private final EntityDeletionOrUpdateAdapter<FileIdHistoryEntity> __updateAdapterOfFileIdHistoryEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FileIdHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFileIdHistoryEntity = new EntityInsertionAdapter<FileIdHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an sn of 0 into NULL on insert instead of storing 0. OR REPLACE overwrites
        // a row that clashes on a unique key rather than raising an error, so re-inserting an
        // existing sn replaces its row.
        return "INSERT OR REPLACE INTO `file_id_history` (`sn`,`type`,`fileId`,`updateDate`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileIdHistoryEntity value) {
        stmt.bindLong(1, value.getSn());
        // type is bound as a long, and the loaders read it back with getInt.
        stmt.bindLong(2, value.getType());
        if (value.getFileId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFileId());
        }
        stmt.bindLong(4, value.getUpdateDate());
      }
    };
    this.__deletionAdapterOfFileIdHistoryEntity = new EntityDeletionOrUpdateAdapter<FileIdHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        // The row is matched by sn alone, so the entity's other fields are ignored here.
        return "DELETE FROM `file_id_history` WHERE `sn` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileIdHistoryEntity value) {
        stmt.bindLong(1, value.getSn());
      }
    };
    this.__updateAdapterOfFileIdHistoryEntity = new EntityDeletionOrUpdateAdapter<FileIdHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT stops the statement on a constraint error, leaving the row as it was.
        return "UPDATE OR ABORT `file_id_history` SET `sn` = ?,`type` = ?,`fileId` = ?,`updateDate` = ? WHERE `sn` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileIdHistoryEntity value) {
        stmt.bindLong(1, value.getSn());
        stmt.bindLong(2, value.getType());
        if (value.getFileId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFileId());
        }
        stmt.bindLong(4, value.getUpdateDate());
        // The fifth parameter repeats sn for the WHERE clause, so sn is rewritten to itself and
        // only type, fileId and updateDate change. If no row has that sn, nothing is updated.
        stmt.bindLong(5, value.getSn());
      }
    };
    // A single compiled statement clearing the table, shared by deleteAll calls through acquire
    // and release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM file_id_history";
        return _query;
      }
    };
  }

  @Override
  public void insert(FileIdHistoryEntity entity) {
    // If the adapter throws, setTransactionSuccessful never runs and endTransaction in finally
    // rolls the write back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFileIdHistoryEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<FileIdHistoryEntity> entityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All list elements are written in one transaction, so one failing element undoes the whole
      // batch.
      __insertionAdapterOfFileIdHistoryEntity.insert(entityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(FileIdHistoryEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFileIdHistoryEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(FileIdHistoryEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfFileIdHistoryEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released after it ends, inside
    // finally, so a failed delete still hands it back.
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
  public List<FileIdHistoryEntity> loadFileIdHistoryListByType(int type) {
    // The query has no ORDER BY, so rows are returned in whatever order the database produces. A
    // type with no rows gives an empty list.
    final String _sql = "SELECT * FROM file_id_history WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single placeholder is at index 1, the only argument acquire reserved room for.
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
      // Sized from the cursor row count so that adding items never has to grow the list.
      final List<FileIdHistoryEntity> _result = new ArrayList<FileIdHistoryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FileIdHistoryEntity _item;
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpFileId;
        if (_cursor.isNull(_cursorIndexOfFileId)) {
          _tmpFileId = null;
        } else {
          _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
        }
        final long _tmpUpdateDate;
        _tmpUpdateDate = _cursor.getLong(_cursorIndexOfUpdateDate);
        // The constructor takes type, fileId and updateDate but not sn, so sn is set on the item
        // after construction.
        _item = new FileIdHistoryEntity(_tmpType,_tmpFileId,_tmpUpdateDate);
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
  public LiveData<List<FileIdHistoryEntity>> loadFileIdHistoryListByTypeLive(int type) {
    final String _sql = "SELECT * FROM file_id_history WHERE type = ?";
    // type is bound once here. Every rerun of the callable below reuses that binding, so the
    // LiveData always filters on the type given at this call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    // The tracker reruns call each time file_id_history is invalidated while the LiveData is
    // active. The false flag means the query does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"file_id_history"}, false, new Callable<List<FileIdHistoryEntity>>() {
      @Override
      public List<FileIdHistoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
          final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
          final List<FileIdHistoryEntity> _result = new ArrayList<FileIdHistoryEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FileIdHistoryEntity _item;
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpFileId;
            if (_cursor.isNull(_cursorIndexOfFileId)) {
              _tmpFileId = null;
            } else {
              _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
            }
            final long _tmpUpdateDate;
            _tmpUpdateDate = _cursor.getLong(_cursorIndexOfUpdateDate);
            _item = new FileIdHistoryEntity(_tmpType,_tmpFileId,_tmpUpdateDate);
            final int _tmpSn;
            _tmpSn = _cursor.getInt(_cursorIndexOfSn);
            _item.setSn(_tmpSn);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each run, while the statement stays open for later reruns.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when the callable is finalized, because any later rerun
        // still needs it.
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list because no column needs a type converter: each is an int, long or
   * String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
