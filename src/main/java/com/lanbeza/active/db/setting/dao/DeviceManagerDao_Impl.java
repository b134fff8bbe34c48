/*
 * Stores and reads device records in the device_manager table of a Room database, matching rows by
 * macAddress for lookups, updates and single deletes. The constructor builds three entity adapters
 * and one shared delete statement over the single RoomDatabase it receives. insert, update, delete
 * and deleteAll each run their statement inside a begin, mark-successful, end transaction, so a
 * statement that throws is rolled back. The read methods bind parameters into a pooled
 * RoomSQLiteQuery and map each cursor row to a DeviceManagerEntity, converting the four flag
 * columns from 0/1 integers to booleans. Two reads return LiveData that re-runs its query after
 * the table changes; the others run once on the calling thread.
 */
package com.lanbeza.active.db.setting.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanbeza.active.db.setting.entity.DeviceManagerEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Supplies the bodies of the abstract DeviceManagerDao methods. Every method routes its SQL
 * through __db, so transactions and change notifications stay with that one database.
 */
@SuppressWarnings("unchecked")
public final class DeviceManagerDao_Impl extends DeviceManagerDao {
  /**
   * Database handle shared by every adapter and query here. It owns the transactions, statement
   * compilation and the invalidation tracker that drives the LiveData reads.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insert call. It binds all nine columns from
   * one entity per execution.
   */
  private final EntityInsertionAdapter<DeviceManagerEntity> __insertionAdapterOfDeviceManagerEntity;

  /**
   * Used by delete. Only the entity's macAddress takes part in matching; the other fields of the
   * passed entity are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<DeviceManagerEntity> __deletionAdapterOfDeviceManagerEntity;

  /**
   * Used by update. It rewrites all nine columns of the row whose macAddress equals the entity's
   * own macAddress.
   */
  private final EntityDeletionOrUpdateAdapter<DeviceManagerEntity> __updateAdapterOfDeviceManagerEntity;

