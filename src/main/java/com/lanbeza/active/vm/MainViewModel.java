/*
 * Checks on a background thread whether the device marked as chosen has a connection. It uses the
 * repository fields MainViewModel declares itself, and these hide any inherited fields of the same
 * name.
 */
package com.lanbeza.active.vm;

import com.lanbeza.active.base.BaseViewModel;
import com.lanbeza.active.db.setting.entity.DeviceManagerEntity;
import com.lanbeza.active.repo.BleRepository;
import com.lanbeza.active.repo.course.PlaceRepository;
import com.lanbeza.active.repo.setting.DeviceRepository;

import javax.inject.Inject;

public class MainViewModel extends BaseViewModel {

    public @Inject MainViewModel() {
    }

    @Inject
    BleRepository bleRepository;

    @Inject
    DeviceRepository deviceRepository;

    @Inject
    PlaceRepository placeRepository;


    @Override
    public void checkHasDeviceConnect() {
        // Each call starts a separate thread, so overlapping calls run at the same time, and the
        // lookup stays off the caller's thread.
        new Thread(() -> {

            DeviceManagerEntity entity = deviceRepository.loadDeviceIsChoice();
            // When no device is chosen there is nothing to check, so the thread just ends.
            if (entity == null) return;
            bleRepository.checkHasDeviceConnect(entity);
        }).start();
    }

    public void testGpx2TurnByTurn(){
    }

}
