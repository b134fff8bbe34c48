package com.lanbeza.active.db.result.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanbeza.active.db.result.entity.ActivityEntity;
import com.lanbeza.active.db.result.entity.ActivitySummaryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for activity_list. The summary is stored flat after the nine activity columns; on read
 * it exists only when one of its columns is non-null.
 */
@SuppressWarnings("unchecked")
public final class BrytonActivityDao_Impl extends BrytonActivityDao {
  private static final String[] SUMMARY_COLUMNS = {"totalElapsedTime", "totalMovingTime", "totalDistance", "avgSpeed", "maxSpeed", "avgHeartRate", "maxHeartRate", "avgCadence", "avgRunningCadence", "maxCadence", "maxRunningCadence", "avgPower", "maxPower", "totalAscent", "totalDescent", "maxAltitude", "minAltitude", "maxTemperature", "minTemperature", "avgTemperature", "totalCalories", "carbohydrate", "fat", "uphillTime", "uphillDist", "uphillAvgSpeed", "uphillGrade", "uphillAvgBpm", "uphillAvgRpm", "downhillTime", "downhillDist", "downhillAvgSpeed", "downhillGrade", "downhillAvgBpm", "downhillAvgRpm"};

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ActivityEntity> __insertionAdapterOfActivityEntity;

