/*
 * Template title item whose text lives in baseTitle, set by setTitleValue; it renders that text
 * alone as one line, with no separate label, and writes its own field through WorkWmItemRw.
 */
package com.velnovex.xiangji.model.watermark_item;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * The title of a template; its text is the base title.
 */
public class TitleWmItem extends BaseWmItem<String> {

    private int maxLen;

    public TitleWmItem(String itemKey) {
        super(itemKey);
    }

    public int getMaxLen() {
        return maxLen;
    }

    public void setMaxLen(int maxLen) {
        this.maxLen = maxLen;
    }

    /**
     * Overwrites baseTitle, so a later setBaseTitle changes the title text as well.
     */
    public void setTitleValue(String title) {
        baseTitle = title;
    }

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
        // Passes null as title so that baseTitle appears once, as the value; a null baseTitle
        // gives an empty line.
        return getWmKvStr(null, getPreviewValue());
    }

    @Override
    public String getPreviewValue() {
        return baseTitle;
    }
}
