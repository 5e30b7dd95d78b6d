/*
 * Checks App's start-up work. Robolectric has already run App.onCreate before the test begins. The
 * test then calls onCreate by hand twice, first with the agreement flag absent and then with it
 * set, to show that MapUtil starts only after the user has agreed.
 */
package com.velnovex.xiangji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.velnovex.xiangji.utlis.MapUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startRegistersWeChatAndStartsLocationOnlyAfterAgreement() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertEquals(app, App.instance);
        assertNotNull(app.wxApi);
        assertTrue(shadowOf(app).hasReceiverForIntent(
                new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")));
        // MapUtil.instance is cleared first, so a non-null value afterwards can only come from the
        // following onCreate. It is cleared again at the end, so later tests start without it.
        MapUtil.instance = null;
        SPUtils.getInstance().remove("key_is_agree_user_agreement");
        app.onCreate();
        assertNull("no location before the agreement", MapUtil.instance);

        SPUtils.getInstance().put("key_is_agree_user_agreement", true);
        app.onCreate();
        assertNotNull(MapUtil.instance);
        assertNotNull(MapUtil.mLocationClient);
        MapUtil.instance = null;
    }
}
