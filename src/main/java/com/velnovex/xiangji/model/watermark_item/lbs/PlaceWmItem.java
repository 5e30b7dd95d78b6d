/*
 * Address item: setGaodeValue copies a non-null address from a fix or a picked place, setPlace
 * sets one directly, and the text field is written through WorkWmItemRw.
 */
package com.velnovex.xiangji.model.watermark_item.lbs;

import android.text.TextUtils;

import com.velnovex.xiangji.model.ohter.GaodeData;
import com.velnovex.xiangji.model.watermark_item.WorkWmItemRw;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The place (address) where the picture is taken.
 */
public class PlaceWmItem extends BaseGaodeWmItem {

    private String place;

    public PlaceWmItem(String itemKey, String itemDefaultValue) {
        super(itemKey, itemDefaultValue);
    }

    public void setPlace(String place) {
        this.place = place;
    }

    @Override
    public void setGaodeValue(GaodeData data) {
        // Only null is skipped: fromLocation turns an empty address into null, but fromPoiItem
        // passes the snippet as is, so an empty snippet clears the place and the default shows.
        if (data.getAddress() != null) {
            place = data.getAddress();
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
        return TextUtils.isEmpty(place) ? getItemDefaultValue() : place;
    }
}
