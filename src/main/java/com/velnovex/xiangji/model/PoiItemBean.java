/*
 * Wraps an AMap PoiItem with a mutable select flag; the PoiItem is fixed, and the flag starts
 * false until setSelect changes it.
 */
package com.velnovex.xiangji.model;

import com.amap.api.services.core.PoiItem;

/**
 * A place of the nearby-places list, and whether it is the marked one.
 */
public class PoiItemBean {

    private final PoiItem poiItem;
    private boolean select;

    public PoiItemBean(PoiItem poiItem) {
        this.poiItem = poiItem;
    }

    public PoiItem getPoiItem() {
        return poiItem;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
