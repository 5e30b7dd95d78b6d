/*
 * Defines what every watermark template shares: the list of items and the steps that fill it and
 * save it. Subclasses supply the default items, the file they are saved in, the view they build
 * and how the items split into lines. setDeserialize is the entry point: it takes the saved items
 * from fromFileGetDeserializeBean, or else falls back to loadBaseItemList. parsingTemplate reports
 * through mWorkWmParsingResult, so setWorkWmParsingResult must come first. That field is
 * transient, so it is lost when a template is serialized and must be set again on any restored
 * copy.
 */
package com.velnovex.xiangji.model.watermark_temp;

import android.content.Context;

import com.velnovex.xiangji.model.ohter.WorkWmExif;
import com.velnovex.xiangji.model.watermark_item.BaseWmItem;
import com.velnovex.xiangji.model.watermark_item.SpecialWorkWmItem;
import com.velnovex.xiangji.utlis.FileUtils;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/**
 * A watermark template: its items, how it saves them, and how it builds its view. Templates travel
 * as Serializable extras and are stored with Java serialization.
 */
public abstract class BaseWorkWmTemplate implements Serializable {

    /**
     * The items in display order; null until setDeserialize or loadBaseItemList fills it. It is
     * serialized with the template, so saveSerialize stores the items as they are at that moment.
     */
    protected List<BaseWmItem> wmItemList;

    /**
     * Receives the view and adapters built by parsingTemplate; must be set before it runs.
     */
    protected transient WorkWmParsingResult mWorkWmParsingResult;

    public abstract void saveSerialize();

    /**
     * The template saved by saveSerialize, or null when there is none.
     */
    public abstract BaseWorkWmTemplate fromFileGetDeserializeBean();

    /**
     * Builds the default items.
     */
    public abstract void loadBaseItemList(WorkWmExif workWmExif);

    public abstract void parsingTemplate(Context context);

    public abstract SpecialWorkWmItem getSpecialWmItem();

    /**
     * Also the prefix of the template's preference keys.
     */
    public abstract String getTag();

    public abstract String getTitle();

    public void setWorkWmParsingResult(WorkWmParsingResult workWmParsingResult) {
        mWorkWmParsingResult = workWmParsingResult;
    }

    /**
     * The app-private file a template is saved in.
     */
    public File getTargetFile(String fileName) {
        return FileUtils.getTargetFile(fileName);
    }

    public List<BaseWmItem> getWmItemList() {
        return wmItemList;
    }

    /**
     * Sets the stream layout code (WorkWmItemRw.CODE_*) of every item.
     */
    public void setWmItemCode(int code) {
        if (wmItemList == null) {
            return;
        }
        for (BaseWmItem item : wmItemList) {
            item.setCode(code);
        }
    }

    /**
     * The code the items carry, or the given default when there are none.
     */
    public int getWmItemCode(int defaultCode) {
        if (wmItemList == null || wmItemList.isEmpty()) {
            return defaultCode;
        }
        // setWmItemCode gives every item the same code, so the first item stands for all of them.
        return wmItemList.get(0).getCode();
    }

    /**
     * Loads the items: the saved ones if the template was saved, else the default ones.
     */
    public BaseWorkWmTemplate setDeserialize() {
        BaseWorkWmTemplate saved = fromFileGetDeserializeBean();
        // Only the saved items are taken and the rest of the saved object is dropped, so this
        // instance keeps its own result listener. A saved template whose items are null counts as
        // not saved.
        if (saved != null && saved.wmItemList != null) {
            wmItemList = saved.wmItemList;
        } else {
            loadBaseItemList(new WorkWmExif());
        }
        return this;
    }
}