  /**
   * Reused by deleteAll so the parameterless DELETE statement is not rebuilt on every call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DeviceManagerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceManagerEntity = new EntityInsertionAdapter<DeviceManagerEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, an insert that collides with an existing row on a unique or primary key
        // constraint removes the old row and writes the new one, so inserting the same device
        // twice overwrites it rather than throwing.
        return "INSERT OR REPLACE INTO `device_manager` (`macAddress`,`devName`,`devUuid`,`devVersion`,`capability`,`isChoices`,`isConnected`,`sptLiveTrack`,`sptGroupRide`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceManagerEntity value) {
        if (value.getMacAddress() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMacAddress());
        }
        if (value.getDevName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDevName());
        }
        if (value.getDevUuid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDevUuid());
        }
        if (value.getDevVersion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDevVersion());
        }
        if (value.getCapability() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCapability());
        }
        // Flags are stored as integers. For example, isChoices true binds 1 at position 6, and
        // isConnected false binds 0 at position 7.
        final int _tmp;
        _tmp = value.isChoices() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isConnected() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isSptLiveTrack() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isSptGroupRide() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
      }
    };
    this.__deletionAdapterOfDeviceManagerEntity = new EntityDeletionOrUpdateAdapter<DeviceManagerEntity>(__db) {
      @Override
      public String createQuery() {
        // Matching uses SQL equality. If the entity's macAddress is null, NULL is bound, and since
        // NULL = NULL is never true in SQL, no row is deleted.
        return "DELETE FROM `device_manager` WHERE `macAddress` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceManagerEntity value) {
        if (value.getMacAddress() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMacAddress());
        }
      }
    };
    this.__updateAdapterOfDeviceManagerEntity = new EntityDeletionOrUpdateAdapter<DeviceManagerEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict abort the statement with an exception, and update
        // then rolls back. The SET and WHERE clauses take macAddress from the same getter, so this
        // path cannot move a row to a new address. An address with no row changes nothing and
        // raises no error.
        return "UPDATE OR ABORT `device_manager` SET `macAddress` = ?,`devName` = ?,`devUuid` = ?,`devVersion` = ?,`capability` = ?,`isChoices` = ?,`isConnected` = ?,`sptLiveTrack` = ?,`sptGroupRide` = ? WHERE `macAddress` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceManagerEntity value) {
        if (value.getMacAddress() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMacAddress());
        }
        if (value.getDevName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDevName());
        }
        if (value.getDevUuid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDevUuid());
        }
        if (value.getDevVersion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDevVersion());
        }
        if (value.getCapability() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCapability());
        }
        final int _tmp;
        _tmp = value.isChoices() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isConnected() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isSptLiveTrack() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isSptGroupRide() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        // Position 10 is the WHERE parameter. It is bound from the same macAddress as position 1,
        // which is what keeps the key unchanged during the update.
        if (value.getMacAddress() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMacAddress());
        }
      }
    };
    // Acquired and released around each deleteAll call so the single compiled statement is shared
    // between calls.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause and no parameters, so each execution removes every row in the table.
        final String _query = "DELETE FROM device_manager";
        return _query;
      }
    };
  }

  @Override
  public void insert(DeviceManagerEntity deviceManagerEntity) {
    // Fails fast when the call is made from inside a suspending Room transaction on the wrong
    // thread, before any database work starts.
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the insert back. Calls on the same thread nest inside an outer transaction if
    // one is open.
    __db.beginTransaction();
    try {
      // Binds the entity through the adapter and executes the INSERT OR REPLACE. The new row id
      // the adapter can report is not returned to the caller.
      __insertionAdapterOfDeviceManagerEntity.insert(deviceManagerEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(DeviceManagerEntity deviceManagerEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Executes the keyed DELETE for one entity. The count of removed rows is dropped, so a
      // missing device passes silently.
      __deletionAdapterOfDeviceManagerEntity.handle(deviceManagerEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(DeviceManagerEntity deviceManagerEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Executes the keyed UPDATE. Zero matched rows is not an error here; only a constraint
      // conflict throws and rolls back.
      __updateAdapterOfDeviceManagerEntity.handle(deviceManagerEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens. It is released in the finally block
    // after endTransaction, so it returns to the shared slot even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of rows removed, which is discarded. An already empty table simply
      // yields zero.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public DeviceManagerEntity loadDeviceEntityByAddress(String macAddressDev) {
    // Example: passing "AA:BB" binds that string at slot 1 and returns the matching row, or null
    // when no row has that address.
    final String _sql = "SELECT * FROM device_manager where macAddress = ?";
    // The query object comes from a pool sized for one argument. It must be released after use,
    // which the finally block does after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null address binds NULL, which matches no row under SQL equality, so the method returns
    // null.
    if (macAddressDev == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, macAddressDev);
    }
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the calling thread and returns a cursor that must be closed, which the
    // finally block does.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up once, before any row is read. A missing column, such as a
      // schema without sptGroupRide, throws here instead of failing partway through building an
      // entity.
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfDevName = CursorUtil.getColumnIndexOrThrow(_cursor, "devName");
      final int _cursorIndexOfDevUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "devUuid");
      final int _cursorIndexOfDevVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "devVersion");
      final int _cursorIndexOfCapability = CursorUtil.getColumnIndexOrThrow(_cursor, "capability");
      final int _cursorIndexOfIsChoices = CursorUtil.getColumnIndexOrThrow(_cursor, "isChoices");
      final int _cursorIndexOfIsConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "isConnected");
      final int _cursorIndexOfSptLiveTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "sptLiveTrack");
      final int _cursorIndexOfSptGroupRide = CursorUtil.getColumnIndexOrThrow(_cursor, "sptGroupRide");
      final DeviceManagerEntity _result;
      // On an empty result moveToFirst is false and the method returns null. If several rows
      // matched, only the first is read.
      if(_cursor.moveToFirst()) {
        final String _tmpMacAddress;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _tmpMacAddress = null;
        } else {
          _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        final String _tmpDevName;
        if (_cursor.isNull(_cursorIndexOfDevName)) {
          _tmpDevName = null;
        } else {
          _tmpDevName = _cursor.getString(_cursorIndexOfDevName);
        }
        final String _tmpDevUuid;
        if (_cursor.isNull(_cursorIndexOfDevUuid)) {
          _tmpDevUuid = null;
        } else {
          _tmpDevUuid = _cursor.getString(_cursorIndexOfDevUuid);
        }
        final String _tmpDevVersion;
        if (_cursor.isNull(_cursorIndexOfDevVersion)) {
          _tmpDevVersion = null;
        } else {
          _tmpDevVersion = _cursor.getString(_cursorIndexOfDevVersion);
        }
        final String _tmpCapability;
        if (_cursor.isNull(_cursorIndexOfCapability)) {
          _tmpCapability = null;
        } else {
          _tmpCapability = _cursor.getString(_cursorIndexOfCapability);
        }
        // Any nonzero integer reads as true. A stored 1 gives true, 0 gives false, and a stray 2
        // would also give true.
        final boolean _tmpIsChoices;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsChoices);
        _tmpIsChoices = _tmp_1 != 0;
        final boolean _tmpIsConnected;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsConnected);
        _tmpIsConnected = _tmp_2 != 0;
        final boolean _tmpSptLiveTrack;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSptLiveTrack);
        _tmpSptLiveTrack = _tmp_3 != 0;
        final boolean _tmpSptGroupRide;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfSptGroupRide);
        _tmpSptGroupRide = _tmp_4 != 0;
        // Arguments are passed in the same nine-column order used by the adapters. Reordering the
        // entity constructor would silently swap fields of the same type.
        _result = new DeviceManagerEntity(_tmpMacAddress,_tmpDevName,_tmpDevUuid,_tmpDevVersion,_tmpCapability,_tmpIsChoices,_tmpIsConnected,_tmpSptLiveTrack,_tmpSptGroupRide);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is returned to the pool, because the cursor reads
      // from that statement.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DeviceManagerEntity loadDeviceEntityIsChoice() {
    // Has no ORDER BY. When more than one row has isChoices = 1, which of them LIMIT 1 returns is
    // left to SQLite.
    final String _sql = "SELECT * FROM device_manager where isChoices = 1 LIMIT 1";
    // Zero argument slots, because the flag value is written into the SQL text itself.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfDevName = CursorUtil.getColumnIndexOrThrow(_cursor, "devName");
      final int _cursorIndexOfDevUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "devUuid");
      final int _cursorIndexOfDevVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "devVersion");
      final int _cursorIndexOfCapability = CursorUtil.getColumnIndexOrThrow(_cursor, "capability");
      final int _cursorIndexOfIsChoices = CursorUtil.getColumnIndexOrThrow(_cursor, "isChoices");
      final int _cursorIndexOfIsConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "isConnected");
      final int _cursorIndexOfSptLiveTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "sptLiveTrack");
      final int _cursorIndexOfSptGroupRide = CursorUtil.getColumnIndexOrThrow(_cursor, "sptGroupRide");
      final DeviceManagerEntity _result;
      // Returns null when no row is flagged as chosen, so callers must handle a null entity.
      if(_cursor.moveToFirst()) {
        final String _tmpMacAddress;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _tmpMacAddress = null;
        } else {
          _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        final String _tmpDevName;
        if (_cursor.isNull(_cursorIndexOfDevName)) {
          _tmpDevName = null;
        } else {
          _tmpDevName = _cursor.getString(_cursorIndexOfDevName);
        }
        final String _tmpDevUuid;
        if (_cursor.isNull(_cursorIndexOfDevUuid)) {
          _tmpDevUuid = null;
        } else {
          _tmpDevUuid = _cursor.getString(_cursorIndexOfDevUuid);
        }
        final String _tmpDevVersion;
        if (_cursor.isNull(_cursorIndexOfDevVersion)) {
          _tmpDevVersion = null;
        } else {
          _tmpDevVersion = _cursor.getString(_cursorIndexOfDevVersion);
        }
        final String _tmpCapability;
        if (_cursor.isNull(_cursorIndexOfCapability)) {
          _tmpCapability = null;
        } else {
          _tmpCapability = _cursor.getString(_cursorIndexOfCapability);
        }
        final boolean _tmpIsChoices;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsChoices);
        _tmpIsChoices = _tmp != 0;
        final boolean _tmpIsConnected;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsConnected);
        _tmpIsConnected = _tmp_1 != 0;
        final boolean _tmpSptLiveTrack;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSptLiveTrack);
        _tmpSptLiveTrack = _tmp_2 != 0;
        final boolean _tmpSptGroupRide;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSptGroupRide);
        _tmpSptGroupRide = _tmp_3 != 0;
        _result = new DeviceManagerEntity(_tmpMacAddress,_tmpDevName,_tmpDevUuid,_tmpDevVersion,_tmpCapability,_tmpIsChoices,_tmpIsConnected,_tmpSptLiveTrack,_tmpSptGroupRide);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<DeviceManagerEntity> loadDeviceEntityIsChoiceAndConnected() {
    // Both flags must be 1. A chosen but disconnected device produces null, just like an empty
    // table.
    final String _sql = "SELECT * FROM device_manager where isChoices = 1 and isConnected = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData watches device_manager and recomputes after writes to that table. The false
    // argument runs each computation outside a transaction. The query object is captured once and
    // reused on every recomputation.
    return __db.getInvalidationTracker().createLiveData(new String[]{"device_manager"}, false, new Callable<DeviceManagerEntity>() {
      @Override
      public DeviceManagerEntity call() throws Exception {
        // Runs each time the LiveData computes its value, which happens off the calling thread.
        // For that reason there is no assertNotSuspendingTransaction check here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
          final int _cursorIndexOfDevName = CursorUtil.getColumnIndexOrThrow(_cursor, "devName");
          final int _cursorIndexOfDevUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "devUuid");
          final int _cursorIndexOfDevVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "devVersion");
          final int _cursorIndexOfCapability = CursorUtil.getColumnIndexOrThrow(_cursor, "capability");
          final int _cursorIndexOfIsChoices = CursorUtil.getColumnIndexOrThrow(_cursor, "isChoices");
          final int _cursorIndexOfIsConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "isConnected");
          final int _cursorIndexOfSptLiveTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "sptLiveTrack");
          final int _cursorIndexOfSptGroupRide = CursorUtil.getColumnIndexOrThrow(_cursor, "sptGroupRide");
          final DeviceManagerEntity _result;
          if(_cursor.moveToFirst()) {
            final String _tmpMacAddress;
            if (_cursor.isNull(_cursorIndexOfMacAddress)) {
              _tmpMacAddress = null;
            } else {
              _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
            }
            final String _tmpDevName;
            if (_cursor.isNull(_cursorIndexOfDevName)) {
              _tmpDevName = null;
            } else {
              _tmpDevName = _cursor.getString(_cursorIndexOfDevName);
            }
            final String _tmpDevUuid;
            if (_cursor.isNull(_cursorIndexOfDevUuid)) {
              _tmpDevUuid = null;
            } else {
              _tmpDevUuid = _cursor.getString(_cursorIndexOfDevUuid);
            }
            final String _tmpDevVersion;
            if (_cursor.isNull(_cursorIndexOfDevVersion)) {
              _tmpDevVersion = null;
            } else {
              _tmpDevVersion = _cursor.getString(_cursorIndexOfDevVersion);
            }
            final String _tmpCapability;
            if (_cursor.isNull(_cursorIndexOfCapability)) {
              _tmpCapability = null;
            } else {
              _tmpCapability = _cursor.getString(_cursorIndexOfCapability);
            }
            final boolean _tmpIsChoices;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsChoices);
            _tmpIsChoices = _tmp != 0;
            final boolean _tmpIsConnected;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsConnected);
            _tmpIsConnected = _tmp_1 != 0;
            final boolean _tmpSptLiveTrack;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSptLiveTrack);
            _tmpSptLiveTrack = _tmp_2 != 0;
            final boolean _tmpSptGroupRide;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfSptGroupRide);
            _tmpSptGroupRide = _tmp_3 != 0;
            _result = new DeviceManagerEntity(_tmpMacAddress,_tmpDevName,_tmpDevUuid,_tmpDevVersion,_tmpCapability,_tmpIsChoices,_tmpIsConnected,_tmpSptLiveTrack,_tmpSptGroupRide);
          } else {
            // Emitting null tells observers that no device is currently both chosen and connected.
            // It can follow an earlier non-null value.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is shared by every recomputation, so it cannot be released after a single
      // run. It is returned only when this callable is finalized by the garbage collector.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<DeviceManagerEntity>> loadDeviceManagerListLive() {
    // Rows with isChoices = 1 sort before rows with 0. For example, rows A(0) and B(1) come back
    // as [B, A]. The order among rows with equal flags is not fixed.
    final String _sql = "SELECT * FROM device_manager order by isChoices desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Like the single-entity LiveData above, this watches only device_manager and re-emits a fresh
    // list after each change to it.
    return __db.getInvalidationTracker().createLiveData(new String[]{"device_manager"}, false, new Callable<List<DeviceManagerEntity>>() {
      @Override
      public List<DeviceManagerEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
          final int _cursorIndexOfDevName = CursorUtil.getColumnIndexOrThrow(_cursor, "devName");
          final int _cursorIndexOfDevUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "devUuid");
          final int _cursorIndexOfDevVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "devVersion");
          final int _cursorIndexOfCapability = CursorUtil.getColumnIndexOrThrow(_cursor, "capability");
          final int _cursorIndexOfIsChoices = CursorUtil.getColumnIndexOrThrow(_cursor, "isChoices");
          final int _cursorIndexOfIsConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "isConnected");
          final int _cursorIndexOfSptLiveTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "sptLiveTrack");
          final int _cursorIndexOfSptGroupRide = CursorUtil.getColumnIndexOrThrow(_cursor, "sptGroupRide");
          // The list is pre-sized to the cursor's row count. An empty table yields an empty list,
          // never null.
          final List<DeviceManagerEntity> _result = new ArrayList<DeviceManagerEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row exactly once
          // and stops when it returns false.
          while(_cursor.moveToNext()) {
            final DeviceManagerEntity _item;
            final String _tmpMacAddress;
            if (_cursor.isNull(_cursorIndexOfMacAddress)) {
              _tmpMacAddress = null;
            } else {
              _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
            }
            final String _tmpDevName;
            if (_cursor.isNull(_cursorIndexOfDevName)) {
              _tmpDevName = null;
            } else {
              _tmpDevName = _cursor.getString(_cursorIndexOfDevName);
            }
            final String _tmpDevUuid;
            if (_cursor.isNull(_cursorIndexOfDevUuid)) {
              _tmpDevUuid = null;
            } else {
              _tmpDevUuid = _cursor.getString(_cursorIndexOfDevUuid);
            }
            final String _tmpDevVersion;
            if (_cursor.isNull(_cursorIndexOfDevVersion)) {
              _tmpDevVersion = null;
            } else {
              _tmpDevVersion = _cursor.getString(_cursorIndexOfDevVersion);
            }
            final String _tmpCapability;
            if (_cursor.isNull(_cursorIndexOfCapability)) {
              _tmpCapability = null;
            } else {
              _tmpCapability = _cursor.getString(_cursorIndexOfCapability);
            }
            final boolean _tmpIsChoices;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsChoices);
            _tmpIsChoices = _tmp != 0;
            final boolean _tmpIsConnected;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsConnected);
            _tmpIsConnected = _tmp_1 != 0;
            final boolean _tmpSptLiveTrack;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSptLiveTrack);
            _tmpSptLiveTrack = _tmp_2 != 0;
            final boolean _tmpSptGroupRide;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfSptGroupRide);
            _tmpSptGroupRide = _tmp_3 != 0;
            _item = new DeviceManagerEntity(_tmpMacAddress,_tmpDevName,_tmpDevUuid,_tmpDevVersion,_tmpCapability,_tmpIsChoices,_tmpIsConnected,_tmpSptLiveTrack,_tmpSptGroupRide);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the reused query only when the callable is collected, for the same reason as the
      // LiveData above.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<DeviceManagerEntity> loadDeviceManagerList() {
    // Reads every row with no ordering, so the list order is whatever SQLite returns.
    final String _sql = "SELECT * FROM device_manager";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Blocking read on the calling thread. Unlike loadDeviceManagerListLive, it takes a single
    // snapshot and does not update.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfDevName = CursorUtil.getColumnIndexOrThrow(_cursor, "devName");
      final int _cursorIndexOfDevUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "devUuid");
      final int _cursorIndexOfDevVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "devVersion");
      final int _cursorIndexOfCapability = CursorUtil.getColumnIndexOrThrow(_cursor, "capability");
      final int _cursorIndexOfIsChoices = CursorUtil.getColumnIndexOrThrow(_cursor, "isChoices");
      final int _cursorIndexOfIsConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "isConnected");
      final int _cursorIndexOfSptLiveTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "sptLiveTrack");
      final int _cursorIndexOfSptGroupRide = CursorUtil.getColumnIndexOrThrow(_cursor, "sptGroupRide");
      // An empty table returns an empty, pre-sized list rather than null, so callers can iterate
      // without a null check.
      final List<DeviceManagerEntity> _result = new ArrayList<DeviceManagerEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeviceManagerEntity _item;
        final String _tmpMacAddress;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _tmpMacAddress = null;
        } else {
          _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        final String _tmpDevName;
        if (_cursor.isNull(_cursorIndexOfDevName)) {
          _tmpDevName = null;
        } else {
          _tmpDevName = _cursor.getString(_cursorIndexOfDevName);
        }
        final String _tmpDevUuid;
        if (_cursor.isNull(_cursorIndexOfDevUuid)) {
          _tmpDevUuid = null;
        } else {
          _tmpDevUuid = _cursor.getString(_cursorIndexOfDevUuid);
        }
        final String _tmpDevVersion;
        if (_cursor.isNull(_cursorIndexOfDevVersion)) {
          _tmpDevVersion = null;
        } else {
          _tmpDevVersion = _cursor.getString(_cursorIndexOfDevVersion);
        }
        final String _tmpCapability;
        if (_cursor.isNull(_cursorIndexOfCapability)) {
          _tmpCapability = null;
        } else {
          _tmpCapability = _cursor.getString(_cursorIndexOfCapability);
        }
        final boolean _tmpIsChoices;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsChoices);
        _tmpIsChoices = _tmp != 0;
        final boolean _tmpIsConnected;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsConnected);
        _tmpIsConnected = _tmp_1 != 0;
        final boolean _tmpSptLiveTrack;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSptLiveTrack);
        _tmpSptLiveTrack = _tmp_2 != 0;
        final boolean _tmpSptGroupRide;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSptGroupRide);
        _tmpSptGroupRide = _tmp_3 != 0;
        _item = new DeviceManagerEntity(_tmpMacAddress,_tmpDevName,_tmpDevUuid,_tmpDevVersion,_tmpCapability,_tmpIsChoices,_tmpIsConnected,_tmpSptLiveTrack,_tmpSptGroupRide);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because no type converters are involved. The boolean flags are converted
   * inline through 0/1 integers.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
