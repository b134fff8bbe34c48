/*
 * Holds display values for three calibration positions, each with an enabled flag, an altitude
 * label and an "at" label. The constructor sets every altitude label to 15 metres converted by
 * Utils.convertM, followed by the unit from Utils.getUnitByM, and leaves each "at" label empty.
 * Position 2 starts disabled.
 */
package com.lanbeza.active.vm.setting;

import com.lanbeza.active.base.BaseViewModel;
import com.lanbeza.active.utils.Utils;

import javax.inject.Inject;

public class SettingAutoCalibrationViewModel extends BaseViewModel {
    public boolean isPosition1Enable = true;
    public String position1Altitude;
    public String position1At;

    public boolean isPosition2Enable = false;
    public String position2Altitude;
    public String position2At;

    public boolean isPosition3Enable = true;
    public String position3Altitude;
    public String position3At;

    @Inject
    public SettingAutoCalibrationViewModel() {
        // The labels are built once, as strings, so a later change of unit does not update them
        // unless they are reassigned.
        position1Altitude = Utils.convertM(15.0F) + " " + Utils.getUnitByM();
        position1At = "";

        position2Altitude = Utils.convertM(15.0F) + " " + Utils.getUnitByM();
        position2At = "";

        position3Altitude = Utils.convertM(15.0F) + " " + Utils.getUnitByM();
        position3At = "";
    }
}
