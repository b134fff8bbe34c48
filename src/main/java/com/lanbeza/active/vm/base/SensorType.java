/*
 * Catalogues eleven sensor kinds, each a display string paired with a drawable icon, and offers
 * lookups from that string to its normal icon, its off icon, a SensorType instance and a
 * translated label. loadData is the single list of kind and icon pairs, and loadIconMap turns it
 * into a string-to-icon map. The kind strings are the same texts Sensor converts to and from its
 * TYPE_* codes. Each lookup treats an unrecognised non-null string as ANT+LEV rather than failing.
 */
package com.lanbeza.active.vm.base;

import com.lanbeza.active.R;
import com.lanbeza.active.utils.i18N;

import java.util.ArrayList;
import java.util.HashMap;

public class SensorType extends Base {

    public int icon;
    public String type;

    /**
     * These texts are the keys of every lookup below; changing one here without the matching
     * literal in Sensor breaks conversion between the two classes.
     */
    public static final String Speed = "Speed";
    public static final String Cadence = "Cadence";
    public static final String SpeedCadence = "Speed/Cadence";
    public static final String Power = "Power";
    public static final String HeartRate = "Heart Rate";
    public static final String Di2 = "Di2";
    public static final String EShifting = "E-Shifting";
    public static final String ShimanoSteps = "Shimano Steps";
    public static final String ANTLEV = "ANT+LEV";
    public static final String Radar = "Radar";
    public static final String Trainer = "Trainer";


    public SensorType() {}

    public SensorType(int icon, String type) {
        this.icon = icon;
        this.type = type;
    }

    public SensorType(String slot) {
        super(slot);
    }

    /**
     * Builds a new list on each call, in the same order as Sensor's TYPE_* codes, so list index 7
     * is Radar just as TYPE_RADAR is 7.
     */
    static public ArrayList<SensorType> loadData() {
        ArrayList<SensorType> ar = new ArrayList<>();

        ar.add(new SensorType(R.drawable.icon_sensor_speed, Speed));
        ar.add(new SensorType(R.drawable.icon_sensor_cadence, Cadence));
        ar.add(new SensorType(R.drawable.icon_sensor_spd_cad, SpeedCadence));
        ar.add(new SensorType(R.drawable.icon_sensor_pw, Power));
        ar.add(new SensorType(R.drawable.icon_sensor_hr, HeartRate));
        ar.add(new SensorType(R.drawable.icon_sensor_di_2, Di2));
        ar.add(new SensorType(R.drawable.icon_sensor_e_shifting, EShifting));
        ar.add(new SensorType(R.drawable.icon_sensor_radar, Radar));
        ar.add(new SensorType(R.drawable.icon_sensor_steps, ShimanoSteps));
        ar.add(new SensorType(R.drawable.icon_sensor_trainer, Trainer));
        ar.add(new SensorType(R.drawable.icon_sensor_lev, ANTLEV));
        return ar;
    }

    /**
     * A switch on a String throws NullPointerException for null; any other unmatched text falls
     * back to the ANT+LEV icon.
     */
    static public int getSensorIconByType(String type){
        switch (type){
            case SpeedCadence:
                return R.drawable.icon_sensor_spd_cad;
            case HeartRate:
                return R.drawable.icon_sensor_hr;
            case Cadence:
                return R.drawable.icon_sensor_cadence;
            case Power:
                return R.drawable.icon_sensor_pw;
            case Speed:
                return R.drawable.icon_sensor_speed;
            case Radar:
                return R.drawable.icon_sensor_radar;
            case ShimanoSteps:
                return R.drawable.icon_sensor_steps;
            case Trainer:
                return R.drawable.icon_sensor_trainer;
            case Di2:
                return R.drawable.icon_sensor_di_2;
            case EShifting:
                return R.drawable.icon_sensor_e_shifting;
            case ANTLEV:
                return R.drawable.icon_sensor_lev;
            default:
                return R.drawable.icon_sensor_lev;
        }
    }

