package com.lanbeza.active.db.setting.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.lanbeza.active.db.setting.entity.DeviceManagerEntity;

import java.util.List;

@Dao
public abstract class DeviceManagerDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(DeviceManagerEntity deviceManagerEntity);

    @Delete
    public abstract void delete(DeviceManagerEntity deviceManagerEntity);

    @Update
    public abstract void update(DeviceManagerEntity deviceManagerEntity);

    @Query("DELETE FROM device_manager")
    public abstract void deleteAll();

    @Query("SELECT * FROM device_manager where macAddress = :macAddressDev")
    public abstract DeviceManagerEntity loadDeviceEntityByAddress(String macAddressDev);

    @Query("SELECT * FROM device_manager where isChoices = 1 LIMIT 1")
    public abstract DeviceManagerEntity loadDeviceEntityIsChoice();

    @Query("SELECT * FROM device_manager where isChoices = 1 and isConnected = 1 LIMIT 1")
    public abstract LiveData<DeviceManagerEntity> loadDeviceEntityIsChoiceAndConnected();

    @Query("SELECT * FROM device_manager order by isChoices desc")
    public abstract LiveData<List<DeviceManagerEntity>> loadDeviceManagerListLive();

    @Query("SELECT * FROM device_manager")
    public abstract List<DeviceManagerEntity> loadDeviceManagerList();
}
