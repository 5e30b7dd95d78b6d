/*
 * Checks the watermark manager's location path in a Robolectric activity: a template parsed before
 * any fix shows a placeholder place row, a fix fed straight to MapUtil's static listener rebuilds
 * the view with address and coordinates, a picked POI overrides both, and a tap reports the
 * template. The result listener swaps each new watermark view into one FrameLayout, so that
 * container's child 0 is always the latest view and its rows are what the assertions read.
 */
package com.velnovex.xiangji.utlis.watermark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.cysator.xianji.R;
import com.velnovex.xiangji.adapter.watermark.WorkWmItemAdapter;
import com.velnovex.xiangji.model.watermark_temp.BaseWorkWmTemplate;
import com.velnovex.xiangji.model.watermark_temp.WmGenericTemplate;
import com.velnovex.xiangji.utlis.MapUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WorkWmTemplateManagerTest {

    /**
     * Runs both before and after each test because MapUtil holds the last fix, POI list and client
     * in static fields, which would otherwise carry over into the next test.
     */
    @Before
    @After
    public void resetMapUtil() {
        MapUtil.detailAddress = null;
        MapUtil.city = null;
        MapUtil.latitude = 0;
        MapUtil.longitude = 0;
        MapUtil.haiba = 0;
        MapUtil.pois = null;
        MapUtil.mLocationClient = null;
    }

    /**
     * Gives the text rows of the newest watermark view, one string per line in its rv_wm_item
     * adapter; it throws if the container holds no view yet.
     */
    private static List<String> rows(FrameLayout container) {
        RecyclerView rv = container.getChildAt(0).findViewById(R.id.rv_wm_item);
        return ((WorkWmItemAdapter) rv.getAdapter()).getData();
    }

    @Test
    public void firstFixFillsTheShownTemplate() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout subview = new FrameLayout(activity);
        activity.setContentView(subview);
        WorkWmTemplateManager manager = new WorkWmTemplateManager(activity);
        manager.setOnResultWmView(wmView -> {
            subview.removeAllViews();
            subview.addView(wmView);
        });
        List<BaseWorkWmTemplate> tapped = new ArrayList<>();
        manager.setWmClickListener(tapped::add);
        assertNull(manager.getCurTemplate());

        BaseWorkWmTemplate template = new WmGenericTemplate().setDeserialize();
        manager.parsingTemplate(template, true);
        View firstView = subview.getChildAt(0);
        assertEquals("地点: 正在获取...", rows(subview).get(1));
        TextView tvTime = firstView.findViewById(R.id.tv_cur_time);
        assertEquals(View.VISIBLE, tvTime.getVisibility());
        assertEquals(template.getSpecialWmItem().getTimeDateWmItem().getPreviewValue(), tvTime.getText().toString());

        // the fix arrives at MapUtil's listener (with no city: no weather query); the template
        // waits for it on its clock
        MapUtil.mLocationClient = new AMapLocationClient(activity);
        MapUtil.pois = new ArrayList<>(List.of(new PoiItem("1", new LatLonPoint(30, 100), "示例大厦", "示例路2号")));
        AMapLocation fix = new AMapLocation("");
        fix.setErrorCode(0);
        fix.setLatitude(30.0);
        fix.setLongitude(100.0);
        fix.setAddress("示例市示例区示例街道示例路");
        fix.setAdCode("100000");
        MapUtil.key = "";
        MapUtil.mLocationListener.onLocationChanged(fix);
        // Robolectric's main looper is paused, so posts delayed by up to one second run only when
        // its clock is moved on here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertSame(template, manager.getCurTemplate());
        assertNotSame(firstView, subview.getChildAt(0));
        // Row 0 is compared with itself, so this checks the row count and rows 1 and 2; the
        // coordinates come out as degrees and minutes (100.0 as 100°00'), and the place is the
        // fix's address, not the POI in MapUtil.pois.
        assertEquals(List.of(rows(subview).get(0), "地点: 示例市示例区示例街道示例路", "东经100°00',北纬30°00'"), rows(subview));

        // a picked place replaces it; a tap on the watermark reports the template
        manager.refreshGaodeInfo(new PoiItem("2", new LatLonPoint(31.5, 121.5), "示例广场", "示例大道8号"));
        // The place row takes the POI's snippet, not its title, and 121.5 becomes 121° plus 0.5 ×
        // 60 = 30 minutes, so 121°30'.
        assertEquals(List.of(rows(subview).get(0), "地点: 示例大道8号", "东经121°30',北纬31°30'"), rows(subview));
        subview.getChildAt(0).performClick();
        assertEquals(List.of(template), tapped);
    }
}
