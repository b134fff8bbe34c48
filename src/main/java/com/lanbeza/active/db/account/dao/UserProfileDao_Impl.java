/*
 * Stores and loads user profile rows in the account_user_profile table through a RoomDatabase.
 * Each write method runs one prepared statement inside its own transaction, and any failure rolls
 * that transaction back. Both readers run the same single-row query and map its columns back into
 * an AccountUserProfile. The nested AccountZoneVo and AccountAvatarVo objects are flattened into
 * columns 11 to 16 on write and rebuilt on read. Zone lists pass through Converters.fromArrayList
 * and Converters.fromString as strings.
 */
package com.lanbeza.active.db.account.dao;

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

import com.lanbeza.active.api.account.vo.AccountAvatarVo;
import com.lanbeza.active.api.account.vo.AccountUserProfile;
import com.lanbeza.active.api.account.vo.AccountZoneVo;
import com.lanbeza.active.db.Converters;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the abstract UserProfileDao. Every method checks that it is not running inside a
 * suspending transaction before it touches the database, so callers in a coroutine transaction get
 * an exception instead of a blocked thread.
 */
@SuppressWarnings("unchecked")
public final class UserProfileDao_Impl extends UserProfileDao {
  /**
   * The database shared by all adapters and queries. It supplies the transactions and the
   * invalidation tracker that the LiveData query observes.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole profile with INSERT OR REPLACE. A row that conflicts on a unique or primary key
   * is removed and the new values take its place.
   */
  private final EntityInsertionAdapter<AccountUserProfile> __insertionAdapterOfAccountUserProfile;

  /**
   * Deletes a single row, matched on user_id only. No other field of the passed profile is read.
   */
  private final EntityDeletionOrUpdateAdapter<AccountUserProfile> __deletionAdapterOfAccountUserProfile;

  /**
   * Rewrites every column of the row whose user_id matches. It aborts the statement on a
   * constraint conflict rather than replacing the row.
   */
  private final EntityDeletionOrUpdateAdapter<AccountUserProfile> __updateAdapterOfAccountUserProfile;

