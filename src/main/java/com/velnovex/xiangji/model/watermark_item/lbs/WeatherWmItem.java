/*
 * Weather item: setGaodeValue copies non-null weather text from a query, setWeather sets it
 * directly, and the text field is written through WorkWmItemRw.
 */
package com.velnovex.xiangji.model.watermark_item.lbs;

import android.text.TextUtils;

import com.velnovex.xiangji.model.ohter.GaodeData;
import com.velnovex.xiangji.model.watermark_item.WorkWmItemRw;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The live weather of the city, from a weather query (a location fix alone carries none).
 */
public class WeatherWmItem extends BaseGaodeWmItem {

    private String weather;

    public WeatherWmItem(String itemKey, String itemDefaultValue) {
        super(itemKey, itemDefaultValue);
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    @Override
    public void setGaodeValue(GaodeData data) {
        // Location data leaves weather null, so applying a fix never clears text that a weather
        // query set.
        if (data.getWeather() != null) {
            weather = data.getWeather();
        }
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        WorkWmItemRw.writeValue(out, this, code);
    }

    private void readObject(ObjectInputStream ins) throws IOException, ClassNotFoundException {
        WorkWmItemRw.readValue(ins, this, code);
    }

    @Override
    public String getPreviewValue() {
        // Empty text counts as unset, showing the default value instead.
        return TextUtils.isEmpty(weather) ? getItemDefaultValue() : weather;
    }
}
