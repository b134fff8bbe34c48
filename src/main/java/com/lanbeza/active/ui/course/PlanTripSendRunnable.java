/*
 * Decides whether a plan trip may be sent from the route detail screen. If BleService reports no
 * device, a confirm dialog with the M_NoConnectedDev text is shown. If the device status is
 * SyncActivity, RunningGroupRide or SendServerEeToDev, a single-button dialog with matching text
 * is shown. Only in every other case does it mark the send as started by the app, set
 * isRunningDownload, show a progress dialog and call checkSptClimbProModeAndSend.
 */
package com.lanbeza.active.ui.course;

import com.lanbeza.active.service.BleService;
import com.lanbeza.active.utils.DeviceBusyStatusUtil;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.dialog.ConfirmDialog;

/** Checks that a device is connected and idle, then starts sending the plan trip. */
class PlanTripSendRunnable implements Runnable {
    final CourseRouteDetailActivity owner;
    PlanTripSendRunnable(CourseRouteDetailActivity owner) { this.owner = owner; }

    @Override
    public void run() {
        if (!BleService.mbDevExist) {
            ConfirmDialog.showSelf(owner.activity, i18N.get("M_NoConnectedDev"), "");
        } else {
            // The status is read once, so all three comparisons test the same value.
            DeviceBusyStatusUtil.DeviceStatus status = DeviceBusyStatusUtil.getNowDeviceStatus();
            if (status.equals(DeviceBusyStatusUtil.DeviceStatus.SyncActivity)) {
                ConfirmDialog.showSelfSingle(owner.activity, i18N.get("M_ReadDevice"), i18N.get("B_OK"));
            } else if (status.equals(DeviceBusyStatusUtil.DeviceStatus.RunningGroupRide)) {
                ConfirmDialog.showSelfSingle(owner.activity, i18N.get("StopGRFrist"), i18N.get("B_OK"));
            } else if (status.equals(DeviceBusyStatusUtil.DeviceStatus.SendServerEeToDev)) {
                ConfirmDialog.showSelfSingle(owner.activity, i18N.get("M_DeviceBusy"), i18N.get("B_OK"));
            } else {
                owner.setSendPlanTripByApp(true);
                owner.isRunningDownload = true;
                owner.showProgressDialog("");
                owner.checkSptClimbProModeAndSend();
            }
        }
    }
}
