/*
 * Immutable carrier of one pay result code, read by subscribers through getCode.
 */
package com.velnovex.xiangji.event;

/**
 * Posted with WeChat Pay's outcome; 0 means paid.
 */
public class WXPayEvent {
    private final int code;

    public WXPayEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