  /**
   * Reusable statement for deleteAll. It must be acquired before use and released afterwards so
   * the next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds all four statement holders once, so each write method only binds values and runs a
   * statement.
   */
  public UserProfileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binding indexes 1 to 16 follow the column order in the INSERT text. Adding or moving a
    // column means changing both the query and every bind index below.
    this.__insertionAdapterOfAccountUserProfile = new EntityInsertionAdapter<AccountUserProfile>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `account_user_profile` (`user_id`,`nickName`,`weight`,`weight_i`,`w_unit`,`height`,`height_i`,`h_unit`,`birthday`,`gender`,`ftp`,`lthr`,`map`,`mhr`,`image`,`tag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccountUserProfile value) {
        // Nullable strings need an explicit bindNull, because bindString does not accept null.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getNickName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNickName());
        }
        // Weight and height values are bound as doubles. The readers below read them back with
        // getFloat.
        stmt.bindDouble(3, value.getWeight());
        stmt.bindDouble(4, value.getWeight_I());
        if (value.getW_unit() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getW_unit());
        }
        stmt.bindDouble(6, value.getHeight());
        stmt.bindDouble(7, value.getHeight_I());
        if (value.getH_unit() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getH_unit());
        }
        if (value.getBirthday() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBirthday());
        }
        // Gender is stored as an integer column through bindLong.
        stmt.bindLong(10, value.getGender());
        // Each of the four zone lists is turned into a string by Converters.fromArrayList. A null
        // result is stored as SQL NULL.
        final AccountZoneVo _tmpZones = value.getZones();
        if (_tmpZones != null) {
          final String _tmp = Converters.fromArrayList(_tmpZones.getFtp());
          if (_tmp == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmp);
          }
          final String _tmp_1 = Converters.fromArrayList(_tmpZones.getLthr());
          if (_tmp_1 == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmp_1);
          }
          final String _tmp_2 = Converters.fromArrayList(_tmpZones.getMap());
          if (_tmp_2 == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmp_2);
          }
          final String _tmp_3 = Converters.fromArrayList(_tmpZones.getMhr());
          if (_tmp_3 == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmp_3);
          }
        } else {
          // With no zones object, all four zone columns become NULL. On read, four NULL columns
          // give a null zones object again.
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
        // Avatar fields go into the image and tag columns, or both columns become NULL when the
        // avatar is null.
        final AccountAvatarVo _tmpAvatar = value.getAvatar();
        if (_tmpAvatar != null) {
          if (_tmpAvatar.getImage() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpAvatar.getImage());
          }
          if (_tmpAvatar.getTag() == null) {
            stmt.bindNull(16);
          } else {
            // Tag is a boxed number, so it is checked for null before it is bound as a double.
            stmt.bindDouble(16, _tmpAvatar.getTag());
          }
        } else {
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
      }
    };
    // Only the key is bound, so deleting with a profile that differs from the stored row in other
    // fields still removes that row.
    this.__deletionAdapterOfAccountUserProfile = new EntityDeletionOrUpdateAdapter<AccountUserProfile>(__db) {
      @Override
      public String createQuery() {
        // A null user_id binds NULL here. Under SQL rules `user_id = NULL` is never true, so no
        // row is deleted.
        return "DELETE FROM `account_user_profile` WHERE `user_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccountUserProfile value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
      }
    };
    // The binding matches the insert adapter for indexes 1 to 16, plus index 17 for the WHERE key.
    this.__updateAdapterOfAccountUserProfile = new EntityDeletionOrUpdateAdapter<AccountUserProfile>(__db) {
      @Override
      public String createQuery() {
        // SET and WHERE both take user_id from the same getter. The key of an existing row
        // therefore stays the same, and a profile whose id is not stored updates zero rows.
        return "UPDATE OR ABORT `account_user_profile` SET `user_id` = ?,`nickName` = ?,`weight` = ?,`weight_i` = ?,`w_unit` = ?,`height` = ?,`height_i` = ?,`h_unit` = ?,`birthday` = ?,`gender` = ?,`ftp` = ?,`lthr` = ?,`map` = ?,`mhr` = ?,`image` = ?,`tag` = ? WHERE `user_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccountUserProfile value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getNickName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNickName());
        }
        stmt.bindDouble(3, value.getWeight());
        stmt.bindDouble(4, value.getWeight_I());
        if (value.getW_unit() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getW_unit());
        }
        stmt.bindDouble(6, value.getHeight());
        stmt.bindDouble(7, value.getHeight_I());
        if (value.getH_unit() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getH_unit());
        }
        if (value.getBirthday() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBirthday());
        }
        // Gender binding mirrors the insert adapter so both writes store the same representation.
        stmt.bindLong(10, value.getGender());
        final AccountZoneVo _tmpZones = value.getZones();
        if (_tmpZones != null) {
          final String _tmp = Converters.fromArrayList(_tmpZones.getFtp());
          if (_tmp == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmp);
          }
          final String _tmp_1 = Converters.fromArrayList(_tmpZones.getLthr());
          if (_tmp_1 == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmp_1);
          }
          final String _tmp_2 = Converters.fromArrayList(_tmpZones.getMap());
          if (_tmp_2 == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmp_2);
          }
          final String _tmp_3 = Converters.fromArrayList(_tmpZones.getMhr());
          if (_tmp_3 == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmp_3);
          }
        } else {
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
        final AccountAvatarVo _tmpAvatar = value.getAvatar();
        if (_tmpAvatar != null) {
          if (_tmpAvatar.getImage() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpAvatar.getImage());
          }
          if (_tmpAvatar.getTag() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindDouble(16, _tmpAvatar.getTag());
          }
        } else {
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
        // Index 17 fills the WHERE clause. A null id matches no row, so nothing is updated.
        if (value.getUserId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getUserId());
        }
      }
    };
    // Removes every profile row in one statement with no bound arguments.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM account_user_profile";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list, meaning no converter instances have to be supplied to this DAO.
   * Converters is only called through its static methods.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Wraps the single insert in a transaction. setTransactionSuccessful runs only if insert returns
   * normally, so an exception rolls the write back.
   */
  @Override
  public void insert(final AccountUserProfile accountUserProfile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAccountUserProfile.insert(accountUserProfile);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally so the transaction is always closed. It commits only when
      // it was marked successful.
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose user_id equals the profile's id, within its own transaction.
   */
  @Override
  public void delete(final AccountUserProfile accountUserProfile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the profile into the DELETE statement and runs it.
      __deletionAdapterOfAccountUserProfile.handle(accountUserProfile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the stored row that has the same user_id. It does nothing when no such row exists,
   * unlike insert, which would add one.
   */
  @Override
  public void update(final AccountUserProfile accountUserProfile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds all 17 parameters and runs the UPDATE once.
      __updateAdapterOfAccountUserProfile.handle(accountUserProfile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Clears the whole table in one transaction.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released only after it ends, so
    // it is not handed to another caller while still in use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, so the statement goes back to the holder whether the
      // delete succeeded or threw.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Runs the query once on the calling thread and returns the first matching row, or null when no
   * row matches.
   */
  @Override
  public AccountUserProfile loadAccountUserProfileByUserId(final String userId) {
    final String _sql = "SELECT * FROM account_user_profile WHERE user_id = ?";
    // Acquires a pooled query object with room for one argument. It is released in the finally
    // block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId binds NULL, which equals nothing in SQL, so the result is then null.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    // Opens the cursor directly on the database, outside the write transactions used above.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once before reading. A missing column throws instead
      // of reading the wrong position.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfWeightI = CursorUtil.getColumnIndexOrThrow(_cursor, "weight_i");
      final int _cursorIndexOfWUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "w_unit");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfHeightI = CursorUtil.getColumnIndexOrThrow(_cursor, "height_i");
      final int _cursorIndexOfHUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "h_unit");
      final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfFtp = CursorUtil.getColumnIndexOrThrow(_cursor, "ftp");
      final int _cursorIndexOfLthr = CursorUtil.getColumnIndexOrThrow(_cursor, "lthr");
      final int _cursorIndexOfMap = CursorUtil.getColumnIndexOrThrow(_cursor, "map");
      final int _cursorIndexOfMhr = CursorUtil.getColumnIndexOrThrow(_cursor, "mhr");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final AccountUserProfile _result;
      // Only the first row is read. Extra rows sharing the same user_id would be ignored.
      if (_cursor.moveToFirst()) {
        final AccountZoneVo _tmpZones;
        // A zones object is built only if at least one zone column is non-null. For example, ftp =
        // NULL, lthr = NULL, map = NULL, mhr = NULL gives null zones. If only ftp holds a string,
        // a zones object is built and the other three lists come from Converters.fromString(null).
        if (!(_cursor.isNull(_cursorIndexOfFtp) && _cursor.isNull(_cursorIndexOfLthr) && _cursor.isNull(_cursorIndexOfMap) && _cursor.isNull(_cursorIndexOfMhr))) {
          _tmpZones = new AccountZoneVo();
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfFtp)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfFtp);
          }
          _tmpZones.setFtp(Converters.fromString(_tmp));
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfLthr)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfLthr);
          }
          _tmpZones.setLthr(Converters.fromString(_tmp_1));
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfMap)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfMap);
          }
          _tmpZones.setMap(Converters.fromString(_tmp_2));
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfMhr)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfMhr);
          }
          _tmpZones.setMhr(Converters.fromString(_tmp_3));
        } else {
          _tmpZones = null;
        }
        final AccountAvatarVo _tmpAvatar;
        // The avatar follows the same rule: it stays null only when image and tag are both NULL.
        if (!(_cursor.isNull(_cursorIndexOfImage) && _cursor.isNull(_cursorIndexOfTag))) {
          _tmpAvatar = new AccountAvatarVo();
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfImage)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfImage);
          }
          _tmpAvatar.setImage(_tmp_4);
          final Double _tmp_5;
          if (_cursor.isNull(_cursorIndexOfTag)) {
            _tmp_5 = null;
          } else {
            // Tag is read as a double into a boxed Double, keeping the NULL case distinct from
            // zero.
            _tmp_5 = _cursor.getDouble(_cursorIndexOfTag);
          }
          _tmpAvatar.setTag(_tmp_5);
        } else {
          _tmpAvatar = null;
        }
        _result = new AccountUserProfile();
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.setUserId(_tmpUserId);
        final String _tmpNickName;
        if (_cursor.isNull(_cursorIndexOfNickName)) {
          _tmpNickName = null;
        } else {
          _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        }
        _result.setNickName(_tmpNickName);
        // Weight fields are read as floats from columns that were written as doubles.
        _result.setWeight(_cursor.getFloat(_cursorIndexOfWeight));
        _result.setWeight_I(_cursor.getFloat(_cursorIndexOfWeightI));
        final String _tmpW_unit;
        if (_cursor.isNull(_cursorIndexOfWUnit)) {
          _tmpW_unit = null;
        } else {
          _tmpW_unit = _cursor.getString(_cursorIndexOfWUnit);
        }
        _result.setW_unit(_tmpW_unit);
        _result.setHeight(_cursor.getFloat(_cursorIndexOfHeight));
        _result.setHeight_I(_cursor.getFloat(_cursorIndexOfHeightI));
        final String _tmpH_unit;
        if (_cursor.isNull(_cursorIndexOfHUnit)) {
          _tmpH_unit = null;
        } else {
          _tmpH_unit = _cursor.getString(_cursorIndexOfHUnit);
        }
        _result.setH_unit(_tmpH_unit);
        final String _tmpBirthday;
        if (_cursor.isNull(_cursorIndexOfBirthday)) {
          _tmpBirthday = null;
        } else {
          _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
        }
        _result.setBirthday(_tmpBirthday);
        // Gender is read back as an int from the column written by bindLong.
        _result.setGender(_cursor.getInt(_cursorIndexOfGender));
        _result.setZones(_tmpZones);
        _result.setAvatar(_tmpAvatar);
      } else {
        // No matching row gives null rather than an empty profile.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are both released here, even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns LiveData that re-runs the same query whenever the account_user_profile table changes.
   * Each result holds the first matching row or null.
   */
  @Override
  public LiveData<AccountUserProfile> loadAccountUserProfileByUserIdLive(final String userId) {
    final String _sql = "SELECT * FROM account_user_profile WHERE user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The query is bound once, here, and reused for every re-run. The false argument means the
    // query is not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"account_user_profile"}, false, new Callable<AccountUserProfile>() {
      @Override
      public AccountUserProfile call() throws Exception {
        // Each re-run opens a new cursor from the same bound statement, so the userId stays fixed
        // for the life of this LiveData.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfWeightI = CursorUtil.getColumnIndexOrThrow(_cursor, "weight_i");
          final int _cursorIndexOfWUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "w_unit");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfHeightI = CursorUtil.getColumnIndexOrThrow(_cursor, "height_i");
          final int _cursorIndexOfHUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "h_unit");
          final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfFtp = CursorUtil.getColumnIndexOrThrow(_cursor, "ftp");
          final int _cursorIndexOfLthr = CursorUtil.getColumnIndexOrThrow(_cursor, "lthr");
          final int _cursorIndexOfMap = CursorUtil.getColumnIndexOrThrow(_cursor, "map");
          final int _cursorIndexOfMhr = CursorUtil.getColumnIndexOrThrow(_cursor, "mhr");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final AccountUserProfile _result;
          // The row mapping matches loadAccountUserProfileByUserId column for column. A change to
          // one mapping has to be made in both.
          if (_cursor.moveToFirst()) {
            final AccountZoneVo _tmpZones;
            // Zones are built only when at least one of the four zone columns is non-null, the
            // same as in the one-shot reader.
            if (!(_cursor.isNull(_cursorIndexOfFtp) && _cursor.isNull(_cursorIndexOfLthr) && _cursor.isNull(_cursorIndexOfMap) && _cursor.isNull(_cursorIndexOfMhr))) {
              _tmpZones = new AccountZoneVo();
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfFtp)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfFtp);
              }
              _tmpZones.setFtp(Converters.fromString(_tmp));
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfLthr)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfLthr);
              }
              _tmpZones.setLthr(Converters.fromString(_tmp_1));
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfMap)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfMap);
              }
              _tmpZones.setMap(Converters.fromString(_tmp_2));
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfMhr)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfMhr);
              }
              _tmpZones.setMhr(Converters.fromString(_tmp_3));
            } else {
              _tmpZones = null;
            }
            final AccountAvatarVo _tmpAvatar;
            // Both avatar columns NULL gives a null avatar. Otherwise the avatar is built and its
            // missing fields are left null.
            if (!(_cursor.isNull(_cursorIndexOfImage) && _cursor.isNull(_cursorIndexOfTag))) {
              _tmpAvatar = new AccountAvatarVo();
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfImage)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfImage);
              }
              _tmpAvatar.setImage(_tmp_4);
              final Double _tmp_5;
              if (_cursor.isNull(_cursorIndexOfTag)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getDouble(_cursorIndexOfTag);
              }
              _tmpAvatar.setTag(_tmp_5);
            } else {
              _tmpAvatar = null;
            }
            _result = new AccountUserProfile();
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _result.setUserId(_tmpUserId);
            final String _tmpNickName;
            if (_cursor.isNull(_cursorIndexOfNickName)) {
              _tmpNickName = null;
            } else {
              _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
            }
            _result.setNickName(_tmpNickName);
            _result.setWeight(_cursor.getFloat(_cursorIndexOfWeight));
            _result.setWeight_I(_cursor.getFloat(_cursorIndexOfWeightI));
            final String _tmpW_unit;
            if (_cursor.isNull(_cursorIndexOfWUnit)) {
              _tmpW_unit = null;
            } else {
              _tmpW_unit = _cursor.getString(_cursorIndexOfWUnit);
            }
            _result.setW_unit(_tmpW_unit);
            _result.setHeight(_cursor.getFloat(_cursorIndexOfHeight));
            _result.setHeight_I(_cursor.getFloat(_cursorIndexOfHeightI));
            final String _tmpH_unit;
            if (_cursor.isNull(_cursorIndexOfHUnit)) {
              _tmpH_unit = null;
            } else {
              _tmpH_unit = _cursor.getString(_cursorIndexOfHUnit);
            }
            _result.setH_unit(_tmpH_unit);
            final String _tmpBirthday;
            if (_cursor.isNull(_cursorIndexOfBirthday)) {
              _tmpBirthday = null;
            } else {
              _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
            }
            _result.setBirthday(_tmpBirthday);
            _result.setGender(_cursor.getInt(_cursorIndexOfGender));
            _result.setZones(_tmpZones);
            _result.setAvatar(_tmpAvatar);
          } else {
            _result = null;
          }
          // The LiveData receives this value, or null when the row is absent or has been deleted.
          return _result;
        } finally {
          // Only the cursor is closed after each run. The statement must stay alive for later
          // re-runs.
          _cursor.close();
        }
      }

      // The pooled query is released when this callable is finalized, since every re-run of the
      // LiveData reuses it until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
