package com.lanbeza.active.db.account.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.lanbeza.active.api.account.vo.AccountUserProfile;

@Dao
public abstract class UserProfileDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(AccountUserProfile accountUserProfile);

    @Delete
    public abstract void delete(AccountUserProfile accountUserProfile);

    @Update
    public abstract void update(AccountUserProfile accountUserProfile);

    @Query("DELETE FROM account_user_profile")
    public abstract void deleteAll();

    @Query("SELECT * FROM account_user_profile WHERE user_id = :userId")
    public abstract AccountUserProfile loadAccountUserProfileByUserId(String userId);

    @Query("SELECT * FROM account_user_profile WHERE user_id = :userId")
    public abstract LiveData<AccountUserProfile> loadAccountUserProfileByUserIdLive(String userId);
}
