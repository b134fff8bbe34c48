package com.lanbeza.active.utils.trygrid;

/**
 * How many grid cells an item covers across (width) and down (height).
 */
public class SpanSize {
    public final int width;
    public final int height;

    public SpanSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
