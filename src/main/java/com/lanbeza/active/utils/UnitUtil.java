/*
 * Converts body weight between kilograms and pounds and height between centimetres and inches,
 * clamping weights at an upper limit.
 */
package com.lanbeza.active.utils;

public class UnitUtil {



    /**
     * kg轉lb
     * lb轉kg
     * cm轉inch
     * inch轉cm
     */
    public double kgToLb(double kg) {
        // Clamping at 150 kg caps the result near 330.69 lb, the same limit lbToKg applies.
        if (kg > 150) {
            kg = 150;
        }

        return kg * 2.20460;
    }

    public double lbToKg(double lb) {
        if (lb > 330.69) {
            lb = 330.69;
        }

        return lb * 0.45360;
    }

    public double centimeterToInch(double cm) {
        return cm * 0.3937;
    }

    /**
     * Combines feet and inches; for example 5 and 10 give 70 inches, or 177.8 cm.
     */
    public double inchToCentimeter(double feet, double inch) {
        double value = (feet * 12) + inch;
        return  value*2.54;
    }

}
