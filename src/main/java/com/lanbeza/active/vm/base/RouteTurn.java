/*
 * Describes one step of a navigation route as an icon resource id, a street text and a distance
 * with its unit, and builds random sample routes from those icons. The int constants name drawable
 * resource ids, and DIRECTIONS gathers the turn and roundabout ones into one pool that
 * loadMockData draws from. The direction field stores the drawable id itself, so getIcon hands it
 * straight back without any lookup table.
 */
package com.lanbeza.active.vm.base;

import com.lanbeza.active.R;
import com.lanbeza.active.utils.Utils;

import java.util.ArrayList;

public class RouteTurn {

    public static final int DIRECTION_1 = R.drawable.trafic_1_straight;
    public static final int DIRECTION_2 = R.drawable.trafic_2_turn_right;
    public static final int DIRECTION_3 = R.drawable.trafic_3_turn_left;
    public static final int DIRECTION_4 = R.drawable.trafic_4_turn_slight_right;
    public static final int DIRECTION_5 = R.drawable.trafic_5_turn_slight_left;
    public static final int DIRECTION_6 = R.drawable.trafic_6_turn_sharp_right;
    public static final int DIRECTION_7 = R.drawable.trafic_7_turn_sharp_left;
    public static final int DIRECTION_8 = R.drawable.trafic_8_fork_right;
    public static final int DIRECTION_9 = R.drawable.trafic_9_fork_left;
    public static final int DIRECTION_10 = R.drawable.trafic_11_uturn_left;
    public static final int DIRECTION_11 = R.drawable.trafic_11_uturn_right;
    public static final int DIRECTION_12 = R.drawable.trafic_13_keep_right;
    public static final int DIRECTION_13 = R.drawable.trafic_14_keep_left;
    public static final int DIRECTION_14 = R.drawable.trafic_15_ramp_right;
    public static final int DIRECTION_15 = R.drawable.trafic_16_ramp_left;

    public static final int ROUNDABOUT_200 = R.drawable.trafic_200;
    public static final int ROUNDABOUT_201 = R.drawable.trafic_201;
    public static final int ROUNDABOUT_202 = R.drawable.trafic_202;
    public static final int ROUNDABOUT_203 = R.drawable.trafic_203;
    public static final int ROUNDABOUT_204 = R.drawable.trafic_204;
    public static final int ROUNDABOUT_205 = R.drawable.trafic_205;
    public static final int ROUNDABOUT_206 = R.drawable.trafic_206;
    public static final int ROUNDABOUT_207 = R.drawable.trafic_207;
    public static final int ROUNDABOUT_208 = R.drawable.trafic_208;
    public static final int ROUNDABOUT_209 = R.drawable.trafic_209;
    public static final int ROUNDABOUT_220 = R.drawable.trafic_220;
    public static final int ROUNDABOUT_221 = R.drawable.trafic_221;

    public static final int ROUNDABOUT_210 = R.drawable.trafic_210;
    public static final int ROUNDABOUT_211 = R.drawable.trafic_211;
    public static final int ROUNDABOUT_212 = R.drawable.trafic_212;
    public static final int ROUNDABOUT_213 = R.drawable.trafic_213;
    public static final int ROUNDABOUT_214 = R.drawable.trafic_214;
    public static final int ROUNDABOUT_215 = R.drawable.trafic_215;
    public static final int ROUNDABOUT_216 = R.drawable.trafic_216;
    public static final int ROUNDABOUT_217 = R.drawable.trafic_217;
    public static final int ROUNDABOUT_218 = R.drawable.trafic_218;
    public static final int ROUNDABOUT_219 = R.drawable.trafic_219;

    public static final int ROUNDABOUT_230 = R.drawable.trafic_230;
    public static final int ROUNDABOUT_231 = R.drawable.trafic_231;

    public static final int START_POINT = R.drawable.icon_start_point;
    public static final int WAY_POINT = R.drawable.icon_waypoint;

    /**
     * Pool of 39 turn icons: the fifteen DIRECTION_* ids followed by the twenty-four ROUNDABOUT_*
     * ids, in the order written here rather than numeric order. START_POINT and WAY_POINT are left
     * out, so random picks never produce them.
     */
    public static final int DIRECTIONS[] = new int[] {
            DIRECTION_1, DIRECTION_2, DIRECTION_3, DIRECTION_4, DIRECTION_5,
            DIRECTION_6, DIRECTION_7, DIRECTION_8, DIRECTION_9, DIRECTION_10,
            DIRECTION_11, DIRECTION_12, DIRECTION_13, DIRECTION_14, DIRECTION_15,
            ROUNDABOUT_200, ROUNDABOUT_201, ROUNDABOUT_202, ROUNDABOUT_203, ROUNDABOUT_204,
            ROUNDABOUT_205, ROUNDABOUT_206, ROUNDABOUT_207, ROUNDABOUT_208, ROUNDABOUT_209,
            ROUNDABOUT_220, ROUNDABOUT_221, ROUNDABOUT_210, ROUNDABOUT_211, ROUNDABOUT_212,
            ROUNDABOUT_213, ROUNDABOUT_214, ROUNDABOUT_215, ROUNDABOUT_216, ROUNDABOUT_217,
            ROUNDABOUT_218, ROUNDABOUT_219, ROUNDABOUT_230, ROUNDABOUT_231
    };

    /**
     * Holds a drawable resource id, such as one of the constants above, not a small direction
     * code.
     */
    public int direction;
    public String address;
    public float distance;
    public String distanceUnit;

    public RouteTurn(int direction, String address, float distance, String distanceUnit) {
        this.direction = direction;
        this.address = address;
        this.distance = distance;
        this.distanceUnit = distanceUnit;
    }

    /**
     * Builds a fresh list whose first entry is the route origin, with distance 0 and an empty
     * unit, followed by two to six random turns; isStart picks START_POINT for that first icon,
     * otherwise WAY_POINT.
     */
    static public ArrayList<RouteTurn> loadMockData(boolean isStart) {
        ArrayList<RouteTurn> ar = new ArrayList<>();

        ar.add(new RouteTurn((isStart ? START_POINT : WAY_POINT), "Start Point", 0, ""));

        // Math.random() is in [0, 1), so the cast gives 0 to 4; with the loop bound wp + 2 the
        // list ends up with 3 to 7 entries, e.g. wp = 3 adds five turns after the origin.
        int wp = (int)(5 * Math.random());

        for (int i = 0; i < wp + 2; i++) {
            // Scaling by the array length and truncating gives an index from 0 to 38, so the
            // lookup cannot go out of bounds; a random value of 0.5 gives 39 * 0.5 = 19.5, index
            // 19, which is ROUNDABOUT_204.
            int dir = DIRECTIONS[(int)(DIRECTIONS.length * Math.random())];
            // Every generated turn shares the same street text; the raw distance is below 10
            // before it passes through Utils.convertKM, and the unit label comes from
            // Utils.getUnitByKM.
            ar.add(new RouteTurn(dir, "Section No.1, Neihu Road", Utils.convertKM((float)(10 * Math.random())), Utils.getUnitByKM()));
        }

        return ar;
    }

    /**
     * Returns the stored drawable id unchanged.
     */
    public int getIcon() {
        return direction;
    }

}
