/*
 * Pairs a display label with one app Filters constant. getAllFilter fixes the grid order, and a
 * cell's filter comes from getFilters.
 */
package com.velnovex.xiangji.model;

import com.velnovex.xiangji.model.filter.Filters;

import java.util.ArrayList;
import java.util.List;

/**
 * A camera filter as the filter grid shows it: its name and the filter it applies.
 */
public class CameraFilterBean {

    private final String name;
    private final Filters filters;

    public CameraFilterBean(String name, Filters filters) {
        this.name = name;
        this.filters = filters;
    }

    /**
     * The 12 filters of the grid, "原图" (no filter) first.
     */
    public static List<CameraFilterBean> getAllFilter() {
        // A new list per call, so callers may change it freely. Positions are fixed: index 0 is
        // NONE, index 8 is "LOMO" with LOMOISH, and each of the 12 Filters constants appears
        // exactly once.
        List<CameraFilterBean> list = new ArrayList<>();
        list.add(new CameraFilterBean("原图", Filters.NONE));
        list.add(new CameraFilterBean("自动", Filters.AUTO_FIX));
        list.add(new CameraFilterBean("黑白", Filters.BLACK_AND_WHITE));
        list.add(new CameraFilterBean("明亮", Filters.BRIGHTNESS));
        list.add(new CameraFilterBean("对比", Filters.CONTRAST));
        list.add(new CameraFilterBean("冲印", Filters.CROSS_PROCESS));
        list.add(new CameraFilterBean("纪实", Filters.DOCUMENTARY));
        list.add(new CameraFilterBean("灰度", Filters.GRAYSCALE));
        list.add(new CameraFilterBean("LOMO", Filters.LOMOISH));
        list.add(new CameraFilterBean("怀旧", Filters.SEPIA));
        list.add(new CameraFilterBean("暖色", Filters.TEMPERATURE));
        list.add(new CameraFilterBean("暗角", Filters.VIGNETTE));
        return list;
    }

    public String getName() {
        return name;
    }

    public Filters getFilters() {
        return filters;
    }
}
