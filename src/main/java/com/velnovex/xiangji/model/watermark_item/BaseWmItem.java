/*
 * Base of every watermark line: it holds the key, default value, title, selection flags and layout
 * code, and leaves each subclass to say what the line renders. loadWmValues appends lines for the
 * watermark, getTitleAndValue gives the one-line form and getPreviewValue the bare value, typed T.
 * The setters change single fields, except setFinal, which also selects the item.
 */
package com.velnovex.xiangji.model.watermark_item;

import java.io.Serializable;
import java.util.List;

/**
 * One line of a watermark. The fields here are written by default serialization, ahead of each
 * subclass's own layout (see WorkWmItemRw), so code is known when a subclass reads its part.
 */
public abstract class BaseWmItem<T> implements Serializable {

    /**
     * 0 goes to a template's first list, any other id to its second.
     */
    private int id;
    private String itemKey;
    private String itemDefaultValue;
    /**
     * Protected so that subclasses read it directly; LogoWmItem and TitleWmItem keep their whole
     * content here instead of a label.
     */
    protected String baseTitle;
    /**
     * A final item is always shown: setting it selects the item, and the editor cannot deselect
     * it.
     */
    private boolean isFinal;
    private boolean select;
    /**
     * WorkWmItemRw.CODE_0/1/2: which values the item's stream layout carries.
     */
    protected int code;

    public BaseWmItem(String itemKey) {
        this.itemKey = itemKey;
    }

    public BaseWmItem(String itemKey, String itemDefaultValue) {
        this.itemKey = itemKey;
        this.itemDefaultValue = itemDefaultValue;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getItemKey() {
        return itemKey;
    }

    public void setItemKey(String itemKey) {
        this.itemKey = itemKey;
    }

    public String getItemDefaultValue() {
        return itemDefaultValue;
    }

    public void setItemDefaultValue(String itemDefaultValue) {
        this.itemDefaultValue = itemDefaultValue;
    }

    public String getBaseTitle() {
        return baseTitle;
    }

    public void setBaseTitle(String baseTitle) {
        this.baseTitle = baseTitle;
    }

    public boolean isFinal() {
        return isFinal;
    }

    /**
     * Only raising the flag touches select: clearing it leaves the item selected until
     * setSelect(false) is called.
     */
    public void setFinal(boolean isFinal) {
        this.isFinal = isFinal;
        if (isFinal) {
            select = true;
        }
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Title and value joined as they are, e.g. "日期：" + "2025.06.15".
     */
    protected String getWmKvStr(String title, String value) {
        // Null parts become empty strings, so an item with neither title nor value yields "" and
        // never the text "null".
        return (title == null ? "" : title) + (value == null ? "" : value);
    }

    /**
     * Appends the item's watermark lines (zero or more).
     */
    public abstract void loadWmValues(List<String> wmValueList);

    /**
     * One-line text of the item; most subclasses build it with getWmKvStr from baseTitle and
     * getPreviewValue.
     */
    public abstract String getTitleAndValue();

    public abstract T getPreviewValue();
}
