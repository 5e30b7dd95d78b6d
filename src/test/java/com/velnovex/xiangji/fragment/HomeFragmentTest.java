package com.velnovex.xiangji.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.cysator.xianji.R;
import com.velnovex.xiangji.activities.MainActivity;
import com.velnovex.xiangji.activities.common.CameraActivity;
import com.velnovex.xiangji.http.OkHttpUtils;
import com.velnovex.xiangji.model.watermark_temp.WmGenericTemplate6;
import com.velnovex.xiangji.utlis.FileUtils;
import com.velnovex.xiangji.utlis.watermark.WorkWmTemplateSerializeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import example.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void templateTapStoresItForCameraAndVideoAndOpensCamera() {
        OkHttpUtils.initClient(new BackendStandIn().client());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView grid = main.findViewById(R.id.rv_watermark);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        assertEquals(16, grid.getAdapter().getItemCount());

        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(WmGenericTemplate6.class, WorkWmTemplateSerializeUtils.getDeserialize(
                FileUtils.getTargetFile("WmSaveCameraTemplate")).getClass());
        assertEquals(WmGenericTemplate6.class, WorkWmTemplateSerializeUtils.getDeserialize(
                FileUtils.getTargetFile("WmSaveVideoTemplate")).getClass());
        assertEquals(CameraActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
