/*
 * Coordinate line: setGaodeValue stores raw degrees with their hemisphere words, and getDegreeStr
 * renders each absolute value in the picked format, longitude before latitude. The same renderer
 * builds the preview of every offered format, so the format list shows the current coordinates. An
 * empty lonTitle marks that no fix has arrived yet.
 */
package com.velnovex.xiangji.model.watermark_item.lbs;

import android.text.TextUtils;

import com.velnovex.xiangji.model.ohter.FormatBean;
import com.velnovex.xiangji.model.ohter.GaodeData;
import com.velnovex.xiangji.model.watermark_item.FormatInterface;
import com.velnovex.xiangji.model.watermark_item.WorkWmItemRw;
import com.velnovex.xiangji.utlis.watermark.FormatUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;
import java.util.Locale;

/**
 * Longitude and latitude in one line, longitude first, e.g. "东经100°00',北纬30°00'".
 */
public class LatlonWmItem extends BaseGaodeWmItem implements FormatInterface<String> {

    /**
     * Decimal degrees; degrees, minutes and seconds; degrees and minutes.
     */
    public static final String[] FORMATS = new String[]{"DD", "DMS", "DM"};

    private FormatBean<String> mFormat;
    private String lonTitle;
    private String latTitle;
    /**
     * Signed decimal degrees as received; the sign shows only through the titles, never in the
     * digits.
     */
    private double lonValue;
    private double latValue;

    public LatlonWmItem(String itemKey, String itemDefaultValue) {
        super(itemKey, itemDefaultValue);
    }

    public FormatBean<String> getFormat() {
        return mFormat;
    }

    @Override
    public void setFormat(FormatBean<String> format) {
        mFormat = format;
    }

    public String getLonTitle() {
        return lonTitle;
    }

    public void setLonTitle(String lonTitle) {
        this.lonTitle = lonTitle;
    }

    public String getLatTitle() {
        return latTitle;
    }

    public void setLatTitle(String latTitle) {
        this.latTitle = latTitle;
    }

    public double getLonValue() {
        return lonValue;
    }

    public void setLonValue(double lonValue) {
        this.lonValue = lonValue;
    }

    public double getLatValue() {
        return latValue;
    }

    public void setLatValue(double latValue) {
        this.latValue = latValue;
    }

    @Override
    public void setGaodeValue(GaodeData data) {
        // Needs both coordinates, so a source carrying only one of them changes nothing.
        if (data.getLatitude() != null && data.getLongitude() != null) {
            lonValue = data.getLongitude();
            latValue = data.getLatitude();
            // Zero counts as east and north; only negative values pick 西经 or 南纬.
            lonTitle = lonValue < 0 ? "西经" : "东经";
            latTitle = latValue < 0 ? "南纬" : "北纬";
        }
    }

    @Override
    public void getPreviewFormats(List<FormatBean> formats) {
        // Before any fix, the previews use 0 for both values with the fallback titles, e.g.
        // "东经0.000000°,北纬0.000000°" for DD.
        for (String format : FORMATS) {
            formats.add(new FormatBean<>(format, getLatLonStr(format)));
        }
    }

    @Override
    public void markUseFormat(List<FormatBean> formats) {
        // Formats here are plain strings, so the string variant of FormatUtils does the matching.
        FormatUtils.markUseStringFormat(formats, mFormat);
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        WorkWmItemRw.writeValue(out, this, code);
    }

    private void readObject(ObjectInputStream ins) throws IOException, ClassNotFoundException {
        WorkWmItemRw.readValue(ins, this, code);
    }

    /**
     * The coordinates in the current format, or the default value before the first fix.
     */
    @Override
    public String getPreviewValue() {
        // No fix yet, so the default shows instead of zero coordinates; once a fix sets lonTitle,
        // mFormat must already be set.
        if (TextUtils.isEmpty(lonTitle)) {
            return getItemDefaultValue();
        }
        return getLatLonStr(mFormat.getFormat());
    }

    private String getLatLonStr(String format) {
        // The fallback titles match what setGaodeValue would pick for zero values.
        String lon = TextUtils.isEmpty(lonTitle) ? "东经" : lonTitle;
        String lat = TextUtils.isEmpty(latTitle) ? "北纬" : latTitle;
        return lon + getDegreeStr(format, lonValue) + "," + lat + getDegreeStr(format, latValue);
    }

    private static String getDegreeStr(String format, double value) {
        // Works on the absolute value, so every format prints positive digits.
        double abs = Math.abs(value);
        if (FORMATS[0].equals(format)) {
            // Locale.US keeps the decimal point a dot whatever the device locale, e.g. 116.397128
            // gives "116.397128°".
            return String.format(Locale.US, "%.6f°", abs);
        }
        int degree = (int) abs;
        // Minutes and seconds are truncated, not rounded: 30.5125 gives degree 30 and minutes
        // 30.75.
        double minutes = (abs - degree) * 60;
        if (FORMATS[1].equals(format)) {
            // Seconds come from the minutes' fraction: 0.75 × 60 = 45, so DMS prints 30°30'45" for
            // 30.5125.
            int seconds = (int) ((minutes - (int) minutes) * 60);
            return String.format(Locale.US, "%d°%02d'%02d\"", degree, (int) minutes, seconds);
        }
        // Any format other than DD and DMS, including DM, ends here: 30.5125 gives "30°30'".
        return String.format(Locale.US, "%d°%02d'", degree, (int) minutes);
    }
}
