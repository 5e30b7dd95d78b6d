/*
 * Shared rendering for location and weather items: each adds one line of baseTitle plus its
 * preview value, and subclasses supply only setGaodeValue and getPreviewValue.
 */
package com.velnovex.xiangji.model.watermark_item.lbs;

import com.velnovex.xiangji.model.ohter.GaodeData;
import com.velnovex.xiangji.model.watermark_item.BaseWmItem;

import java.util.List;

/**
 * An item filled from the location (place, coordinates, altitude, azimuth) or the weather. Each
 * takes its own value from a GaodeData and keeps its value when the data lacks it.
 */
public abstract class BaseGaodeWmItem extends BaseWmItem<String> {

    public BaseGaodeWmItem(String itemKey, String itemDefaultValue) {
        super(itemKey, itemDefaultValue);
    }

    /**
     * Data must not be null, as every subclass reads it without checking; a null field inside it
     * means the item keeps its current value.
     */
    public abstract void setGaodeValue(GaodeData data);

    @Override
    public void loadWmValues(List<String> wmValueList) {
        wmValueList.add(getTitleAndValue());
    }

    @Override
    public String getTitleAndValue() {
        return getWmKvStr(baseTitle, getPreviewValue());
    }
}
