/*
 * Tests the home page hosted by MainActivity: its watermark template grid and its
 * add-watermark-to-picture entry. OkHttpUtils gets the test backend's client before the activity
 * starts, and the main looper is idled so pending work from setup runs. The first test taps a
 * template, checks that it is serialized to both the camera and the video template files, and
 * checks that the camera screen is started. The second test takes storage permission through a
 * refusal and a later grant, and expects the picture selector to open.
 */
package com.velnovex.xiangji.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.cysator.xianji.R;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import example.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void templateTapStoresItForCameraAndVideoAndOpensCamera() {
        OkHttpUtils.initClient(new BackendStandIn().client());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView grid = main.findViewById(R.id.rv_watermark);
        // The grid is measured and laid out by hand so its view holders exist; 1080x1920 gives
        // enough room for position 2 to be bound.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        // 16 matches the number of rows the template table is seeded with.
        assertEquals(16, grid.getAdapter().getItemCount());

        // Position 2 holds a WmGenericTemplate6, and both stored files must deserialize to that
        // class.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(WmGenericTemplate6.class, WorkWmTemplateSerializeUtils.getDeserialize(
                FileUtils.getTargetFile("WmSaveCameraTemplate")).getClass());
        assertEquals(WmGenericTemplate6.class, WorkWmTemplateSerializeUtils.getDeserialize(
                FileUtils.getTargetFile("WmSaveVideoTemplate")).getClass());
        assertEquals(CameraActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void afterADenialGrantedInSettingsThePickerOpens() {
        OkHttpUtils.initClient(new BackendStandIn().client());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Application app = RuntimeEnvironment.getApplication();
        // Marking both permissions as showing a rationale tells the permission flow that the
        // refusal is not permanent.
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (String permission : storage) {
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }

        // refused once in the system dialog, not for good
        main.findViewById(R.id.ll_pic_add_watermark).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        int[] results = new int[asked.requestedPermissions.length];
        // -1 is PackageManager.PERMISSION_DENIED, given here for every requested permission.
        Arrays.fill(results, -1);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        // Any activity started in reaction to the denial is dropped, so getNextStartedActivity
        // later sees only what the second tap starts.
        shadowOf(main).clearNextStartedActivities();

        // granted on the settings page a while later: the next tap opens the picker
        shadowOf(app).grantPermissions(storage);
        // Runs the main-looper tasks that fall due within the next second before the second tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        main.findViewById(R.id.ll_pic_add_watermark).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PictureSelectorSupporterActivity.class.getName(), next.getComponent().getClassName());
    }
}
