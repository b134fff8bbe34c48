package com.lanbeza.active.db.account.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lanbeza.active.api.account.vo.AccountUserInfo;

@Dao
public abstract class UserInfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(AccountUserInfo accountUserInfo);

    @Query("DELETE FROM account_user_info")
    public abstract void deleteAll();

    @Query("SELECT * FROM account_user_info WHERE _id = :userId")
    public abstract AccountUserInfo loadAccountUserInfoByUserId(String userId);

    @Query("SELECT * FROM account_user_info WHERE _id = :userId")
    public abstract LiveData<AccountUserInfo> loadAccountUserInfoByUserIdLive(String userId);
}
