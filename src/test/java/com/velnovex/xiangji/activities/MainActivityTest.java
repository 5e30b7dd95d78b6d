/*
 * Walks MainActivity's bottom bar, camera button and back handling in one test. The backend is
 * installed and the agreement flag set first, so the main screen starts as it would after the
 * splash. After each tap the main looper is idled, so navigation has settled before the current
 * destination is read.
 */
package com.velnovex.xiangji.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.blankj.utilcode.util.SPUtils;
import com.cysator.xianji.R;
import com.velnovex.xiangji.BackendAndWeChat;
import com.velnovex.xiangji.activities.common.CameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void bottomNavigationCameraButtonAndBackTwiceToLeave() {
        BackendAndWeChat.backend();
        SPUtils.getInstance().put("key_is_agree_user_agreement", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.navigation_home, main.navController.getCurrentDestination().getId());

        main.findViewById(R.id.navigation_me).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.navigation_me, main.navController.getCurrentDestination().getId());
        main.findViewById(R.id.navigation_home).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.navigation_home, main.navController.getCurrentDestination().getId());

        main.findViewById(R.id.fab_btn).performClick();
        assertEquals(CameraActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The first back press only shows the exit hint and leaves the activity running. The
        // second press, made with no clock advance in between, finishes it.
        main.onBackPressed();
        assertEquals("再按一次退出应用", BackendAndWeChat.toast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
