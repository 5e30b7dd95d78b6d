/*
 * Location item that turns the fix's altitude into display text once, when setGaodeValue gets a
 * non-null altitude, and keeps that text afterwards. setAltitude can set the text directly, and
 * the text field is written through WorkWmItemRw.
 */
package com.velnovex.xiangji.model.watermark_item.lbs;

import android.text.TextUtils;

import com.velnovex.xiangji.model.ohter.GaodeData;
import com.velnovex.xiangji.model.watermark_item.WorkWmItemRw;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Locale;

/**
 * The altitude of the fix, in metres.
 */
public class AltitudeWmItem extends BaseGaodeWmItem {

    /**
     * Already formatted text, not a number; null or empty shows the default value.
     */
    private String altitude;

    public AltitudeWmItem(String itemKey, String itemDefaultValue) {
        super(itemKey, itemDefaultValue);
    }

    public String getAltitude() {
        return altitude;
    }

    public void setAltitude(String altitude) {
        this.altitude = altitude;
    }

    @Override
    public void setGaodeValue(GaodeData data) {
        if (data.getAltitude() != null) {
            // One decimal in the device locale with the 米 suffix, e.g. 45.26 becomes "45.3米"; a
            // locale with a decimal comma gives "45,3米".
            altitude = String.format(Locale.getDefault(), "%.1f米", data.getAltitude());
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
        return TextUtils.isEmpty(altitude) ? getItemDefaultValue() : altitude;
    }
}
