/*
 * Holds a tutorial page's title, text and image reference, and builds two fixed page lists.
 * getDeviceTutorials uses hard-coded English strings. getStartTutorials looks its text up through
 * i18N at call time, so its pages follow the language in effect when it is called.
 */
package com.lanbeza.active.vm.base;

import com.lanbeza.active.R;
import com.lanbeza.active.utils.i18N;

import java.util.ArrayList;

public class Tutorial extends Base {


    public String title;
    public String content;
    public int imageResId;


    public Tutorial() {

    }

    /**
     * Passes the title to Base instead of setting this.title, so title and content stay null and
     * imageResId stays 0.
     */
    public Tutorial(String title) {
        super(title);
    }

    public Tutorial(String title, String content, int imageResId) {
        this.title = title;
        this.content = content;
        this.imageResId = imageResId;
    }

    /**
     * Title becomes an empty string rather than null, so callers can read it without a null check.
     */
    public Tutorial(String content, int imageResId) {
        this.title = "";
        this.content = content;
        this.imageResId = imageResId;
    }

    public static ArrayList<Tutorial> getDeviceTutorials() {
        ArrayList<Tutorial> list = new ArrayList<>();
        list.add(new Tutorial("Customized bike profiles", "Enter the meter associated with the bike profile set for your ride type to start riding.", R.drawable.img_device_start_guide));
        list.add(new Tutorial("Customized bike profiles", "Enter the meter associated with the bike profile set for your ride type to start riding.", R.drawable.img_device_start_guide));
        list.add(new Tutorial("Customized bike profiles", "Enter the meter associated with the bike profile set for your ride type to start riding.", R.drawable.img_device_start_guide));
        return list;
    }

    public static ArrayList<Tutorial> getStartTutorials() {
        ArrayList<Tutorial> list = new ArrayList<>();

        // Each call runs i18N.get again and builds new Tutorial objects; the list is not cached.
        list.add(new Tutorial(i18N.get("M_tutorialS1"), R.drawable.img_app_start_guide_01));
        list.add(new Tutorial(i18N.get("M_tutorialS2"), R.drawable.img_app_start_guide_02));
        list.add(new Tutorial(i18N.get("M_tutorialS3"), R.drawable.img_app_start_guide_03));
        list.add(new Tutorial(i18N.get("M_tutorialS4"), R.drawable.img_app_start_guide_04));
        list.add(new Tutorial(i18N.get("M_tutorialS5"), R.drawable.img_app_start_guide_05));
        list.add(new Tutorial(i18N.get("M_tutorialS6"), R.drawable.img_app_start_guide_06));
        // The last page joins three looked-up strings with blank lines, ending in a trailing blank
        // line, and passes -1 instead of a drawable reference.
        list.add(new Tutorial(i18N.get("M_tutorialS7_1") + "\n\n" + i18N.get("M_tutorialS7_2") + "\n\n" + i18N.get("M_tutorialS7_3") + "\n\n", -1));

        return list;
    }

}
