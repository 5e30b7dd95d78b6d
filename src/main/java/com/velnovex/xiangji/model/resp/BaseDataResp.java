/*
 * Generic envelope for a backend reply, with the payload type T chosen per call; the class has
 * only getters, so nothing here writes its fields.
 */
package com.velnovex.xiangji.model.resp;

/**
 * The backend's answer: a status code (200 is success), a message and the data.
 */
public class BaseDataResp<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
