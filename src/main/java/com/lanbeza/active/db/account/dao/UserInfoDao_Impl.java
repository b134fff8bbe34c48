package com.lanbeza.active.db.account.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanbeza.active.api.account.vo.AccountUserInfo;
import com.lanbeza.active.api.account.vo.Komoot;
import com.lanbeza.active.api.account.vo.Relive;
import com.lanbeza.active.api.account.vo.Routeyou;
import com.lanbeza.active.api.account.vo.Selfloops;
import com.lanbeza.active.api.account.vo.Services;
import com.lanbeza.active.api.account.vo.Strava;
import com.lanbeza.active.api.account.vo.Todaysplan;
import com.lanbeza.active.api.account.vo.Trainingpeaks;
import com.lanbeza.active.db.Converters;
import com.lanbeza.active.db.EmailConverters;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for account_user_info. The services are stored flat, one column group per service; on
 * read a service object exists only when one of its columns is non-null, and the services object
 * only when one of them exists.
 */
@SuppressWarnings("unchecked")
public final class UserInfoDao_Impl extends UserInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AccountUserInfo> __insertionAdapterOfAccountUserInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAccountUserInfo = new EntityInsertionAdapter<AccountUserInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `account_user_info` (`_id`,`mAgree`,`mCreatedAt`,`mEmails`,`komoot_access_token`,`komoot_expires_in`,`komoot_id`,`komoot_refresh_token`,`komoot_token_create_at`,`relive_access_token`,`relive_expires_in`,`relive_refresh_token`,`relive_token_create_at`,`strava_access_token`,`mExpiresAt`,`mFirstname`,`strava_id`,`mLastname`,`strava_refresh_token`,`mSex`,`todaysplan_access_token`,`todaysplan_expires_in`,`todaysplan_token_create_at`,`tp_access_token`,`tp_expires_in`,`tp_refresh_token`,`tp_token_create_at`,`selfloops_access_token`,`selfloops_expires_in`,`selfloops_refresh_token`,`selfloops_token_create_at`,`routeyou_access_token`,`routeyou_expires_in`,`routeyou_refresh_token`,`routeyou_token_create_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccountUserInfo value) {
        bindString(stmt, 1, value.get_id());
        final Integer _tmp = value.getAgree() == null ? null : (value.getAgree() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        bindLong(stmt, 3, Converters.dateToTimestamp(value.getCreatedAt()));
        bindString(stmt, 4, EmailConverters.fromArrayList(value.getEmails()));
        final Services _tmpServices = value.getServices();
        final Komoot _tmpKomoot = _tmpServices == null ? null : _tmpServices.getKomoot();
        final Relive _tmpRelive = _tmpServices == null ? null : _tmpServices.getRelive();
        final Strava _tmpStrava = _tmpServices == null ? null : _tmpServices.getStrava();
        final Todaysplan _tmpTodaysplan = _tmpServices == null ? null : _tmpServices.getTodaysplan();
        final Trainingpeaks _tmpTrainingpeaks = _tmpServices == null ? null : _tmpServices.getTrainingpeaks();
        final Selfloops _tmpSelfloops = _tmpServices == null ? null : _tmpServices.getSelfloops();
        final Routeyou _tmpRouteyou = _tmpServices == null ? null : _tmpServices.getRouteyou();
        bindString(stmt, 5, _tmpKomoot == null ? null : _tmpKomoot.getAccessToken());
        bindLong(stmt, 6, _tmpKomoot == null ? null : _tmpKomoot.getExpiresIn());
        bindString(stmt, 7, _tmpKomoot == null ? null : _tmpKomoot.getID());
        bindString(stmt, 8, _tmpKomoot == null ? null : _tmpKomoot.getRefreshToken());
        bindLong(stmt, 9, _tmpKomoot == null ? null : _tmpKomoot.getTokenCreateAt());
        bindString(stmt, 10, _tmpRelive == null ? null : _tmpRelive.getAccessToken());
        bindLong(stmt, 11, _tmpRelive == null ? null : _tmpRelive.getExpiresIn());
        bindString(stmt, 12, _tmpRelive == null ? null : _tmpRelive.getRefreshToken());
        bindLong(stmt, 13, _tmpRelive == null ? null : _tmpRelive.getTokenCreateAt());
        bindString(stmt, 14, _tmpStrava == null ? null : _tmpStrava.getAccessToken());
        bindLong(stmt, 15, _tmpStrava == null ? null : _tmpStrava.getExpiresAt());
        bindString(stmt, 16, _tmpStrava == null ? null : _tmpStrava.getFirstname());
        bindLong(stmt, 17, _tmpStrava == null ? null : _tmpStrava.getId());
        bindString(stmt, 18, _tmpStrava == null ? null : _tmpStrava.getLastname());
        bindString(stmt, 19, _tmpStrava == null ? null : _tmpStrava.getRefreshToken());
        bindString(stmt, 20, _tmpStrava == null ? null : _tmpStrava.getSex());
        bindString(stmt, 21, _tmpTodaysplan == null ? null : _tmpTodaysplan.getAccessToken());
        bindLong(stmt, 22, _tmpTodaysplan == null ? null : _tmpTodaysplan.getExpiresIn());
        bindLong(stmt, 23, _tmpTodaysplan == null ? null : _tmpTodaysplan.getTokenCreateAt());
        bindString(stmt, 24, _tmpTrainingpeaks == null ? null : _tmpTrainingpeaks.getAccessToken());
        bindLong(stmt, 25, _tmpTrainingpeaks == null ? null : _tmpTrainingpeaks.getExpiresIn());
        bindString(stmt, 26, _tmpTrainingpeaks == null ? null : _tmpTrainingpeaks.getRefreshToken());
        bindLong(stmt, 27, _tmpTrainingpeaks == null ? null : _tmpTrainingpeaks.getTokenCreateAt());
        bindString(stmt, 28, _tmpSelfloops == null ? null : _tmpSelfloops.getAccessToken());
        bindLong(stmt, 29, _tmpSelfloops == null ? null : _tmpSelfloops.getExpiresIn());
        bindString(stmt, 30, _tmpSelfloops == null ? null : _tmpSelfloops.getRefreshToken());
        bindLong(stmt, 31, _tmpSelfloops == null ? null : _tmpSelfloops.getTokenCreateAt());
        bindString(stmt, 32, _tmpRouteyou == null ? null : _tmpRouteyou.getAccessToken());
        bindLong(stmt, 33, _tmpRouteyou == null ? null : _tmpRouteyou.getExpiresIn());
        bindString(stmt, 34, _tmpRouteyou == null ? null : _tmpRouteyou.getRefreshToken());
        bindLong(stmt, 35, _tmpRouteyou == null ? null : _tmpRouteyou.getTokenCreateAt());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM account_user_info";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final AccountUserInfo accountUserInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAccountUserInfo.insert(accountUserInfo);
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
  public AccountUserInfo loadAccountUserInfoByUserId(final String userId) {
    final String _sql = "SELECT * FROM account_user_info WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? __entityCursorConverter_AccountUserInfo(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<AccountUserInfo> loadAccountUserInfoByUserIdLive(final String userId) {
    final String _sql = "SELECT * FROM account_user_info WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"account_user_info"}, false, new Callable<AccountUserInfo>() {
      @Override
      public AccountUserInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? __entityCursorConverter_AccountUserInfo(_cursor) : null;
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

  /** Maps the cursor's current row. */
  private AccountUserInfo __entityCursorConverter_AccountUserInfo(Cursor _cursor) {
    final AccountUserInfo _result = new AccountUserInfo();
    _result.set_id(getString(_cursor, "_id"));
    final Long _tmpAgree = getLong(_cursor, "mAgree");
    _result.setAgree(_tmpAgree == null ? null : _tmpAgree != 0);
    _result.setCreatedAt(Converters.fromTimestamp(getLong(_cursor, "mCreatedAt")));
    _result.setEmails(EmailConverters.fromString(getString(_cursor, "mEmails")));
    final Services _tmpServices = new Services();
    boolean _hasService = false;
    if (hasAny(_cursor, "komoot_access_token", "komoot_expires_in", "komoot_id", "komoot_refresh_token", "komoot_token_create_at")) {
      final Komoot _tmpKomoot = new Komoot();
      _tmpKomoot.setAccessToken(getString(_cursor, "komoot_access_token"));
      _tmpKomoot.setExpiresIn(getLong(_cursor, "komoot_expires_in"));
      _tmpKomoot.setID(getString(_cursor, "komoot_id"));
      _tmpKomoot.setRefreshToken(getString(_cursor, "komoot_refresh_token"));
      _tmpKomoot.setTokenCreateAt(getLong(_cursor, "komoot_token_create_at"));
      _tmpServices.setKomoot(_tmpKomoot);
      _hasService = true;
    }
    if (hasAny(_cursor, "relive_access_token", "relive_expires_in", "relive_refresh_token", "relive_token_create_at")) {
      final Relive _tmpRelive = new Relive();
      _tmpRelive.setAccessToken(getString(_cursor, "relive_access_token"));
      _tmpRelive.setExpiresIn(getLong(_cursor, "relive_expires_in"));
      _tmpRelive.setRefreshToken(getString(_cursor, "relive_refresh_token"));
      _tmpRelive.setTokenCreateAt(getLong(_cursor, "relive_token_create_at"));
      _tmpServices.setRelive(_tmpRelive);
      _hasService = true;
    }
    if (hasAny(_cursor, "strava_access_token", "mExpiresAt", "mFirstname", "strava_id", "mLastname", "strava_refresh_token", "mSex")) {
      final Strava _tmpStrava = new Strava();
      _tmpStrava.setAccessToken(getString(_cursor, "strava_access_token"));
      _tmpStrava.setExpiresAt(getLong(_cursor, "mExpiresAt"));
      _tmpStrava.setFirstname(getString(_cursor, "mFirstname"));
      _tmpStrava.setId(getLong(_cursor, "strava_id"));
      _tmpStrava.setLastname(getString(_cursor, "mLastname"));
      _tmpStrava.setRefreshToken(getString(_cursor, "strava_refresh_token"));
      _tmpStrava.setSex(getString(_cursor, "mSex"));
      _tmpServices.setStrava(_tmpStrava);
      _hasService = true;
    }
    if (hasAny(_cursor, "todaysplan_access_token", "todaysplan_expires_in", "todaysplan_token_create_at")) {
      final Todaysplan _tmpTodaysplan = new Todaysplan();
      _tmpTodaysplan.setAccessToken(getString(_cursor, "todaysplan_access_token"));
      _tmpTodaysplan.setExpiresIn(getLong(_cursor, "todaysplan_expires_in"));
      _tmpTodaysplan.setTokenCreateAt(getLong(_cursor, "todaysplan_token_create_at"));
      _tmpServices.setTodaysplan(_tmpTodaysplan);
      _hasService = true;
    }
    if (hasAny(_cursor, "tp_access_token", "tp_expires_in", "tp_refresh_token", "tp_token_create_at")) {
      final Trainingpeaks _tmpTrainingpeaks = new Trainingpeaks();
      _tmpTrainingpeaks.setAccessToken(getString(_cursor, "tp_access_token"));
      _tmpTrainingpeaks.setExpiresIn(getLong(_cursor, "tp_expires_in"));
      _tmpTrainingpeaks.setRefreshToken(getString(_cursor, "tp_refresh_token"));
      _tmpTrainingpeaks.setTokenCreateAt(getLong(_cursor, "tp_token_create_at"));
      _tmpServices.setTrainingpeaks(_tmpTrainingpeaks);
      _hasService = true;
    }
    if (hasAny(_cursor, "selfloops_access_token", "selfloops_expires_in", "selfloops_refresh_token", "selfloops_token_create_at")) {
      final Selfloops _tmpSelfloops = new Selfloops();
      _tmpSelfloops.setAccessToken(getString(_cursor, "selfloops_access_token"));
      _tmpSelfloops.setExpiresIn(getLong(_cursor, "selfloops_expires_in"));
      _tmpSelfloops.setRefreshToken(getString(_cursor, "selfloops_refresh_token"));
      _tmpSelfloops.setTokenCreateAt(getLong(_cursor, "selfloops_token_create_at"));
      _tmpServices.setSelfloops(_tmpSelfloops);
      _hasService = true;
    }
    if (hasAny(_cursor, "routeyou_access_token", "routeyou_expires_in", "routeyou_refresh_token", "routeyou_token_create_at")) {
      final Routeyou _tmpRouteyou = new Routeyou();
      _tmpRouteyou.setAccessToken(getString(_cursor, "routeyou_access_token"));
      _tmpRouteyou.setExpiresIn(getLong(_cursor, "routeyou_expires_in"));
      _tmpRouteyou.setRefreshToken(getString(_cursor, "routeyou_refresh_token"));
      _tmpRouteyou.setTokenCreateAt(getLong(_cursor, "routeyou_token_create_at"));
      _tmpServices.setRouteyou(_tmpRouteyou);
      _hasService = true;
    }
    _result.setServices(_hasService ? _tmpServices : null);
    return _result;
  }

  private static boolean hasAny(Cursor _cursor, String... columns) {
    for (String column : columns) {
      if (!_cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, column))) {
        return true;
      }
    }
    return false;
  }

  private static String getString(Cursor _cursor, String column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(_cursor, column);
    return _cursor.isNull(_index) ? null : _cursor.getString(_index);
  }

  private static Long getLong(Cursor _cursor, String column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(_cursor, column);
    return _cursor.isNull(_index) ? null : _cursor.getLong(_index);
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
}
