/*
 * Holds the current template and rebuilds its view whenever its data changes. parsingTemplate,
 * refreshGaodeInfo and a weather reply all update the template's location items and then call
 * showTemplate. showTemplate has the template parse itself, collects the view, the time view and
 * the adapters through callbacks, then starts a ClockTask tied to that view. The clock redraws the
 * time and, while isWaitLocation is set, keeps polling MapUtil for a fix. Each rebuild ends the
 * earlier clock tasks, because a task only runs while its view is mWmView.
 */
package com.velnovex.xiangji.utlis.watermark;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.velnovex.xiangji.adapter.watermark.WorkWmItemAdapter;
import com.velnovex.xiangji.model.ohter.GaodeData;
import com.velnovex.xiangji.model.watermark_item.BaseWmItem;
import com.velnovex.xiangji.model.watermark_item.TimeDateWmItem;
import com.velnovex.xiangji.model.watermark_item.lbs.BaseGaodeWmItem;
import com.velnovex.xiangji.model.watermark_item.lbs.WeatherWmItem;
import com.velnovex.xiangji.model.watermark_temp.BaseWorkWmTemplate;
import com.velnovex.xiangji.model.watermark_temp.WorkWmParsingResult;
import com.velnovex.xiangji.utlis.MapUtil;
import com.velnovex.xiangji.utlis.handle.WeatherSearchQueryHandle;

/**
 * Shows the current template: builds its watermark view and hands it to the screen, runs the
 * clock in its time view, reports taps on it, and fills its location and weather items from the
 * latest fix kept by MapUtil (waiting for the first one if need be) and from a picked place.
 */
public class WorkWmTemplateManager {

    public interface OnWmClickListener {
        void onWmClick(BaseWorkWmTemplate template);
    }

    public interface OnResultWmView {
        void onResultWmView(View wmView);
    }

    /**
     * Clock tick in milliseconds.
     */
    private static final long CLOCK_INTERVAL = 1000;

    private final Activity mActivity;
    private final WeatherSearchQueryHandle mWeatherSearchQueryHandle;
    private OnWmClickListener mWmClickListener;
    private OnResultWmView mOnResultWmView;

    private BaseWorkWmTemplate mCurTemplate;
    private View mWmView;
    private TextView mTimeView;
    private TimeDateWmItem mTimeItem;
    /**
     * The current template is to be filled from the first fix, which has not come yet.
     */
    private boolean isWaitLocation;

    public WorkWmTemplateManager(Activity activity) {
        mActivity = activity;
        mWeatherSearchQueryHandle = new WeatherSearchQueryHandle(activity);
        // Weather replies land in refreshWeather, which ignores them when there is no current
        // template.
        mWeatherSearchQueryHandle.setQueryWeatherResult(this::refreshWeather);
    }

    public void setWmClickListener(OnWmClickListener wmClickListener) {
        mWmClickListener = wmClickListener;
    }

    public void setOnResultWmView(OnResultWmView onResultWmView) {
        mOnResultWmView = onResultWmView;
    }

    /**
     * The template shown last, or null before the first.
     */
    public BaseWorkWmTemplate getCurTemplate() {
        return mCurTemplate;
    }

    /**
     * Makes the template current and shows it. With isAutoCheckLocation its location items take
     * the latest fix (as soon as there is one) and its weather items the weather of that city;
     * without, the template is shown as it is.
     */
    public void parsingTemplate(BaseWorkWmTemplate template, boolean isAutoCheckLocation) {
        if (template == null) {
            return;
        }
        mCurTemplate = template;
        // Set before fillLocation, which clears it only if MapUtil already has a fix; otherwise
        // the clock keeps trying.
        isWaitLocation = isAutoCheckLocation;
        if (isWaitLocation) {
            fillLocation();
        }
        // The template is shown straight away, with or without a location, and a later fix
        // triggers another rebuild.
        showTemplate();
    }

    /**
     * Puts a picked place into the current template's location items and shows it again.
     */
    public void refreshGaodeInfo(PoiItem poiItem) {
        if (mCurTemplate == null) {
            return;
        }
        // Cancels any pending auto-fill, so a fix that arrives later does not overwrite the place
        // the user picked.
        isWaitLocation = false;
        setGaodeValue(GaodeData.fromPoiItem(poiItem));
        showTemplate();
    }

