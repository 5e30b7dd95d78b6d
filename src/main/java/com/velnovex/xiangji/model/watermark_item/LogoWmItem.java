/*
 * Image item that keeps its picture path in the inherited baseTitle, so the path is serialized
 * with the base fields and returned by both getPreviewValue and getTitleAndValue; its own maxLen
 * goes through WorkWmItemRw.
 */
package com.velnovex.xiangji.model.watermark_item;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * A picture on the watermark. The picture's path is kept as the base title; it adds no text
 * lines.
 */
public class LogoWmItem extends BaseWmItem<String> {

    private int maxLen;

    public LogoWmItem(String itemKey) {
        super(itemKey);
    }

    public int getMaxLen() {
        return maxLen;
    }

    public void setMaxLen(int maxLen) {
        this.maxLen = maxLen;
    }

    /**
     * Overwrites baseTitle, so the item has no separate label; a later setBaseTitle replaces the
     * path.
     */
    public void setTitleValue(String path) {
        baseTitle = path;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        WorkWmItemRw.writeValue(out, this, code);
    }

    private void readObject(ObjectInputStream ins) throws IOException, ClassNotFoundException {
        WorkWmItemRw.readValue(ins, this, code);
    }

    /**
     * Empty, so the picture never adds a line to the text list.
     */
    @Override
    public void loadWmValues(List<String> wmValueList) {
    }

    @Override
    public String getTitleAndValue() {
        return getPreviewValue();
    }

    @Override
    public String getPreviewValue() {
        return baseTitle;
    }
}
