/*
 * Receives, in turn, the whole watermark view, the time view with its item, and the line adapters
 * that a template's parsingTemplate builds.
 */
package com.velnovex.xiangji.model.watermark_temp;

import android.view.View;
import android.widget.TextView;

import com.velnovex.xiangji.adapter.watermark.WorkWmItemAdapter;
import com.velnovex.xiangji.model.watermark_item.TimeDateWmItem;

/**
 * What a template reports while it builds its watermark view.
 */
public interface WorkWmParsingResult {

    void onResultWmView(View wmView);

    /**
     * The view that shows the time and the time item; either may be null.
     */
    void onResultTimeView(TextView tvTime, TimeDateWmItem timeDateWmItem);

    /**
     * The adapter that shows the template's text lines.
     */
    void onResultWmItemAdapter(WorkWmItemAdapter adapter);

    /**
     * The adapter of a template's second list.
     */
    default void onResultWmItemAdapter2(WorkWmItemAdapter adapter) {
    }
}
