/*
 * Each bean wraps one ARGB int, and getTextColorList builds the swatches in a fixed order.
 */
package com.velnovex.xiangji.model;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * One colour swatch of the text colour choosers. White comes first: it is the colour the
 * watermark templates use when none is stored.
 */
public class TextColorBean {

    private final int color;

    public TextColorBean(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public static List<TextColorBean> getTextColorList() {
        int[] colors = {Color.WHITE, Color.BLACK, 0xFFE53935, 0xFFFB8C00, 0xFFFDD835, 0xFF43A047,
                0xFF00ACC1, 0xFF1E88E5, 0xFF8E24AA, 0xFFD81B60, 0xFF757575};
        // A new list of 11 beans per call, in the order of colors: index 0 is white and index 1 is
        // black.
        List<TextColorBean> list = new ArrayList<>();
        for (int color : colors) {
            list.add(new TextColorBean(color));
        }
        return list;
    }
}
