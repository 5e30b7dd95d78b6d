/*
 * Time watermark item that renders a time, or a date with a time, from one SimpleDateFormat
 * pattern string. It mirrors DateWmItem, except that each format is a single pattern instead of a
 * pair. getPreviewFormats builds a sample for each pattern in useFormats, and setFormat or
 * setFormatBean store the chosen FormatBean. getPreviewValue then formats the stored instant, or
 * now, with that pattern. Serialization is delegated to WorkWmItemRw.
 */
package com.velnovex.xiangji.model.watermark_item;

import com.velnovex.xiangji.model.ohter.FormatBean;
import com.velnovex.xiangji.utlis.watermark.FormatUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TimeDateWmItem extends BaseWmItem<String> implements FormatInterface<String> {

    /**
     * Pattern sets: FORMAT_ARR pairs a date with hours and minutes, FORMAT_ARR_2 offers time with
     * or without seconds, and FORMAT_ARR_3 and FORMAT_ARR_4 each leave a single choice.
     */
    public static final String[] FORMAT_ARR = new String[]{"yyyy.MM.dd HH:mm", "yyyy-MM-dd HH:mm", "yyyy年MM月dd日 HH:mm"};
    public static final String[] FORMAT_ARR_2 = new String[]{"HH:mm:ss", "HH:mm"};
    public static final String[] FORMAT_ARR_3 = new String[]{"HH:mm"};
    public static final String[] FORMAT_ARR_4 = new String[]{"HH:mm:ss"};

    private FormatBean<String> formatBean;
    private String[] useFormats = FORMAT_ARR;
    /**
     * transient only affects default serialization. Because writeObject hands everything to
     * WorkWmItemRw, mill is still written and read whenever code is CODE_2.
     */
    private transient long mill;


    public TimeDateWmItem(String itemKey) {
        super(itemKey);
    }

    public FormatBean<String> getFormatBean() {
        return formatBean;
    }

    public void setFormatBean(FormatBean<String> formatBean) {
        this.formatBean = formatBean;
    }

    public String[] getUseFormats() {
        return useFormats;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        WorkWmItemRw.writeValue(out, this, code);
    }

    private void readObject(ObjectInputStream ins) throws IOException, ClassNotFoundException {
        WorkWmItemRw.readValue(ins, this, code);
    }


    public void setUseFormats(String[] useFormats) {
        this.useFormats = useFormats;
    }

    /**
     * Writes the same field as setFormatBean, so either setter selects the pattern used by
     * getPreviewValue.
     */
    @Override
    public void setFormat(FormatBean<String> format) {
        this.formatBean = format;
    }

    public void setMill(long mill) {
        this.mill = mill;
    }

    public long getMill() {
        return mill;
    }

    /**
     * 获取预览格式
     */
    @Override
    public void getPreviewFormats(List<FormatBean> formats) {
        // One shared Date so that all sample strings show the same moment.
        Date date = new Date();
        for (String format : useFormats) {
            String time = getTimeStr(format, date);
            formats.add(new FormatBean<String>(format, time));
        }
    }

    @Override
    public void markUseFormat(List<FormatBean> formatList) {
        FormatUtils.markUseStringFormat(formatList, formatBean);
    }

    @Override
    public void loadWmValues(List<String> wmValueList) {
        // Builds the same title and value string that getTitleAndValue returns.
        wmValueList.add(getWmKvStr(getBaseTitle(), getPreviewValue()));
    }

    /**
     * 获取标题和值
     */
    @Override
    public String getTitleAndValue() {
        return getWmKvStr(getBaseTitle(), getPreviewValue());
    }

    @Override
    public String getPreviewValue() {
        // formatBean must already be set. Its format string is the pattern: "HH:mm", for example,
        // yields 24-hour hours and minutes, two digits each. A mill of 0 means now.
        return getTimeStr(formatBean.getFormat(), mill == 0 ? new Date() : new Date(mill));
    }

    private String getTimeStr(String format, Date date) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }
}
