/*
 * Badge item with one offered format: getPreviewFormats lists each FORMATS row with its first
 * element as preview, setFormat stores the pick, and getPreviewValue returns that element.
 * IconWmItem reads FORMATS too, so a row added here shows up in both lists.
 */
package com.velnovex.xiangji.model.watermark_item;

import com.velnovex.xiangji.model.ohter.FormatBean;
import com.velnovex.xiangji.utlis.watermark.FormatUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * The "verified" badge of a template. It adds no text lines: a template shows its badge view
 * while this item is selected with the first format.
 */
public class VerifyWmItem extends BaseWmItem<String> implements FormatInterface<String[]> {

    /**
     * Element 0 of a format names the badge.
     */
    public static final String[][] FORMATS = new String[][]{
            {"已验证"}
    };

    /**
     * Null until setFormat is called; while it is null, getPreviewValue and getTitleAndValue
     * return null.
     */
    private FormatBean<String[]> mFormat;

    /**
     * Starts final, and so selected: a template that lets the user hide the badge clears the flag.
     */
    public VerifyWmItem(String itemKey) {
        super(itemKey);
        setFinal(true);
    }

    public FormatBean<String[]> getFormat() {
        return mFormat;
    }

    @Override
    public void setFormat(FormatBean<String[]> format) {
        mFormat = format;
    }

    @Override
    public void getPreviewFormats(List<FormatBean> formats) {
        // Builds new FormatBean objects on each call, all with select false, so the current entry
        // is flagged only after markUseFormat runs on the list.
        for (String[] format : FORMATS) {
            formats.add(new FormatBean<>(format, format[0]));
        }
    }

    @Override
    public void markUseFormat(List<FormatBean> formats) {
        // Uses the array matcher of FormatUtils, since the formats here are String[], where
        // LatlonWmItem uses the string variant.
        FormatUtils.markUseFormat(formats, mFormat);
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        WorkWmItemRw.writeValue(out, this, code);
    }

    private void readObject(ObjectInputStream ins) throws IOException, ClassNotFoundException {
        WorkWmItemRw.readValue(ins, this, code);
    }

    @Override
    public void loadWmValues(List<String> wmValueList) {
    }

    @Override
    public String getTitleAndValue() {
        return getPreviewValue();
    }

    @Override
    public String getPreviewValue() {
        return mFormat == null ? null : mFormat.getFormat()[0];
    }
}
