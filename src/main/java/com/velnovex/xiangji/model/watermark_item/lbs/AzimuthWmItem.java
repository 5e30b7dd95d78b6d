/*
 * Location item that turns the fix's bearing into degree text when setGaodeValue gets a non-null
 * azimuth, and keeps it otherwise. setAzimuth can set the text directly, and the text field is
 * written through WorkWmItemRw.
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
 * The direction of travel of the fix, in degrees from north.
 */
public class AzimuthWmItem extends BaseGaodeWmItem {

    private String azimuth;

    public AzimuthWmItem(String itemKey, String itemDefaultValue) {
        super(itemKey, itemDefaultValue);
    }

    public String getAzimuth() {
        return azimuth;
    }

    public void setAzimuth(String azimuth) {
        this.azimuth = azimuth;
    }

    @Override
    public void setGaodeValue(GaodeData data) {
        if (data.getAzimuth() != null) {
            // No decimals, rounded, e.g. a bearing of 87.6 gives "88°"; the device locale decides
            // the digits used.
            azimuth = String.format(Locale.getDefault(), "%.0f°", data.getAzimuth());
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
        // Empty text counts as unset, so the default shows until a bearing arrives.
        return TextUtils.isEmpty(azimuth) ? getItemDefaultValue() : azimuth;
    }
}
