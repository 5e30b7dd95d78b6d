/*
 * Holds the hand-written serialization for watermark items. Each item class's private writeObject
 * and readObject call the matching writeValue or readValue overload here, picked at compile time
 * by the argument's type. Every pair writes fields in a fixed order and reads them back in that
 * same order, and the int code decides which optional fields are present. Strings come back
 * through asString, so null becomes empty. Adding a field means adding it to both methods of a
 * pair, at the same position and under the same code condition, or the reads fall out of step with
 * the writes.
 */
package com.velnovex.xiangji.model.watermark_item;

import com.velnovex.xiangji.model.ohter.FormatBean;
import com.velnovex.xiangji.model.watermark_item.lbs.AltitudeWmItem;
import com.velnovex.xiangji.model.watermark_item.lbs.AzimuthWmItem;
import com.velnovex.xiangji.model.watermark_item.lbs.LatlonWmItem;
import com.velnovex.xiangji.model.watermark_item.lbs.PlaceWmItem;
import com.velnovex.xiangji.model.watermark_item.lbs.WeatherWmItem;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class WorkWmItemRw {

    /**
     * Layout codes. CODE_0 carries only the always-present fields. CODE_1 adds the stored values
     * of the weather, place, azimuth, altitude and lat/lon items. CODE_2 adds those plus mill for
     * time and date items. Any other value behaves like CODE_0, since only 1 and 2 are tested.
     */
    public static final int CODE_0 = 0;
    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;

    /**
     * A null read back becomes "", so a null title written by writeBaseValue returns as an empty
     * string; non-String objects come back as their toString.
     */
    private static String asString(Object value) {
        return value == null ? "" : value.toString();
    }

    /**
     * Reads in exactly the order writeBaseValue writes: one int, three objects, then two booleans.
     * Of the pairs here, only the weather pair uses these two helpers.
     */
    private static void readBaseValue(ObjectInputStream ins, BaseWmItem wmItem) throws IOException, ClassNotFoundException {
        wmItem.setId(ins.readInt());
        wmItem.setItemKey(asString(ins.readObject()));
        wmItem.setItemDefaultValue(asString(ins.readObject()));
        wmItem.setBaseTitle(asString(ins.readObject()));
        wmItem.setFinal(ins.readBoolean());
        wmItem.setSelect(ins.readBoolean());
    }

    private static void writeBaseValue(ObjectOutputStream out, BaseWmItem wmItem) throws IOException {
        out.writeInt(wmItem.getId());
        out.writeObject(wmItem.getItemKey());
        out.writeObject(wmItem.getItemDefaultValue());
        out.writeObject(wmItem.getBaseTitle());
        out.writeBoolean(wmItem.isFinal());
        out.writeBoolean(wmItem.isSelect());
    }


    //---------------------- 天气 ---------------------------
    public static void readValue(ObjectInputStream ins, WeatherWmItem wmItem, int code) throws IOException, ClassNotFoundException {
        readBaseValue(ins, wmItem);

        // The value written is getPreviewValue(), and on read it is passed to setWeather. With
        // CODE_0, only the base fields are present.
        if (code == CODE_1 || code == CODE_2) {
            wmItem.setWeather(asString(ins.readObject()));
        }
    }


    public static void writeValue(ObjectOutputStream out, WeatherWmItem wmItem, int code) throws IOException {
        writeBaseValue(out, wmItem);

        if (code == CODE_1 || code == CODE_2) {
            out.writeObject(wmItem.getPreviewValue());
        }
    }

    //---------------------- 地点 ---------------------------
    public static void readValue(ObjectInputStream ins, PlaceWmItem wmItem, int code) throws IOException, ClassNotFoundException {
        // For place, azimuth and altitude items, CODE_0 puts nothing from the item into the stream
        // at all, and the read side likewise consumes nothing.
        if (code == CODE_1 || code == CODE_2) {
            wmItem.setPlace(asString(ins.readObject()));
        }
    }

    public static void writeValue(ObjectOutputStream out, PlaceWmItem wmItem, int code) throws IOException {
        if (code == CODE_1 || code == CODE_2) {
            out.writeObject(wmItem.getPreviewValue());
        }
    }

    //---------------------- 方位角 ---------------------------
    public static void readValue(ObjectInputStream ins, AzimuthWmItem wmItem, int code) throws IOException, ClassNotFoundException {
        if (code == CODE_1 || code == CODE_2) {
            wmItem.setAzimuth(asString(ins.readObject()));
        }
    }

    public static void writeValue(ObjectOutputStream out, AzimuthWmItem wmItem, int code) throws IOException {
        if (code == CODE_1 || code == CODE_2) {
            out.writeObject(wmItem.getAzimuth());
        }
    }

    //---------------------- 海拔 ---------------------------
    public static void readValue(ObjectInputStream ins, AltitudeWmItem wmItem, int code) throws IOException, ClassNotFoundException {
        if (code == CODE_1 || code == CODE_2) {
            wmItem.setAltitude(asString(ins.readObject()));
        }
    }

    public static void writeValue(ObjectOutputStream out, AltitudeWmItem wmItem, int code) throws IOException {
        if (code == CODE_1 || code == CODE_2) {
            out.writeObject(wmItem.getAltitude());
        }
    }

    //---------------------- 经纬度 ---------------------------
    public static void readValue(ObjectInputStream ins, LatlonWmItem wmItem, int code) throws IOException, ClassNotFoundException {
        // The format object is always first. For CODE_1 and CODE_2 it is followed by the longitude
        // title, the latitude title, then longitude and latitude as doubles, in the same order on
        // both sides.
        wmItem.setFormat((FormatBean) ins.readObject());
        if (code == CODE_1 || code == CODE_2) {
            wmItem.setLonTitle(asString(ins.readObject()));
            wmItem.setLatTitle(asString(ins.readObject()));
            wmItem.setLonValue(ins.readDouble());
            wmItem.setLatValue(ins.readDouble());
        }
    }

    public static void writeValue(ObjectOutputStream out, LatlonWmItem wmItem, int code) throws IOException {
        out.writeObject(wmItem.getFormat());
        if (code == CODE_1 || code == CODE_2) {
            out.writeObject(wmItem.getLonTitle());
            out.writeObject(wmItem.getLatTitle());
            out.writeDouble(wmItem.getLonValue());
            out.writeDouble(wmItem.getLatValue());
        }
    }

    //---------------------- 时间 ---------------------------

    public static void readValue(ObjectInputStream ins, TimeDateWmItem wmItem, int code) throws IOException, ClassNotFoundException {
        // The casts are unchecked, so a different type in the stream raises ClassCastException.
        // mill is present only for CODE_2: a time item written with CODE_1 comes back with mill 0,
        // which getPreviewValue treats as the current time.
        wmItem.setUseFormats((String[]) ins.readObject());
        wmItem.setFormat((FormatBean<String>) ins.readObject());
        if (code == CODE_2) {
            wmItem.setMill(ins.readLong());
        }
    }

    public static void writeValue(ObjectOutputStream out, TimeDateWmItem wmItem, int code) throws IOException {
        out.writeObject(wmItem.getUseFormats());
        out.writeObject(wmItem.getFormatBean());
        if (code == CODE_2) {
            out.writeLong(wmItem.getMill());
        }
    }

    //---------------------- 日期 ---------------------------
    public static void readValue(ObjectInputStream ins, DateWmItem wmItem, int code) throws IOException, ClassNotFoundException {
        // Same layout as the time pair, except the formats are a String[][] of pattern pairs.
        wmItem.setUseFormats((String[][]) ins.readObject());
        wmItem.setFormat((FormatBean<String[]>) ins.readObject());
        if (code == CODE_2) {
            wmItem.setMill(ins.readLong());
        }
    }

    public static void writeValue(ObjectOutputStream out, DateWmItem wmItem, int code) throws IOException {
        out.writeObject(wmItem.getUseFormats());
        out.writeObject(wmItem.getFormat());
        if (code == CODE_2) {
            out.writeLong(wmItem.getMill());
        }
    }

    //---------------------- 十二星座 ---------------------------

    public static void readValue(ObjectInputStream ins, BabyZodiacSignsWmItem wmItem, int code) throws IOException, ClassNotFoundException {
        // The code is ignored here; three objects are always present: the format, the selection
        // type, and the preview value, which is read back through setValue.
        wmItem.setFormat((FormatBean) ins.readObject());
        wmItem.setSelType(asString(ins.readObject()));
        wmItem.setValue(asString(ins.readObject()));
    }

    public static void writeValue(ObjectOutputStream out, BabyZodiacSignsWmItem wmItem, int code) throws IOException {
        out.writeObject(wmItem.getFormat());
        out.writeObject(wmItem.getSelType());
        out.writeObject(wmItem.getPreviewValue());
    }

    /**
     * Verify and icon items carry only their format object, whatever the code.
     */
    public static void readValue(ObjectInputStream ins, VerifyWmItem wmItem, int code) throws IOException, ClassNotFoundException {
        wmItem.setFormat((FormatBean) ins.readObject());
    }

    public static void writeValue(ObjectOutputStream out, VerifyWmItem wmItem, int code) throws IOException {
        out.writeObject(wmItem.getFormat());
    }

    public static void readValue(ObjectInputStream ins, IconWmItem wmItem, int code) throws IOException, ClassNotFoundException {
        wmItem.setFormat((FormatBean) ins.readObject());
    }

    public static void writeValue(ObjectOutputStream out, IconWmItem wmItem, int code) throws IOException {
        out.writeObject(wmItem.getFormat());
    }

    /**
     * maxLen is an int written before the value, so readInt must come first to match writeInt.
     */
    public static void readValue(ObjectInputStream ins, StrWmItem wmItem, int code) throws IOException, ClassNotFoundException {
        wmItem.setMaxLen(ins.readInt());
        wmItem.setValue(asString(ins.readObject()));
    }

    public static void writeValue(ObjectOutputStream out, StrWmItem wmItem, int code) throws IOException {
        out.writeInt(wmItem.getMaxLen());
        out.writeObject(wmItem.getPreviewValue());
    }

    /**
     * The title is written from getPreviewValue() and read back through setTitleValue; the logo
     * pair below uses the same layout.
     */
    public static void readValue(ObjectInputStream ins, TitleWmItem wmItem, int code) throws IOException, ClassNotFoundException {
        wmItem.setMaxLen(ins.readInt());
        wmItem.setTitleValue(asString(ins.readObject()));
    }

    public static void writeValue(ObjectOutputStream out, TitleWmItem wmItem, int code) throws IOException {
        out.writeInt(wmItem.getMaxLen());
        out.writeObject(wmItem.getPreviewValue());
    }

    /**
     * Same layout as the StrWmItem pair: maxLen, then the preview value read back through
     * setValue.
     */
    public static void readValue(ObjectInputStream ins, InfoWmItem wmItem, int code) throws IOException, ClassNotFoundException {
        wmItem.setMaxLen(ins.readInt());
        wmItem.setValue(asString(ins.readObject()));
    }

    public static void writeValue(ObjectOutputStream out, InfoWmItem wmItem, int code) throws IOException {
        out.writeInt(wmItem.getMaxLen());
        out.writeObject(wmItem.getPreviewValue());
    }

    public static void readValue(ObjectInputStream ins, LogoWmItem wmItem, int code) throws IOException, ClassNotFoundException {
        wmItem.setMaxLen(ins.readInt());
        wmItem.setTitleValue(asString(ins.readObject()));
    }

    public static void writeValue(ObjectOutputStream out, LogoWmItem wmItem, int code) throws IOException {
        out.writeInt(wmItem.getMaxLen());
        out.writeObject(wmItem.getPreviewValue());
    }

}
