/*
 * Runs an asynchronous AMap live-weather search for a city name and turns the reply into one short
 * line for the listener. Each queryCurWeather call builds its own WeatherSearch, so overlapping
 * calls share no search state. All calls answer to the same listener, which gets one callback for
 * each completed search.
 */
package com.velnovex.xiangji.utlis.handle;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;

/**
 * The live weather of a city, e.g. "晴 25℃". A failed query answers null.
 */
public class WeatherSearchQueryHandle {

    public interface OnQueryWeatherResult {
        void onQueryWeatherResult(String weather);
    }

    private final Context context;
    private OnQueryWeatherResult mQueryWeatherResult;

    public WeatherSearchQueryHandle(Context context) {
        this.context = context;
    }

    public void setQueryWeatherResult(OnQueryWeatherResult queryWeatherResult) {
        mQueryWeatherResult = queryWeatherResult;
    }

    public void queryCurWeather(String city) {
        // A fresh search object for each call, and nothing is kept between queries.
        WeatherSearch weatherSearch = new WeatherSearch(context);
        weatherSearch.setOnWeatherSearchListener(new WeatherSearch.OnWeatherSearchListener() {
            @Override
            public void onWeatherLiveSearched(LocalWeatherLiveResult result, int rCode) {
                String weather = null;
                // A non-success code, a null result or a missing live result leaves weather null,
                // and the listener receives that null.
                if (rCode == AMapException.CODE_AMAP_SUCCESS && result != null && result.getLiveResult() != null) {
                    LocalWeatherLive live = result.getLiveResult();
                    // For example, weather "多云" and temperature "18" give "多云 18℃".
                    weather = live.getWeather() + " " + live.getTemperature() + "℃";
                }
                if (mQueryWeatherResult != null) {
                    mQueryWeatherResult.onQueryWeatherResult(weather);
                }
            }

            @Override
            public void onWeatherForecastSearched(LocalWeatherForecastResult result, int rCode) {
            }
        });
        weatherSearch.setQuery(new WeatherSearchQuery(city, WeatherSearchQuery.WEATHER_TYPE_LIVE));
        // Returns at once, and the listener fires when the search completes.
        weatherSearch.searchWeatherAsyn();
    }
}