    /**
     * Takes MapUtil's latest fix, if there is one yet, and asks for the weather of its city.
     */
    private boolean fillLocation() {
        // Zero coordinates together with an empty address count as no fix yet, and the waiting
        // flag stays set.
        if (MapUtil.latitude == 0 && MapUtil.longitude == 0 && TextUtils.isEmpty(MapUtil.detailAddress)) {
            return false;
        }
        isWaitLocation = false;
        setGaodeValue(GaodeData.getLocationData(MapUtil.detailAddress, MapUtil.latitude, MapUtil.longitude, MapUtil.haiba));
        // Weather is requested only when the city is known and the template has a weather item,
        // and the reply comes later through refreshWeather.
        if (!TextUtils.isEmpty(MapUtil.city) && hasWeatherItem()) {
            mWeatherSearchQueryHandle.queryCurWeather(MapUtil.city);
        }
        return true;
    }

    private void refreshWeather(String weather) {
        // A failed query answers null, so the items keep their previous values.
        if (mCurTemplate == null || weather == null) {
            return;
        }
        setGaodeValue(GaodeData.fromWeather(weather));
        showTemplate();
    }

    private boolean hasWeatherItem() {
        for (BaseWmItem item : mCurTemplate.getWmItemList()) {
            if (item instanceof WeatherWmItem) {
                return true;
            }
        }
        return false;
    }

    private void setGaodeValue(GaodeData data) {
        for (BaseWmItem item : mCurTemplate.getWmItemList()) {
            // Only location-based items take the data, and all other items are left as they are.
            if (item instanceof BaseGaodeWmItem) {
                ((BaseGaodeWmItem) item).setGaodeValue(data);
            }
        }
    }

    /**
     * Builds the current template's view, hands it on and starts its clock.
     */
    private void showTemplate() {
        // Cleared first, so if parsing yields no view or no time view, the old ones are not reused
        // and no clock starts.
        mWmView = null;
        mTimeView = null;
        mTimeItem = null;
        mCurTemplate.setWorkWmParsingResult(new WorkWmParsingResult() {
            @Override
            public void onResultWmView(View wmView) {
                mWmView = wmView;
                // A tap anywhere on the view reports the current template.
                wmView.setOnClickListener(v -> onWmClick());
                if (mOnResultWmView != null) {
                    mOnResultWmView.onResultWmView(wmView);
                }
            }

            @Override
            public void onResultTimeView(TextView tvTime, TimeDateWmItem timeDateWmItem) {
                mTimeView = tvTime;
                mTimeItem = timeDateWmItem;
                // Drawn at once, so the time shows before the first tick.
                showTime();
            }

            @Override
            public void onResultWmItemAdapter(WorkWmItemAdapter adapter) {
                adapter.setOnItemClickListener((a, view, position) -> onWmClick());
            }

            @Override
            public void onResultWmItemAdapter2(WorkWmItemAdapter adapter) {
                adapter.setOnItemClickListener((a, view, position) -> onWmClick());
            }
        });
        // mWmView is read just after this call, so a clock starts only if the view arrived during
        // parsing.
        mCurTemplate.parsingTemplate(mActivity);
        if (mWmView != null) {
            // The task keeps this view, and once a later rebuild sets another mWmView it stops
            // rescheduling itself.
            mWmView.postDelayed(new ClockTask(mWmView), CLOCK_INTERVAL);
        }
    }

    private void onWmClick() {
        if (mWmClickListener != null) {
            mWmClickListener.onWmClick(mCurTemplate);
        }
    }

    /**
     * The time view shows the time item, and is hidden when the template shows no time.
     */
    private void showTime() {
        if (mTimeView == null) {
            return;
        }
        // A time view without a time item is hidden rather than left showing old text.
        if (mTimeItem == null) {
            mTimeView.setVisibility(View.GONE);
            return;
        }
        mTimeView.setVisibility(View.VISIBLE);
        mTimeView.setText(mTimeItem.getTitleAndValue());
    }

    /**
     * Runs every second while its view is the one shown (posted to the view, it also pauses while
     * the view is off screen): keeps a current time up to date and fills the template once the
     * awaited fix is there.
     */
    private class ClockTask implements Runnable {
        private final View wmView;

        ClockTask(View wmView) {
            this.wmView = wmView;
        }

        @Override
        public void run() {
            // A task for a replaced view ends here and is not posted again.
            if (wmView != mWmView) {
                return;
            }
            if (isWaitLocation && fillLocation()) {
                // showTemplate starts a new task for the new view, so this one returns without
                // reposting.
                showTemplate();
                return;
            }
            // Only a time item whose getMill() is 0 is redrawn on each tick; any other keeps the
            // text set when the template was shown.
            if (mTimeItem != null && mTimeItem.getMill() == 0) {
                showTime();
            }
            wmView.postDelayed(this, CLOCK_INTERVAL);
        }
    }
}
