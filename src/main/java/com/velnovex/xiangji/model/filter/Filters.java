/*
 * Wraps CameraView's own filter enum, whose simple name clashes with this one, so the library type
 * is always written out in full. Each constant names the library constant it wraps, and callers
 * get a Filter through newInstance rather than using the library enum.
 */
package com.velnovex.xiangji.model.filter;

import com.otaliastudios.cameraview.filter.Filter;

/**
 * The camera filters the app offers, each backed by one of CameraView's filters.
 */
public enum Filters {
    NONE(com.otaliastudios.cameraview.filter.Filters.NONE),
    AUTO_FIX(com.otaliastudios.cameraview.filter.Filters.AUTO_FIX),
    BLACK_AND_WHITE(com.otaliastudios.cameraview.filter.Filters.BLACK_AND_WHITE),
    BRIGHTNESS(com.otaliastudios.cameraview.filter.Filters.BRIGHTNESS),
    CONTRAST(com.otaliastudios.cameraview.filter.Filters.CONTRAST),
    CROSS_PROCESS(com.otaliastudios.cameraview.filter.Filters.CROSS_PROCESS),
    DOCUMENTARY(com.otaliastudios.cameraview.filter.Filters.DOCUMENTARY),
    GRAYSCALE(com.otaliastudios.cameraview.filter.Filters.GRAYSCALE),
    LOMOISH(com.otaliastudios.cameraview.filter.Filters.LOMOISH),
    SEPIA(com.otaliastudios.cameraview.filter.Filters.SEPIA),
    TEMPERATURE(com.otaliastudios.cameraview.filter.Filters.TEMPERATURE),
    VIGNETTE(com.otaliastudios.cameraview.filter.Filters.VIGNETTE);

    /**
     * Set once per constant and never changed.
     */
    private final com.otaliastudios.cameraview.filter.Filters cameraFilter;

    Filters(com.otaliastudios.cameraview.filter.Filters cameraFilter) {
        this.cameraFilter = cameraFilter;
    }

    /**
     * A new filter instance for CameraView.setFilter.
     */
    public Filter newInstance() {
        // Delegates to the library constant, so each call yields a separate Filter object rather
        // than one shared instance.
        return cameraFilter.newInstance();
    }
}
