/*
 * A per-bike profile stored as JSON through Base, holding icon, name, riding type, bike number,
 * weight, wheel size and three speed-source choices, one for each phase noted beside those fields.
 * Each speed-source field holds an SPD_SRC_ code. Those codes are 0 to 2, and the same numbers
 * index SPD_SRC_NAMES and the labels from getSpeedSrcOptions, so the three must keep the same
 * order.
 */
package com.lanbeza.active.vm.base;

import com.lanbeza.active.R;
import com.lanbeza.active.utils.i18N;

import java.util.ArrayList;

public class BikeSetting extends Base {

    public static final int SPD_SRC_GPS = 0;            // 0 使用GPS速率
    public static final int SPD_SRC_SPEED = 1;          // 1 使用Speed Sensor
    public static final int SPD_SRC_COMBO = 2;          // 2 使用Speed/Cadence Sensor

    /**
     * Indexed by the SPD_SRC_ codes, so SPD_SRC_COMBO (2) selects the third label.
     */
    public static final String[] SPD_SRC_NAMES = {"GPS", "Speed Sensor", "Spd/Card Sensor"};

    public int icon;
    public String name;
    public String cyclingType; // Indoor / Road / MTB
    public int bikeNum;
    public int weight = 0;

    public int spdSrc1;         // 開機第一次
    public int spdSrc2;         // 開始運動後
    public int spdSrc3;         // 開始運動並且有GPS位置量測到速度後

    public int wheel = 0;

    public String speedPriority;

    /**
     * With no sources given, all three phases start on GPS, while weight and wheel keep their 0
     * defaults.
     */
    public BikeSetting(int icon, String name, String cyclingType, int bikeNum) {
        this.icon = icon;
        this.name = name;
        this.cyclingType = cyclingType;
        this.bikeNum = bikeNum;

        this.spdSrc1 = SPD_SRC_GPS;
        this.spdSrc2 = SPD_SRC_GPS;
        this.spdSrc3 = SPD_SRC_GPS;
    }

    /**
     * Stores the three sources as given, without checking that each is one of the SPD_SRC_ codes.
     */
    public BikeSetting(int icon, String name, String cyclingType, int bikeNum,
                       int spdSrc1, int spdSrc2, int spdSrc3) {
        this.icon = icon;
        this.name = name;
        this.cyclingType = cyclingType;
        this.bikeNum = bikeNum;

        this.spdSrc1 = spdSrc1;
        this.spdSrc2 = spdSrc2;
        this.spdSrc3 = spdSrc3;
    }

    public BikeSetting(String jsonStr){
        super(jsonStr);
    }

    public BikeSetting(){}

    /**
     * Builds fresh localized labels on each call, placing code i's label at index i, so a chosen
     * position maps straight back to a speed-source code.
     */
    public static String[] getSpeedSrcOptions() {
        String[] items = new String[3];
        items[0] = i18N.get("GPS");
        items[1] = i18N.get("BikeSpeed");
        items[2] = i18N.get("BikeSpeedCAD");
        return items;
    }

    /**
     * Three sample bikes numbered 0 to 2, each using GPS for every phase.
     */
    public static ArrayList<BikeSetting> loadMockData() {
        ArrayList<BikeSetting> bikes = new ArrayList<>();
        bikes.add(new BikeSetting(R.drawable.meter_button_b_1_road, "SP Tarmac 7", "Road", 0));
        bikes.add(new BikeSetting(R.drawable.meter_button_b_2_indoor, "Homebody", "Indoor", 1));
        bikes.add(new BikeSetting(R.drawable.meter_button_b_3_mtb, "Blaze", "MTB", 2));
        return bikes;
    }
}
