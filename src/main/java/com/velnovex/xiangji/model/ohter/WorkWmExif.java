/*
 * Capture time in milliseconds, read through getMill; the class itself never sets it, so it starts
 * at 0.
 */
package com.velnovex.xiangji.model.ohter;

/**
 * When a picture was taken. A mill of 0 means "now": date and time items then show the current
 * time.
 */
public class WorkWmExif {

    private long mill;

    public long getMill() {
        return mill;
    }
}
