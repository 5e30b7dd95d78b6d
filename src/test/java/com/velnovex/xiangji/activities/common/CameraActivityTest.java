package com.velnovex.xiangji.activities.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.cysator.xianji.R;
import com.velnovex.xiangji.utlis.ShadowAMapLocationClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class, instrumentedPackages = "com.amap.api.location")
public class CameraActivityTest {

    private static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void locationListReturnsThePickedPlace() {
        LocationListActivity act = Robolectric.buildActivity(LocationListActivity.class).setup().get();
        // The search a fix starts, answered: the first place is marked.
        act.mCurPoiQuery = new PoiSearch.Query("", act.searchPoiType, "示例市");
        ArrayList<PoiItem> pois = new ArrayList<>();
        pois.add(new PoiItem("1", new LatLonPoint(30.5, 100.5), "示例广场", "示例路1号"));
        pois.add(new PoiItem("2", new LatLonPoint(30.6, 100.6), "示例公园", "示例路2号"));
        act.onPoiSearched(PoiResult.createPagedResult(act.mCurPoiQuery, null, null, null, 30, 1, pois), 1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, row(act.binding.rvLocation, 0).findViewById(R.id.iv_choice).getVisibility());

        row(act.binding.rvLocation, 1).performClick();
        assertEquals(203, shadowOf(act).getResultCode());
        Intent result = shadowOf(act).getResultIntent();
        assertEquals("示例公园", ((PoiItem) result.getParcelableExtra("mapActivity_Result_PoiBean")).getTitle());
        assertTrue(act.isFinishing());
    }
}
