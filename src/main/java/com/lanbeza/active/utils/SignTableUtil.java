/*
 * Maps route-maneuver inputs to integer mapping ids through fixed lookup tables.
 * getRoundaboutMappingId reads the turn angle and exit number from a JSON maneuver, derives a
 * direction flag, and passes both to getRoundabout, which picks one of two tables of ids.
 * SignTable separately turns a sign given as a numeric string into another id. No state is kept,
 * so the methods can be called in any order.
 */
package com.lanbeza.active.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class SignTableUtil {

    /**
     * Any positive isClockWise selects the first table, and zero or negative selects the second.
     * In each table exit numbers 1 to 10 give consecutive ids, while 11 and 12 jump to a separate
     * pair; for example (1, 3) gives 202 and (-1, 3) gives 212.
     */
    public static int getRoundabout(int isClockWise, int number){
        // Stays 1 for any exit number outside 1 to 12, including the 0 that getRoundaboutMappingId
        // passes when the maneuver has no exit number.
        int result = 1;
        if(isClockWise >0){
            switch (number) {
                case 1:
                    result = 200;
                    break;
                case 2:
                    result = 201;
                    break;
                case 3:
                    result = 202;
                    break;
                case 4:
                    result = 203;
                    break;
                case 5:
                    result = 204;
                    break;
                case 6:
                    result = 205;
                    break;
                case 7:
                    result = 206;
                    break;
                case 8:
                    result = 207;
                    break;
                case 9:
                    result = 208;
                    break;
                case 10:
                    result = 209;
                    break;
                case 11:
                    result = 220;
                    break;
                case 12:
                    result = 221;
                    break;
            }
        }else{
            switch (number) {
                case 1:
                    result = 210;
                    break;
                case 2:
                    result = 211;
                    break;
                case 3:
                    result = 212;
                    break;
                case 4:
                    result = 213;
                    break;
                case 5:
                    result = 214;
                    break;
                case 6:
                    result = 215;
                    break;
                case 7:
                    result = 216;
                    break;
                case 8:
                    result = 217;
                    break;
                case 9:
                    result = 218;
                    break;
                case 10:
                    result = 219;
                    break;
                case 11:
                    result = 230;
                    break;
                case 12:
                    result = 231;
                    break;
            }
        }

        return result;
    }

    /**
     * The incoming sign is returned unchanged only when a JSONException is thrown before the
     * lookup. Otherwise the result always comes from getRoundabout, so a maneuver without an exit
     * number yields 1.
     */
    public static int getRoundaboutMappingId(JSONObject maneuverObj, int sign){
        int signValue = sign;
        // Starts as not clockwise, so a missing or non-positive turn angle falls through to the
        // second table.
        int isClockWise = -1;
        try {
            int exitNumber = 0;
            if (maneuverObj.has("exited")) {
               maneuverObj.getBoolean("exited");
            }
            // a positive turn angle means the roundabout is taken clockwise
            if (maneuverObj.has("turn_angle")) {
               // getDouble throws JSONException when the value can't be read as a number, which
               // skips the lookup and keeps the passed sign.
               double turnAngle = maneuverObj.getDouble("turn_angle");
                if(turnAngle > 0){
                    isClockWise = 1;
                }
            }
            if (maneuverObj.has("exit_number")) {
                exitNumber = maneuverObj.getInt("exit_number");
            }
            signValue = SignTableUtil.getRoundabout(isClockWise,exitNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return signValue;
    }

    /**
     * Matches the exact string, so text such as "+1" or " 1" gives 0, like any other unlisted
     * value. Each listed positive and negative value of the same size maps to neighbouring ids,
     * for example "1" to 4 and "-1" to 5. A null argument makes the string switch throw
     * NullPointerException.
     */
    public static int SignTable(String sign) {
        int mappingId = 0;
        switch (sign) {
            case "0": {
                mappingId = 1;
                break;
            }
            case "1": {
                mappingId = 4;
                break;
            }
            case "2": {
                mappingId = 2;
                break;
            }
            case "3": {
                mappingId = 6;
                break;
            }
            case "4": {
                mappingId = 33;
                break;
            }
            case "5": {
                mappingId = 30;
                break;
            }
            case "6": {
                mappingId = 31;
                break;
            }
            case "7": {
                mappingId = 13;
                break;
            }
            case "8": {
                mappingId = 11;
                break;
            }
            case "-6": {
                mappingId = 32;
                break;
            }
            case "-1": {
                mappingId = 5;
                break;
            }
            case "-7": {
                mappingId = 14;
                break;
            }
            case "-2": {
                mappingId = 3;
                break;
            }
            case "-8": {
                mappingId = 12;
                break;
            }
            case "-3": {
                mappingId = 7;
                break;
            }
        }
        return mappingId;
    }
}
