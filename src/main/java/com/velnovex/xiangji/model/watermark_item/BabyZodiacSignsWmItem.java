/*
 * Watermark line for a star sign: getZodiacSign maps a birthday in epoch milliseconds to one of
 * the twelve sign names, while the line shows whatever value was set, falling back to the default
 * value. Its own fields are written and read through WorkWmItemRw, keyed by the inherited code.
 */
package com.velnovex.xiangji.model.watermark_item;

import android.text.TextUtils;

import com.velnovex.xiangji.model.ohter.FormatBean;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Calendar;
import java.util.List;

/**
 * The baby's zodiac sign (one of the twelve star signs), from the birthday.
 */
public class BabyZodiacSignsWmItem extends BaseWmItem<String> {

    /**
     * Ordered from the sign that holds early January, so index i is the sign of a day in month i
     * before START_DAYS[i], and index i + 1 the sign from that day on.
     */
    private static final String[] SIGNS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座"};
    /**
     * The day of each month from which the next sign starts (January 20 starts 水瓶座).
     */
    private static final int[] START_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    private FormatBean format;
    private String selType;
    private String value;

    public BabyZodiacSignsWmItem(String itemKey) {
        super(itemKey);
    }

    /**
     * Calendar uses the device's default time zone, so the same instant can fall on a different
     * day, and sign, in another zone.
     */
    public static String getZodiacSign(long birthday) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(birthday);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Example: March 25 gives month 2 and START_DAYS[2] = 21, so 25 ≥ 21 picks index 3, 白羊座;
        // December 25 gives (11 + 1) % 12 = 0, wrapping to 摩羯座.
        return SIGNS[day < START_DAYS[month] ? month : (month + 1) % 12];
    }

    public FormatBean getFormat() {
        return format;
    }

    public void setFormat(FormatBean format) {
        this.format = format;
    }

    public String getSelType() {
        return selType;
    }

    public void setSelType(String selType) {
        this.selType = selType;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Both hooks pass the same code to WorkWmItemRw, so the layout read back matches the one that
     * was written.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        WorkWmItemRw.writeValue(out, this, code);
    }

    private void readObject(ObjectInputStream ins) throws IOException, ClassNotFoundException {
        WorkWmItemRw.readValue(ins, this, code);
    }

    @Override
    public void loadWmValues(List<String> wmValueList) {
        wmValueList.add(getTitleAndValue());
    }

    @Override
    public String getTitleAndValue() {
        return getWmKvStr(baseTitle, getPreviewValue());
    }

    @Override
    public String getPreviewValue() {
        // An empty string counts as unset, like null, so clearing the value brings the default
        // back.
        return TextUtils.isEmpty(value) ? getItemDefaultValue() : value;
    }
}
