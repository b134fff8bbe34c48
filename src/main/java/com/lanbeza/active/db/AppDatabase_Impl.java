/*
 * Defines the app's local SQLite schema through Room and hands out the data-access objects that
 * read and write it. When Room opens the file, the callback built in createOpenHelper does one of
 * two things: on a new file it creates the seven tables and records a schema identity hash, and on
 * an existing file it checks each table's live layout against the expected one. onOpen then stores
 * the database handle and starts change tracking over the same seven tables. clearAllTables
 * empties every table in one transaction and then compacts the file. Each DAO accessor builds its
 * implementation on first call and keeps it in a volatile field shared by all later callers.
 */
package com.lanbeza.active.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lanbeza.active.db.account.dao.UserInfoDao;
import com.lanbeza.active.db.account.dao.UserInfoDao_Impl;
import com.lanbeza.active.db.account.dao.UserProfileDao;
import com.lanbeza.active.db.account.dao.UserProfileDao_Impl;
import com.lanbeza.active.db.course.dao.CourseSearchHistoryDao;
import com.lanbeza.active.db.course.dao.CourseSearchHistoryDao_Impl;
import com.lanbeza.active.db.course.dao.FileIdHistoryDao;
import com.lanbeza.active.db.course.dao.FileIdHistoryDao_Impl;
import com.lanbeza.active.db.notification.dao.NotificationDao;
import com.lanbeza.active.db.notification.dao.NotificationDao_Impl;
import com.lanbeza.active.db.result.dao.BrytonActivityDao;
import com.lanbeza.active.db.result.dao.BrytonActivityDao_Impl;
import com.lanbeza.active.db.setting.dao.DeviceManagerDao;
import com.lanbeza.active.db.setting.dao.DeviceManagerDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database implementation behind AppDatabase. Every table list in it names the same seven
 * tables: create, drop, validate, invalidation tracking and clear. A table that is added or
 * renamed must therefore be changed in all of them together, or opening, tracking or clearing will
 * disagree with the real schema.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached DAO instances, each null until its accessor is first called. They are volatile so that
  // a thread seeing a non-null reference outside the lock also sees the fully built object. The
  // six fields below follow the same rule.
  private volatile UserInfoDao _userInfoDao;

  private volatile UserProfileDao _userProfileDao;

  private volatile NotificationDao _notificationDao;

  private volatile BrytonActivityDao _brytonActivityDao;

  private volatile DeviceManagerDao _deviceManagerDao;

  private volatile CourseSearchHistoryDao _courseSearchHistoryDao;

  private volatile FileIdHistoryDao _fileIdHistoryDao;

  // Builds the SQLite open helper Room uses for its connections. The RoomOpenHelper callback
  // carries schema version 4 and the delegate below, and the configuration's factory turns that
  // into the concrete helper. The delegate's methods run only when the underlying file is opened,
  // created, upgraded or downgraded, not on every query.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The two hex strings passed after the delegate are the expected identity hash and a legacy
    // one. On open, RoomOpenHelper compares them with the value stored in room_master_table and
    // fails rather than use a file whose schema this code does not describe. The first string must
    // stay identical to the one inserted in createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      // Runs when the file has no tables yet, and after dropAllTables during a destructive
      // rebuild. IF NOT EXISTS keeps each statement harmless when its table is already present.
      // The column names, types, NOT NULL flags and DEFAULT clauses here must match the TableInfo
      // entries in onValidateSchema exactly, or a later validation reports a mismatch.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // One row per account, keyed by the text _id. Apart from the key, every column is
        // nullable. Each linked service keeps its own set of columns: access token, refresh token,
        // expiry and token creation time.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `account_user_info` (`_id` TEXT NOT NULL, `mAgree` INTEGER, `mCreatedAt` INTEGER, `mEmails` TEXT, `komoot_access_token` TEXT, `komoot_expires_in` INTEGER, `komoot_id` TEXT, `komoot_refresh_token` TEXT, `komoot_token_create_at` INTEGER, `relive_access_token` TEXT, `relive_expires_in` INTEGER, `relive_refresh_token` TEXT, `relive_token_create_at` INTEGER, `strava_access_token` TEXT, `mExpiresAt` INTEGER, `mFirstname` TEXT, `strava_id` INTEGER, `mLastname` TEXT, `strava_refresh_token` TEXT, `mSex` TEXT, `todaysplan_access_token` TEXT, `todaysplan_expires_in` INTEGER, `todaysplan_token_create_at` INTEGER, `tp_access_token` TEXT, `tp_expires_in` INTEGER, `tp_refresh_token` TEXT, `tp_token_create_at` INTEGER, `selfloops_access_token` TEXT, `selfloops_expires_in` INTEGER, `selfloops_refresh_token` TEXT, `selfloops_token_create_at` INTEGER, `routeyou_access_token` TEXT, `routeyou_expires_in` INTEGER, `routeyou_refresh_token` TEXT, `routeyou_token_create_at` INTEGER, PRIMARY KEY(`_id`))");
        // Profile row keyed by user_id. weight, weight_i, height, height_i and gender are NOT NULL
        // with no default, so every insert must supply them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `account_user_profile` (`user_id` TEXT NOT NULL, `nickName` TEXT, `weight` REAL NOT NULL, `weight_i` REAL NOT NULL, `w_unit` TEXT, `height` REAL NOT NULL, `height_i` REAL NOT NULL, `h_unit` TEXT, `birthday` TEXT, `gender` INTEGER NOT NULL, `ftp` TEXT, `lthr` TEXT, `map` TEXT, `mhr` TEXT, `image` TEXT, `tag` REAL, PRIMARY KEY(`user_id`))");
        // sn is an AUTOINCREMENT key, so SQLite hands out increasing ids and never reuses the ids
        // of deleted rows. is_read falls back to 0 when an insert leaves it out, and fileId here
        // is an INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `result_notification` (`sn` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `status` INTEGER NOT NULL, `title` TEXT, `content` TEXT, `push_date` INTEGER NOT NULL, `expire` INTEGER NOT NULL, `is_read` INTEGER NOT NULL DEFAULT 0, `fileId` INTEGER NOT NULL)");
        // Activity summaries keyed by the text _id. All 43 other columns are nullable, so a
        // statistic that is absent is stored as NULL rather than as zero.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `activity_list` (`_id` TEXT NOT NULL, `name` TEXT, `owner` TEXT, `hash` TEXT, `sport` TEXT, `start_time` INTEGER, `local_start_time` INTEGER, `uploaded_at` INTEGER, `map_image` TEXT, `totalElapsedTime` REAL, `totalMovingTime` REAL, `totalDistance` REAL, `avgSpeed` REAL, `maxSpeed` REAL, `avgHeartRate` REAL, `maxHeartRate` INTEGER, `avgCadence` REAL, `avgRunningCadence` REAL, `maxCadence` REAL, `maxRunningCadence` REAL, `avgPower` REAL, `maxPower` INTEGER, `totalAscent` REAL, `totalDescent` REAL, `maxAltitude` REAL, `minAltitude` REAL, `maxTemperature` REAL, `minTemperature` REAL, `avgTemperature` REAL, `totalCalories` REAL, `carbohydrate` REAL, `fat` REAL, `uphillTime` INTEGER, `uphillDist` INTEGER, `uphillAvgSpeed` REAL, `uphillGrade` REAL, `uphillAvgBpm` REAL, `uphillAvgRpm` REAL, `downhillTime` INTEGER, `downhillDist` INTEGER, `downhillAvgSpeed` REAL, `downhillGrade` REAL, `downhillAvgBpm` REAL, `downhillAvgRpm` REAL, PRIMARY KEY(`_id`))");
        // Devices keyed by macAddress, so saving the same address twice targets one row. The four
        // flag columns are NOT NULL with DEFAULT 0.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `device_manager` (`macAddress` TEXT NOT NULL, `devName` TEXT, `devUuid` TEXT, `devVersion` TEXT, `capability` TEXT, `isChoices` INTEGER NOT NULL DEFAULT 0, `isConnected` INTEGER NOT NULL DEFAULT 0, `sptLiveTrack` INTEGER NOT NULL DEFAULT 0, `sptGroupRide` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`macAddress`))");
        // Search entries with an AUTOINCREMENT sn. content may be NULL, but updateDate is
        // required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `course_search_history` (`sn` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT, `updateDate` INTEGER NOT NULL)");
        // type and updateDate are required while fileId may be NULL. Unlike in
        // result_notification, fileId here is TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `file_id_history` (`sn` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `fileId` TEXT, `updateDate` INTEGER NOT NULL)");
        // Room's own bookkeeping table. It is not among the seven entity tables, so dropAllTables
        // and clearAllTables leave it untouched.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash in the single row with id 42, and INSERT OR REPLACE overwrites
        // that row if it already exists. This stored value is what the hash check on later opens
        // compares against.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd638fce04518100aac841d556f5bdec6')");
      }

      // Drops the seven entity tables when Room falls back to a destructive rebuild. Registered
      // callbacks learn of it through onDestructiveMigration after the drops, and Room then
      // recreates the schema through createAllTables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `account_user_info`");
        _db.execSQL("DROP TABLE IF EXISTS `account_user_profile`");
        _db.execSQL("DROP TABLE IF EXISTS `result_notification`");
        _db.execSQL("DROP TABLE IF EXISTS `activity_list`");
        _db.execSQL("DROP TABLE IF EXISTS `device_manager`");
        _db.execSQL("DROP TABLE IF EXISTS `course_search_history`");
        _db.execSQL("DROP TABLE IF EXISTS `file_id_history`");
        // mCallbacks can be null when no callbacks were registered, hence the check. The indexed
        // loop notifies them in list order, and the same pattern repeats in onCreate and onOpen.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file and only forwards the event to callbacks. All
      // schema work belongs in createAllTables.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Stores the opened handle in mDatabase and sets up the invalidation tracker before any
      // callback runs. This way a callback's own queries already go through a ready, tracked
      // database.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // Performs the tracker's per-connection setup, which change notifications for the seven
        // tables rely on. It is repeated on every open, not only when the file is first created.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Before migrations run, removes Room's full-text content-sync triggers so that migrations
      // can alter tables freely. None of the seven tables is full-text, so there is normally
      // nothing to drop.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing is restored after a migration: no triggers are recreated here.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Called by RoomOpenHelper to confirm that the file's tables match what this code expects,
      // notably after migrations. For each table it builds the expected TableInfo and compares it
      // with TableInfo.read, which reads the live layout from SQLite. Tables are checked in a
      // fixed order, and the first mismatch returns a failed result that Room turns into an error
      // on open.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity of 35 equals the column count. Each Column holds the name, SQLite type,
        // notNull flag, primary-key position, default value and origin. Position 1 marks the
        // single primary-key column and 0 marks every other column.
        final HashMap<String, TableInfo.Column> _columnsAccountUserInfo = new HashMap<String, TableInfo.Column>(35);
        _columnsAccountUserInfo.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserInfo.put("mAgree", new TableInfo.Column("mAgree", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserInfo.put("mCreatedAt", new TableInfo.Column("mCreatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserInfo.put("mEmails", new TableInfo.Column("mEmails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserInfo.put("komoot_access_token", new TableInfo.Column("komoot_access_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserInfo.put("komoot_expires_in", new TableInfo.Column("komoot_expires_in", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserInfo.put("komoot_id", new TableInfo.Column("komoot_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserInfo.put("komoot_refresh_token", new TableInfo.Column("komoot_refresh_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserInfo.put("komoot_token_create_at", new TableInfo.Column("komoot_token_create_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserInfo.put("relive_access_token", new TableInfo.Column("relive_access_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserInfo.put("relive_expires_in", new TableInfo.Column("relive_expires_in", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserInfo.put("relive_refresh_token", new TableInfo.Column("relive_refresh_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserInfo.put("relive_token_create_at", new TableInfo.Column("relive_token_create_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserInfo.put("strava_access_token", new TableInfo.Column("strava_access_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserInfo.put("mExpiresAt", new TableInfo.Column("mExpiresAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserInfo.put("mFirstname", new TableInfo.Column("mFirstname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserInfo.put("strava_id", new TableInfo.Column("strava_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserInfo.put("mLastname", new TableInfo.Column("mLastname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserInfo.put("strava_refresh_token", new TableInfo.Column("strava_refresh_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserInfo.put("mSex", new TableInfo.Column("mSex", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserInfo.put("todaysplan_access_token", new TableInfo.Column("todaysplan_access_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserInfo.put("todaysplan_expires_in", new TableInfo.Column("todaysplan_expires_in", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserInfo.put("todaysplan_token_create_at", new TableInfo.Column("todaysplan_token_create_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserInfo.put("tp_access_token", new TableInfo.Column("tp_access_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserInfo.put("tp_expires_in", new TableInfo.Column("tp_expires_in", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserInfo.put("tp_refresh_token", new TableInfo.Column("tp_refresh_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserInfo.put("tp_token_create_at", new TableInfo.Column("tp_token_create_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserInfo.put("selfloops_access_token", new TableInfo.Column("selfloops_access_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserInfo.put("selfloops_expires_in", new TableInfo.Column("selfloops_expires_in", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserInfo.put("selfloops_refresh_token", new TableInfo.Column("selfloops_refresh_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserInfo.put("selfloops_token_create_at", new TableInfo.Column("selfloops_token_create_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserInfo.put("routeyou_access_token", new TableInfo.Column("routeyou_access_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserInfo.put("routeyou_expires_in", new TableInfo.Column("routeyou_expires_in", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserInfo.put("routeyou_refresh_token", new TableInfo.Column("routeyou_refresh_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserInfo.put("routeyou_token_create_at", new TableInfo.Column("routeyou_token_create_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // These sets are empty because none of the tables declares foreign keys or indices. An
        // index added through SQL alone would therefore also show up as a difference from the live
        // layout.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccountUserInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccountUserInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccountUserInfo = new TableInfo("account_user_info", _columnsAccountUserInfo, _foreignKeysAccountUserInfo, _indicesAccountUserInfo);
        // Reads the existing table's columns, foreign keys and indices from the open file for
        // comparison.
        final TableInfo _existingAccountUserInfo = TableInfo.read(_db, "account_user_info");
        // equals compares column names, types, nullability, primary-key positions and defaults.
        // The message names the table and its entity class and prints both layouts, so a
        // maintainer can see which column drifted.
        if (!_infoAccountUserInfo.equals(_existingAccountUserInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "account_user_info(com.lanbeza.active.api.account.vo.AccountUserInfo).\n"
                  + " Expected:\n" + _infoAccountUserInfo + "\n"
                  + " Found:\n" + _existingAccountUserInfo);
        }
        // Same pattern for the profile table: 16 columns with user_id as the primary key. The NOT
        // NULL flags on weight, weight_i, height, height_i and gender mirror the DDL.
        final HashMap<String, TableInfo.Column> _columnsAccountUserProfile = new HashMap<String, TableInfo.Column>(16);
        _columnsAccountUserProfile.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserProfile.put("nickName", new TableInfo.Column("nickName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserProfile.put("weight", new TableInfo.Column("weight", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserProfile.put("weight_i", new TableInfo.Column("weight_i", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserProfile.put("w_unit", new TableInfo.Column("w_unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserProfile.put("height", new TableInfo.Column("height", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserProfile.put("height_i", new TableInfo.Column("height_i", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserProfile.put("h_unit", new TableInfo.Column("h_unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserProfile.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserProfile.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserProfile.put("ftp", new TableInfo.Column("ftp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserProfile.put("lthr", new TableInfo.Column("lthr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserProfile.put("map", new TableInfo.Column("map", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserProfile.put("mhr", new TableInfo.Column("mhr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserProfile.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountUserProfile.put("tag", new TableInfo.Column("tag", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccountUserProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccountUserProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccountUserProfile = new TableInfo("account_user_profile", _columnsAccountUserProfile, _foreignKeysAccountUserProfile, _indicesAccountUserProfile);
        final TableInfo _existingAccountUserProfile = TableInfo.read(_db, "account_user_profile");
        if (!_infoAccountUserProfile.equals(_existingAccountUserProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "account_user_profile(com.lanbeza.active.api.account.vo.AccountUserProfile).\n"
                  + " Expected:\n" + _infoAccountUserProfile + "\n"
                  + " Found:\n" + _existingAccountUserProfile);
        }
        // Eight columns with sn as the primary key. Every column except title and content is NOT
        // NULL.
        final HashMap<String, TableInfo.Column> _columnsResultNotification = new HashMap<String, TableInfo.Column>(8);
        _columnsResultNotification.put("sn", new TableInfo.Column("sn", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResultNotification.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResultNotification.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResultNotification.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResultNotification.put("push_date", new TableInfo.Column("push_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResultNotification.put("expire", new TableInfo.Column("expire", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is given as the text "0" to match the DDL's DEFAULT 0. Removing that clause
        // from the DDL without changing this entry makes validation fail.
        _columnsResultNotification.put("is_read", new TableInfo.Column("is_read", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsResultNotification.put("fileId", new TableInfo.Column("fileId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResultNotification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResultNotification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoResultNotification = new TableInfo("result_notification", _columnsResultNotification, _foreignKeysResultNotification, _indicesResultNotification);
        final TableInfo _existingResultNotification = TableInfo.read(_db, "result_notification");
        if (!_infoResultNotification.equals(_existingResultNotification)) {
          return new RoomOpenHelper.ValidationResult(false, "result_notification(com.lanbeza.active.db.notification.entity.NotificationEntity).\n"
                  + " Expected:\n" + _infoResultNotification + "\n"
                  + " Found:\n" + _existingResultNotification);
        }
        // 44 columns, of which only _id is NOT NULL. INTEGER columns such as maxHeartRate,
        // maxPower and the uphill and downhill time and distance columns sit among REAL ones.
        // Changing a type on only one side counts as a mismatch.
        final HashMap<String, TableInfo.Column> _columnsActivityList = new HashMap<String, TableInfo.Column>(44);
        _columnsActivityList.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityList.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityList.put("owner", new TableInfo.Column("owner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityList.put("hash", new TableInfo.Column("hash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityList.put("sport", new TableInfo.Column("sport", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityList.put("start_time", new TableInfo.Column("start_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityList.put("local_start_time", new TableInfo.Column("local_start_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityList.put("uploaded_at", new TableInfo.Column("uploaded_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityList.put("map_image", new TableInfo.Column("map_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityList.put("totalElapsedTime", new TableInfo.Column("totalElapsedTime", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityList.put("totalMovingTime", new TableInfo.Column("totalMovingTime", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityList.put("totalDistance", new TableInfo.Column("totalDistance", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityList.put("avgSpeed", new TableInfo.Column("avgSpeed", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityList.put("maxSpeed", new TableInfo.Column("maxSpeed", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityList.put("avgHeartRate", new TableInfo.Column("avgHeartRate", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityList.put("maxHeartRate", new TableInfo.Column("maxHeartRate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityList.put("avgCadence", new TableInfo.Column("avgCadence", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityList.put("avgRunningCadence", new TableInfo.Column("avgRunningCadence", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityList.put("maxCadence", new TableInfo.Column("maxCadence", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityList.put("maxRunningCadence", new TableInfo.Column("maxRunningCadence", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityList.put("avgPower", new TableInfo.Column("avgPower", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityList.put("maxPower", new TableInfo.Column("maxPower", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityList.put("totalAscent", new TableInfo.Column("totalAscent", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityList.put("totalDescent", new TableInfo.Column("totalDescent", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityList.put("maxAltitude", new TableInfo.Column("maxAltitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityList.put("minAltitude", new TableInfo.Column("minAltitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityList.put("maxTemperature", new TableInfo.Column("maxTemperature", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityList.put("minTemperature", new TableInfo.Column("minTemperature", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityList.put("avgTemperature", new TableInfo.Column("avgTemperature", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityList.put("totalCalories", new TableInfo.Column("totalCalories", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityList.put("carbohydrate", new TableInfo.Column("carbohydrate", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityList.put("fat", new TableInfo.Column("fat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityList.put("uphillTime", new TableInfo.Column("uphillTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityList.put("uphillDist", new TableInfo.Column("uphillDist", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityList.put("uphillAvgSpeed", new TableInfo.Column("uphillAvgSpeed", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityList.put("uphillGrade", new TableInfo.Column("uphillGrade", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityList.put("uphillAvgBpm", new TableInfo.Column("uphillAvgBpm", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityList.put("uphillAvgRpm", new TableInfo.Column("uphillAvgRpm", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityList.put("downhillTime", new TableInfo.Column("downhillTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityList.put("downhillDist", new TableInfo.Column("downhillDist", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityList.put("downhillAvgSpeed", new TableInfo.Column("downhillAvgSpeed", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityList.put("downhillGrade", new TableInfo.Column("downhillGrade", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityList.put("downhillAvgBpm", new TableInfo.Column("downhillAvgBpm", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityList.put("downhillAvgRpm", new TableInfo.Column("downhillAvgRpm", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActivityList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActivityList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActivityList = new TableInfo("activity_list", _columnsActivityList, _foreignKeysActivityList, _indicesActivityList);
        final TableInfo _existingActivityList = TableInfo.read(_db, "activity_list");
        if (!_infoActivityList.equals(_existingActivityList)) {
          return new RoomOpenHelper.ValidationResult(false, "activity_list(com.lanbeza.active.db.result.entity.ActivityEntity).\n"
                  + " Expected:\n" + _infoActivityList + "\n"
                  + " Found:\n" + _existingActivityList);
        }
        // macAddress is the key, and the four flag columns carry the "0" default that matches
        // their DEFAULT 0 in the DDL.
        final HashMap<String, TableInfo.Column> _columnsDeviceManager = new HashMap<String, TableInfo.Column>(9);
        _columnsDeviceManager.put("macAddress", new TableInfo.Column("macAddress", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceManager.put("devName", new TableInfo.Column("devName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceManager.put("devUuid", new TableInfo.Column("devUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceManager.put("devVersion", new TableInfo.Column("devVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceManager.put("capability", new TableInfo.Column("capability", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceManager.put("isChoices", new TableInfo.Column("isChoices", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceManager.put("isConnected", new TableInfo.Column("isConnected", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceManager.put("sptLiveTrack", new TableInfo.Column("sptLiveTrack", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceManager.put("sptGroupRide", new TableInfo.Column("sptGroupRide", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceManager = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceManager = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceManager = new TableInfo("device_manager", _columnsDeviceManager, _foreignKeysDeviceManager, _indicesDeviceManager);
        final TableInfo _existingDeviceManager = TableInfo.read(_db, "device_manager");
        if (!_infoDeviceManager.equals(_existingDeviceManager)) {
          return new RoomOpenHelper.ValidationResult(false, "device_manager(com.lanbeza.active.db.setting.entity.DeviceManagerEntity).\n"
                  + " Expected:\n" + _infoDeviceManager + "\n"
                  + " Found:\n" + _existingDeviceManager);
        }
        // Three columns, with sn as the key and updateDate as NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsCourseSearchHistory = new HashMap<String, TableInfo.Column>(3);
        _columnsCourseSearchHistory.put("sn", new TableInfo.Column("sn", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseSearchHistory.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseSearchHistory.put("updateDate", new TableInfo.Column("updateDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCourseSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCourseSearchHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCourseSearchHistory = new TableInfo("course_search_history", _columnsCourseSearchHistory, _foreignKeysCourseSearchHistory, _indicesCourseSearchHistory);
        final TableInfo _existingCourseSearchHistory = TableInfo.read(_db, "course_search_history");
        if (!_infoCourseSearchHistory.equals(_existingCourseSearchHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "course_search_history(com.lanbeza.active.db.course.entity.CourseSearchHistoryEntity).\n"
                  + " Expected:\n" + _infoCourseSearchHistory + "\n"
                  + " Found:\n" + _existingCourseSearchHistory);
        }
        // Four columns, with sn as the key and type and updateDate as NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsFileIdHistory = new HashMap<String, TableInfo.Column>(4);
        _columnsFileIdHistory.put("sn", new TableInfo.Column("sn", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileIdHistory.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileIdHistory.put("fileId", new TableInfo.Column("fileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileIdHistory.put("updateDate", new TableInfo.Column("updateDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFileIdHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFileIdHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFileIdHistory = new TableInfo("file_id_history", _columnsFileIdHistory, _foreignKeysFileIdHistory, _indicesFileIdHistory);
        final TableInfo _existingFileIdHistory = TableInfo.read(_db, "file_id_history");
        if (!_infoFileIdHistory.equals(_existingFileIdHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "file_id_history(com.lanbeza.active.db.course.entity.FileIdHistoryEntity).\n"
                  + " Expected:\n" + _infoFileIdHistory + "\n"
                  + " Found:\n" + _existingFileIdHistory);
        }
        // Reached only when all seven tables matched their expected layouts.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d638fce04518100aac841d556f5bdec6", "5058201ac3250f357e9d53f300d76f3f");
    // The helper is named with the database name from Room's configuration and wired to the
    // callback above, so every open goes through the create, validate and open steps defined in
    // the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The concrete helper comes from the factory in Room's configuration, so a different SQLite
    // implementation can be plugged in without changing this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Tells the tracker which tables to watch: the seven entity tables, with no full-text shadow
  // tables and no views, hence the two empty maps. Observers are notified only for names in this
  // list, so a new table must be added here as well.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "account_user_info","account_user_profile","result_notification","activity_list","device_manager","course_search_history","file_id_history");
  }

  // Deletes every row from all seven tables in one transaction, then checkpoints and vacuums the
  // file so the freed pages are released. The table definitions and room_master_table remain as
  // they were.
  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed when the database was
    // built, because the deletes and VACUUM are blocking disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is opened through RoomDatabase rather than directly on _db, so the
      // invalidation tracker is involved and observers of these tables can be told about the
      // deletes.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `account_user_info`");
      _db.execSQL("DELETE FROM `account_user_profile`");
      _db.execSQL("DELETE FROM `result_notification`");
      _db.execSQL("DELETE FROM `activity_list`");
      _db.execSQL("DELETE FROM `device_manager`");
      _db.execSQL("DELETE FROM `course_search_history`");
      _db.execSQL("DELETE FROM `file_id_history`");
      // If any DELETE throws, this line is skipped and endTransaction rolls everything back. The
      // tables are therefore either all cleared or all left as they were.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, and a caller may still hold an outer one. In
      // that case the vacuum is skipped and the deletes still stand.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation needs, so Room can check,
  // when the database is built, that every required converter was supplied. All seven DAOs appear
  // here.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserInfoDao.class, UserInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserProfileDao.class, UserProfileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NotificationDao.class, NotificationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BrytonActivityDao.class, BrytonActivityDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeviceManagerDao.class, DeviceManagerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CourseSearchHistoryDao.class, CourseSearchHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FileIdHistoryDao.class, FileIdHistoryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No table or column needs an auto-migration spec, so the set stays empty.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No automatic migrations are defined. Moving a file from an older schema version to version 4
  // therefore depends on migrations registered in the configuration, or on the destructive rebuild
  // in dropAllTables.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  // Double-checked lazy creation. The unlocked read serves the common case, and the second null
  // test inside the lock stops two racing threads from each building an instance. Every caller
  // thus gets one DAO bound to this database.
  @Override
  public UserInfoDao userInfoDao() {
    if (_userInfoDao != null) {
      return _userInfoDao;
    } else {
      // All seven accessors lock on this same database object, so a first construction in one
      // accessor briefly blocks first calls to the others.
      synchronized(this) {
        if(_userInfoDao == null) {
          _userInfoDao = new UserInfoDao_Impl(this);
        }
        // Returning inside the lock hands back the value written under that same lock, whether
        // this thread or an earlier one created it.
        return _userInfoDao;
      }
    }
  }

  // Same lazy pattern for the profile DAO. It is created with this database, so its queries share
  // the open helper and invalidation tracker.
  @Override
  public UserProfileDao userProfileDao() {
    if (_userProfileDao != null) {
      return _userProfileDao;
    } else {
      synchronized(this) {
        if(_userProfileDao == null) {
          _userProfileDao = new UserProfileDao_Impl(this);
        }
        return _userProfileDao;
      }
    }
  }

  // Same lazy pattern for the notification DAO, which works on result_notification through this
  // database.
  @Override
  public NotificationDao notificationDao() {
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDao_Impl(this);
        }
        return _notificationDao;
      }
    }
  }

  // Same lazy pattern for the activity DAO. Its instance lives as long as this database object.
  @Override
  public BrytonActivityDao brytonActivityDao() {
    if (_brytonActivityDao != null) {
      return _brytonActivityDao;
    } else {
      synchronized(this) {
        if(_brytonActivityDao == null) {
          _brytonActivityDao = new BrytonActivityDao_Impl(this);
        }
        return _brytonActivityDao;
      }
    }
  }

  // Same lazy pattern for the device DAO. Repeated calls return the one instance built on first
  // use.
  @Override
  public DeviceManagerDao deviceManagerDao() {
    if (_deviceManagerDao != null) {
      return _deviceManagerDao;
    } else {
      synchronized(this) {
        if(_deviceManagerDao == null) {
          _deviceManagerDao = new DeviceManagerDao_Impl(this);
        }
        return _deviceManagerDao;
      }
    }
  }

  // Same lazy pattern for the course search history DAO. Both null tests are needed: dropping the
  // inner one would let racing threads each build an instance.
  @Override
  public CourseSearchHistoryDao courseSearchHistoryDao() {
    if (_courseSearchHistoryDao != null) {
      return _courseSearchHistoryDao;
    } else {
      synchronized(this) {
        if(_courseSearchHistoryDao == null) {
          _courseSearchHistoryDao = new CourseSearchHistoryDao_Impl(this);
        }
        return _courseSearchHistoryDao;
      }
    }
  }

  // Same lazy pattern for the file id history DAO, the last of the seven accessors, all of which
  // share this database's lock.
  @Override
  public FileIdHistoryDao fileIdHistoryDao() {
    if (_fileIdHistoryDao != null) {
      return _fileIdHistoryDao;
    } else {
      synchronized(this) {
        if(_fileIdHistoryDao == null) {
          _fileIdHistoryDao = new FileIdHistoryDao_Impl(this);
        }
        return _fileIdHistoryDao;
      }
    }
  }
}