    /**
     * Same mapping as getSensorIconByType but to the off-state drawables, with the same null rule
     * and ANT+LEV fallback.
     */
    static public int getSensorOffIconByType(String type){
        switch (type){
            case SpeedCadence:
                return R.drawable.icon_sensor_combo_off;
            case HeartRate:
                return R.drawable.icon_sensor_heart_rate_off;
            case Cadence:
                return R.drawable.icon_sensor_cadence_off;
            case Power:
                return R.drawable.icon_sensor_power_off;
            case Speed:
                return R.drawable.icon_sensor_speeed_off;
            case Radar:
                return R.drawable.icon_sensor_radar_off;
            case ShimanoSteps:
                return R.drawable.icon_sensor_steps_off;
            case Trainer:
                return R.drawable.icon_sensor_trainer_off;
            case Di2:
                return R.drawable.icon_sensor_di_2_off;
            case EShifting:
                return R.drawable.icon_sensor_e_shifting_off;
            case ANTLEV:
                return R.drawable.icon_sensor_lev_off;
            default:
                return R.drawable.icon_sensor_lev_off;
        }
    }

    /**
     * Returns a new instance on each call; str must be non-null since str.equals is called on it,
     * and any text not matched above, e.g. "Unknown", yields the ANT+LEV entry.
     */
    static public SensorType getSensorTypeFromString(String str){
        if (str.equals(Speed))
            return new SensorType(R.drawable.icon_sensor_speed, Speed);
        if (str.equals(Cadence))
            return new SensorType(R.drawable.icon_sensor_cadence, Cadence);
        if (str.equals(SpeedCadence))
            return new SensorType(R.drawable.icon_sensor_spd_cad, SpeedCadence);
        if (str.equals(Power))
            return new SensorType(R.drawable.icon_sensor_pw, Power);
        if (str.equals(HeartRate))
            return new SensorType(R.drawable.icon_sensor_hr, HeartRate);
        if (str.equals(Di2))
            return new SensorType(R.drawable.icon_sensor_di_2, Di2);
        if (str.equals(EShifting))
            return new SensorType(R.drawable.icon_sensor_e_shifting, EShifting);
        if (str.equals(Radar))
            return new SensorType(R.drawable.icon_sensor_radar, Radar);
        if (str.equals(ShimanoSteps))
            return new SensorType(R.drawable.icon_sensor_steps, ShimanoSteps);
        if (str.equals(Trainer))
            return new SensorType(R.drawable.icon_sensor_trainer, Trainer);
        else // ANT+LEV
            return new SensorType(R.drawable.icon_sensor_lev, ANTLEV);
    }

    /**
     * Maps the kind to an i18N key that often differs from the kind text, e.g. Power uses
     * "F_Power"; unmatched text reaches the return after the switch and gets the ANT+LEV label,
     * while null throws NullPointerException.
     */
    static public String getSensorI18NString(String sensorType){

        switch (sensorType){
            case SensorType.Speed:
                return i18N.get("Speed");
            case SensorType.Cadence:
                return i18N.get("Cadence");
            case SensorType.SpeedCadence:
                return i18N.get("BikeSpeedCAD");
            case SensorType.Power:
                return i18N.get("F_Power");
            case SensorType.HeartRate:
                return i18N.get("HeartRate");
            case SensorType.Di2:
                return i18N.get("BikeDi2");
            case SensorType.EShifting:
                return i18N.get("BikeEShifting");
            case SensorType.Radar:
                return i18N.get("Radar");
            case SensorType.ShimanoSteps:
                return i18N.get("Shimano");
            case SensorType.Trainer:
                return i18N.get("Trainer");
            case SensorType.ANTLEV:
                return i18N.get("EbikeLEV");
        }
        return i18N.get("EbikeLEV");
    }

    /**
     * Keys are the eleven distinct kind strings from loadData, so no entry overwrites another and
     * the map has exactly eleven entries.
     */
    public static HashMap<String, Integer> loadIconMap(){
        ArrayList<SensorType> sensorTypes = loadData();
        HashMap<String, Integer> mapper = new HashMap<>();
        for (SensorType st: sensorTypes){
            mapper.put(st.type, st.icon);
        }

        return mapper;
    }

}
