/*
 * Wraps one template as an entry of a preview list; it only holds what setWorkWm was given.
 */
package com.velnovex.xiangji.model.watermark_temp;

/**
 * A template shown in a preview list.
 */
public class WorkWmPreview {

    private BaseWorkWmTemplate workWm;

    public BaseWorkWmTemplate getWorkWm() {
        return workWm;
    }

    public void setWorkWm(BaseWorkWmTemplate workWm) {
        this.workWm = workWm;
    }
}