  private final EntityDeletionOrUpdateAdapter<ActivityEntity> __deletionAdapterOfActivityEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BrytonActivityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfActivityEntity = new EntityInsertionAdapter<ActivityEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `activity_list` (`_id`,`name`,`owner`,`hash`,`sport`,`start_time`,`local_start_time`,`uploaded_at`,`map_image`,`totalElapsedTime`,`totalMovingTime`,`totalDistance`,`avgSpeed`,`maxSpeed`,`avgHeartRate`,`maxHeartRate`,`avgCadence`,`avgRunningCadence`,`maxCadence`,`maxRunningCadence`,`avgPower`,`maxPower`,`totalAscent`,`totalDescent`,`maxAltitude`,`minAltitude`,`maxTemperature`,`minTemperature`,`avgTemperature`,`totalCalories`,`carbohydrate`,`fat`,`uphillTime`,`uphillDist`,`uphillAvgSpeed`,`uphillGrade`,`uphillAvgBpm`,`uphillAvgRpm`,`downhillTime`,`downhillDist`,`downhillAvgSpeed`,`downhillGrade`,`downhillAvgBpm`,`downhillAvgRpm`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivityEntity value) {
        bindEntity(stmt, value);
      }
    };
    this.__deletionAdapterOfActivityEntity = new EntityDeletionOrUpdateAdapter<ActivityEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `activity_list` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivityEntity value) {
        bindString(stmt, 1, value.get_id());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM activity_list";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final ActivityEntity activityEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfActivityEntity.insert(activityEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertActivityList(final List<ActivityEntity> activityEntityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfActivityEntity.insert(activityEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ActivityEntity activityEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfActivityEntity.handle(activityEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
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
  public ActivityEntity loadActivityById(final String activityId) {
    final String _sql = "SELECT * FROM activity_list WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (activityId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, activityId);
    }
    final List<ActivityEntity> _list = queryList(_statement);
    return _list.isEmpty() ? null : _list.get(0);
  }

  @Override
  public List<ActivityEntity> loadActivityByIdList(final List<String> activityIdList) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM activity_list WHERE _id IN (");
    final int _inputSize = activityIdList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : activityIdList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    return queryList(_statement);
  }

  @Override
  public LiveData<List<ActivityEntity>> loadActivityListByLocalStartTime(final int limit) {
    final String _sql = "SELECT * FROM activity_list ORDER BY local_start_time DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, limit);
    return liveList(_statement);
  }

  @Override
  public LiveData<List<ActivityEntity>> loadActivityListBetweenStartAndEndTime(final int startTime, final int endTime) {
    final String _sql = "SELECT * FROM activity_list WHERE local_start_time >= ? AND local_start_time <= ? ORDER BY local_start_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, startTime);
    _statement.bindLong(2, endTime);
    return liveList(_statement);
  }

  @Override
  public int loadActivityListCount() {
    final String _sql = "SELECT COUNT(*) FROM activity_list";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private LiveData<List<ActivityEntity>> liveList(final RoomSQLiteQuery _statement) {
    return __db.getInvalidationTracker().createLiveData(new String[]{"activity_list"}, false, new Callable<List<ActivityEntity>>() {
      @Override
      public List<ActivityEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readList(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private List<ActivityEntity> queryList(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readList(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private static List<ActivityEntity> readList(Cursor _cursor) {
    final List<ActivityEntity> _result = new ArrayList<ActivityEntity>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      ActivitySummaryEntity _tmpSummary = null;
      for (String _column : SUMMARY_COLUMNS) {
        if (!_cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, _column))) {
          _tmpSummary = new ActivitySummaryEntity();
          break;
        }
      }
      if (_tmpSummary != null) {
        _tmpSummary.setTotalElapsedTime(getDouble(_cursor, "totalElapsedTime"));
        _tmpSummary.setTotalMovingTime(getDouble(_cursor, "totalMovingTime"));
        _tmpSummary.setTotalDistance(getDouble(_cursor, "totalDistance"));
        _tmpSummary.setAvgSpeed(getDouble(_cursor, "avgSpeed"));
        _tmpSummary.setMaxSpeed(getDouble(_cursor, "maxSpeed"));
        _tmpSummary.setAvgHeartRate(getDouble(_cursor, "avgHeartRate"));
        _tmpSummary.setMaxHeartRate(getLong(_cursor, "maxHeartRate"));
        _tmpSummary.setAvgCadence(getDouble(_cursor, "avgCadence"));
        _tmpSummary.setAvgRunningCadence(getDouble(_cursor, "avgRunningCadence"));
        _tmpSummary.setMaxCadence(getDouble(_cursor, "maxCadence"));
        _tmpSummary.setMaxRunningCadence(getDouble(_cursor, "maxRunningCadence"));
        _tmpSummary.setAvgPower(getDouble(_cursor, "avgPower"));
        _tmpSummary.setMaxPower(getLong(_cursor, "maxPower"));
        _tmpSummary.setTotalAscent(getDouble(_cursor, "totalAscent"));
        _tmpSummary.setTotalDescent(getDouble(_cursor, "totalDescent"));
        _tmpSummary.setMaxAltitude(getDouble(_cursor, "maxAltitude"));
        _tmpSummary.setMinAltitude(getDouble(_cursor, "minAltitude"));
        _tmpSummary.setMaxTemperature(getDouble(_cursor, "maxTemperature"));
        _tmpSummary.setMinTemperature(getDouble(_cursor, "minTemperature"));
        _tmpSummary.setAvgTemperature(getDouble(_cursor, "avgTemperature"));
        _tmpSummary.setTotalCalories(getDouble(_cursor, "totalCalories"));
        _tmpSummary.setCarbohydrate(getDouble(_cursor, "carbohydrate"));
        _tmpSummary.setFat(getDouble(_cursor, "fat"));
        _tmpSummary.setUphillTime(getLong(_cursor, "uphillTime"));
        _tmpSummary.setUphillDist(getLong(_cursor, "uphillDist"));
        _tmpSummary.setUphillAvgSpeed(getDouble(_cursor, "uphillAvgSpeed"));
        _tmpSummary.setUphillGrade(getDouble(_cursor, "uphillGrade"));
        _tmpSummary.setUphillAvgBpm(getDouble(_cursor, "uphillAvgBpm"));
        _tmpSummary.setUphillAvgRpm(getDouble(_cursor, "uphillAvgRpm"));
        _tmpSummary.setDownhillTime(getLong(_cursor, "downhillTime"));
        _tmpSummary.setDownhillDist(getLong(_cursor, "downhillDist"));
        _tmpSummary.setDownhillAvgSpeed(getDouble(_cursor, "downhillAvgSpeed"));
        _tmpSummary.setDownhillGrade(getDouble(_cursor, "downhillGrade"));
        _tmpSummary.setDownhillAvgBpm(getDouble(_cursor, "downhillAvgBpm"));
        _tmpSummary.setDownhillAvgRpm(getDouble(_cursor, "downhillAvgRpm"));
      }
      final ActivityEntity _item = new ActivityEntity(getString(_cursor, "_id"), getString(_cursor, "name"),
          getString(_cursor, "owner"), getString(_cursor, "hash"), getString(_cursor, "sport"),
          getLong(_cursor, "start_time"), getLong(_cursor, "local_start_time"), getLong(_cursor, "uploaded_at"), _tmpSummary);
      _item.setMapImage(getString(_cursor, "map_image"));
      _result.add(_item);
    }
    return _result;
  }

  /** Binds all 44 columns in table order. */
  private static void bindEntity(SupportSQLiteStatement stmt, ActivityEntity value) {
    bindString(stmt, 1, value.get_id());
    bindString(stmt, 2, value.getName());
    bindString(stmt, 3, value.getOwner());
    bindString(stmt, 4, value.getHash());
    bindString(stmt, 5, value.getSport());
    bindLong(stmt, 6, value.getStartTime());
    bindLong(stmt, 7, value.getLocalStartTime());
    bindLong(stmt, 8, value.getUploadedAt());
    bindString(stmt, 9, value.getMapImage());
    final ActivitySummaryEntity _tmpSummary = value.getSummary();
    if (_tmpSummary == null) {
      for (int _i = 10; _i <= 44; _i++) {
        stmt.bindNull(_i);
      }
      return;
    }
    bindDouble(stmt, 10, _tmpSummary.getTotalElapsedTime());
    bindDouble(stmt, 11, _tmpSummary.getTotalMovingTime());
    bindDouble(stmt, 12, _tmpSummary.getTotalDistance());
    bindDouble(stmt, 13, _tmpSummary.getAvgSpeed());
    bindDouble(stmt, 14, _tmpSummary.getMaxSpeed());
    bindDouble(stmt, 15, _tmpSummary.getAvgHeartRate());
    bindLong(stmt, 16, _tmpSummary.getMaxHeartRate());
    bindDouble(stmt, 17, _tmpSummary.getAvgCadence());
    bindDouble(stmt, 18, _tmpSummary.getAvgRunningCadence());
    bindDouble(stmt, 19, _tmpSummary.getMaxCadence());
    bindDouble(stmt, 20, _tmpSummary.getMaxRunningCadence());
    bindDouble(stmt, 21, _tmpSummary.getAvgPower());
    bindLong(stmt, 22, _tmpSummary.getMaxPower());
    bindDouble(stmt, 23, _tmpSummary.getTotalAscent());
    bindDouble(stmt, 24, _tmpSummary.getTotalDescent());
    bindDouble(stmt, 25, _tmpSummary.getMaxAltitude());
    bindDouble(stmt, 26, _tmpSummary.getMinAltitude());
    bindDouble(stmt, 27, _tmpSummary.getMaxTemperature());
    bindDouble(stmt, 28, _tmpSummary.getMinTemperature());
    bindDouble(stmt, 29, _tmpSummary.getAvgTemperature());
    bindDouble(stmt, 30, _tmpSummary.getTotalCalories());
    bindDouble(stmt, 31, _tmpSummary.getCarbohydrate());
    bindDouble(stmt, 32, _tmpSummary.getFat());
    bindLong(stmt, 33, _tmpSummary.getUphillTime());
    bindLong(stmt, 34, _tmpSummary.getUphillDist());
    bindDouble(stmt, 35, _tmpSummary.getUphillAvgSpeed());
    bindDouble(stmt, 36, _tmpSummary.getUphillGrade());
    bindDouble(stmt, 37, _tmpSummary.getUphillAvgBpm());
    bindDouble(stmt, 38, _tmpSummary.getUphillAvgRpm());
    bindLong(stmt, 39, _tmpSummary.getDownhillTime());
    bindLong(stmt, 40, _tmpSummary.getDownhillDist());
    bindDouble(stmt, 41, _tmpSummary.getDownhillAvgSpeed());
    bindDouble(stmt, 42, _tmpSummary.getDownhillGrade());
    bindDouble(stmt, 43, _tmpSummary.getDownhillAvgBpm());
    bindDouble(stmt, 44, _tmpSummary.getDownhillAvgRpm());
  }

  private static String getString(Cursor _cursor, String column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(_cursor, column);
    return _cursor.isNull(_index) ? null : _cursor.getString(_index);
  }

  private static Long getLong(Cursor _cursor, String column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(_cursor, column);
    return _cursor.isNull(_index) ? null : _cursor.getLong(_index);
  }

  private static Double getDouble(Cursor _cursor, String column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(_cursor, column);
    return _cursor.isNull(_index) ? null : _cursor.getDouble(_index);
  }

  private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  private static void bindLong(SupportSQLiteStatement stmt, int index, Long value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindLong(index, value);
    }
  }

  private static void bindDouble(SupportSQLiteStatement stmt, int index, Double value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindDouble(index, value);
    }
  }
}
