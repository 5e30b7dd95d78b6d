/*
 * Plain holder that gathers what one template renders: values and values2 hold the text lines, and
 * the three item fields let views that draw their own item reach it directly. Nothing here fills
 * it, and every field starts null.
 */
package com.velnovex.xiangji.model.watermark_item;

import java.util.List;

/**
 * What a template shows, sorted: the text lines of its list(s), and the time, date and title
 * items that have views of their own (null when not selected).
 */
public class SpecialWorkWmItem {

    /**
     * Lines for the first list, the one that holds items with id 0.
     */
    private List<String> values;
    /**
     * Lines for the second list, from items with any id other than 0.
     */
    private List<String> values2;
    private TimeDateWmItem timeDateWmItem;
    private DateWmItem dateWmItem;
    private StrWmItem titleWmItem;

    public List<String> getValues() {
        return values;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }

    public List<String> getValues2() {
        return values2;
    }

    public void setValues2(List<String> values2) {
        this.values2 = values2;
    }

    public TimeDateWmItem getTimeDateWmItem() {
        return timeDateWmItem;
    }

    public void setTimeDateWmItem(TimeDateWmItem timeDateWmItem) {
        this.timeDateWmItem = timeDateWmItem;
    }

    public DateWmItem getDateWmItem() {
        return dateWmItem;
    }

    public void setDateWmItem(DateWmItem dateWmItem) {
        this.dateWmItem = dateWmItem;
    }

    public StrWmItem getTitleWmItem() {
        return titleWmItem;
    }

    public void setTitleWmItem(StrWmItem titleWmItem) {
        this.titleWmItem = titleWmItem;
    }
}
