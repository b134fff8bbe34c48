package com.lanbeza.active.vm.result;

import com.lanbeza.active.R;

import java.util.ArrayList;

/**
 * The four stat layout styles of the share pages, as tiles: each tile's picture and whether it is
 * the selected one. The first style starts selected, matching the style the pages show first.
 */
public class ResultStyleModel {
    private final ArrayList<Style> styles = new ArrayList<>();

    public ResultStyleModel() {
        styles.add(new Style(R.drawable.img_style_1, true));
        styles.add(new Style(R.drawable.img_style_2, false));
        styles.add(new Style(R.drawable.img_style_3, false));
        styles.add(new Style(R.drawable.img_style_4, false));
    }

    public ArrayList<Style> getStyles() {
        return styles;
    }

    public static class Style {
        public int resId;
        public boolean selected;

        public Style(int resId, boolean selected) {
            this.resId = resId;
            this.selected = selected;
        }
    }
}
