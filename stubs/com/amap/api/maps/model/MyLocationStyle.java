package com.amap.api.maps.model;

import android.graphics.Color;

/**
 * Stand-in for the AMap 3D map SDK's MyLocationStyle: how the map draws the user's position
 * (the accuracy circle's fill and border).
 */
public class MyLocationStyle {

    private int strokeColor = Color.BLUE;
    private int radiusFillColor = Color.argb(60, 0, 0, 255);
    private float strokeWidth = 1f;

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        radiusFillColor = color;
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getRadiusFillColor() {
        return radiusFillColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }
}
