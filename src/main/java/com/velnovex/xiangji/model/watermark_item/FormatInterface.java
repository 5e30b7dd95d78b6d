/*
 * A format list is filled with getPreviewFormats, its current entry is flagged with markUseFormat,
 * and a picked entry goes back through setFormat. The lists hold raw FormatBean, so T is not
 * checked there.
 */
package com.velnovex.xiangji.model.watermark_item;

import com.velnovex.xiangji.model.ohter.FormatBean;

import java.util.List;

/**
 * An item whose value can be shown in several formats, picked from a list.
 */
public interface FormatInterface<T> {

    void setFormat(FormatBean<T> format);

    /**
     * Appends one entry per offered format, each with its rendered preview.
     */
    void getPreviewFormats(List<FormatBean> formats);

    /**
     * Marks the entry of the format in use as selected.
     */
    void markUseFormat(List<FormatBean> formats);
}
