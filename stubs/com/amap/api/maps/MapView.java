package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.model.MyLocationStyle;

/**
 * Stand-in for the AMap 3D map SDK's MapView, whose native renderer cannot run on this host. It
 * draws a plain map: a flat ground, the user's position at the centre with its accuracy circle in
 * the given style, and the my-location button when that is on.
 */
public class MapView extends View {

    private static final String KEY_LOCATION = "map_view_my_location";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AMap map;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    /**
     * Restores the position shown before the activity was recreated.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.getParcelable(KEY_LOCATION) != null) {
            getMap().myLocation = savedInstanceState.getParcelable(KEY_LOCATION);
            invalidate();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (map != null && map.myLocation != null) {
            outState.putParcelable(KEY_LOCATION, map.myLocation);
        }
    }

    /**
     * The stand-in draws as a plain view, so there is no renderer to pause or resume.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * The map's my-location layer is turned off, which deactivates its location source.
     */
    public void onDestroy() {
        // Unlike the SDK's MapView, whose onDestroy releases the map, this stub only turns the
        // my-location layer off, and getMap() still returns the same AMap afterwards.
        if (map != null) {
            map.setMyLocationEnabled(false);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xE4, 0xEC, 0xDC));
        if (map == null) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        Location location = map.myLocation;
        if (map.myLocationEnabled && location != null) {
            MyLocationStyle style = map.myLocationStyle;
            float radius = Math.min(getWidth(), getHeight()) / 4f;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(style.getRadiusFillColor());
            canvas.drawCircle(cx, cy, radius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(style.getStrokeColor());
            paint.setStrokeWidth(style.getStrokeWidth());
            canvas.drawCircle(cx, cy, radius, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(0x1E, 0x6F, 0xFF));
            canvas.drawCircle(cx, cy, radius / 6f, paint);
        }
        if (map.getUiSettings().myLocationButtonEnabled) {
            float size = Math.min(getWidth(), getHeight()) / 8f;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawRect(getWidth() - size * 1.5f, getHeight() - size * 1.5f,
                    getWidth() - size / 2f, getHeight() - size / 2f, paint);
        }
    }
}
