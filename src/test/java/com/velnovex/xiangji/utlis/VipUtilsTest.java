package com.velnovex.xiangji.utlis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.cysator.xianji.R;
import com.velnovex.xiangji.activities.mine.VipActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VipUtilsTest {

    /** The shutter's trial check, as the camera screen makes it; true when the shot goes ahead. */
    private static boolean takePic(Activity activity) {
        if (VipUtils.isNotVip(activity) && VipUtils.isUseCamera()) {
            if (!VipUtils.isNotLogin(activity)) {
                VipUtils.showVipDialog(activity);
            }
            return false;
        } else if (VipUtils.isNotVip(activity) && !VipUtils.isUseCamera()) {
            VipUtils.setSpIsUseCamera();
        }
        return true;
    }

    /** UtilCode keeps its SharedPreferences across tests: leave no trial or login behind. */
    @Before
    @After
    public void tearDown() {
        SPUtils.getInstance().clear();
        SPUtils.getInstance("sp_name_login").clear();
    }

    @Test
    public void oneFreeUsePerFeatureThenVipDialogOrRefusal() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SPUtils login = SPUtils.getInstance("sp_name_login");

        // Not logged in: the first shot is free and recorded, the second is turned away quietly.
        assertTrue(takePic(activity));
        assertTrue(VipUtils.isUseCamera());
        assertFalse("each feature has its own trial", VipUtils.isUseCreateCode());
        assertFalse(takePic(activity));
        assertNull(ShadowDialog.getLatestDialog());

        // Logged in without membership: refused with the VIP dialog, whose confirm opens the VIP centre.
        login.put("key_user_uuid", "u1");
        login.put("key_user_vip_level", 0);
        assertFalse(takePic(activity));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing() && VipUtils.isShowLike(activity));
        assertEquals("立即开通", ((TextView) dialog.findViewById(R.id.dialog_bt_ok)).getText().toString());
        dialog.findViewById(R.id.dialog_bt_ok).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(VipActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A member passes every time; logging out does not give the trial back.
        login.put("key_user_vip_level", 2);
        assertTrue(takePic(activity));
        assertTrue(takePic(activity));
        login.clear();
        assertFalse(takePic(activity));
    }
}
