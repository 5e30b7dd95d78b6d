/*
 * Pairs a format value of any type with the preview text it renders to and a flag for the entry in
 * use, so one list can offer formats of any item. Serializing a FormatBean only succeeds when its
 * format value is serializable too.
 */
package com.velnovex.xiangji.model.ohter;

import java.io.Serializable;

/**
 * One format of a watermark item (a date pattern, a time pattern, a coordinate style, ...), with
 * the text it renders to in the format list and whether it is the one in use.
 */
public class FormatBean<T> implements Serializable {

    private T format;
    private String preview;
    private boolean select;

    /**
     * Leaves preview null, and select starts false as in every constructor.
     */
    public FormatBean(T format) {
        this.format = format;
    }

    public FormatBean(T format, String preview) {
        this.format = format;
        this.preview = preview;
    }

    public T getFormat() {
        return format;
    }

    public String getPreview() {
        return preview;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
