/*
 * Editable text line: the user's text is stored with setValue and rendered after baseTitle,
 * falling back to the default value while empty. Its own fields are written and read by
 * WorkWmItemRw with the layout chosen by code.
 */
package com.velnovex.xiangji.model.watermark_item;

import android.text.TextUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * A free text line: title plus the text the user types.
 */
public class StrWmItem extends BaseWmItem<String> {

    private String value;
    /**
     * Longest input allowed; 0 or less means no limit.
     */
    private int maxLen;

    public StrWmItem(String itemKey) {
        super(itemKey);
    }

    /**
     * Sets a default shown until text is typed; the one-argument form leaves it null, so the line
     * is then just the title.
     */
    public StrWmItem(String itemKey, String itemDefaultValue) {
        super(itemKey, itemDefaultValue);
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getMaxLen() {
        return maxLen;
    }

    public void setMaxLen(int maxLen) {
        this.maxLen = maxLen;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        WorkWmItemRw.writeValue(out, this, code);
    }

    private void readObject(ObjectInputStream ins) throws IOException, ClassNotFoundException {
        WorkWmItemRw.readValue(ins, this, code);
    }

    @Override
    public void loadWmValues(List<String> wmValueList) {
        // Always adds exactly one line, even when title and text are both empty.
        wmValueList.add(getTitleAndValue());
    }

    @Override
    public String getTitleAndValue() {
        return getWmKvStr(baseTitle, getPreviewValue());
    }

    /**
     * The typed text, else the default value (which may be null).
     */
    @Override
    public String getPreviewValue() {
        return TextUtils.isEmpty(value) ? getItemDefaultValue() : value;
    }
}
