/*
 * Runs the about screen through a visitor and then a logged-in user. It covers the version popup,
 * the app-settings shortcut, logout, account deletion, and a deletion the server refuses. A fresh
 * activity is built after each change of login state before its label or actions are checked.
 * BackendAndWeChat.login fills the login preferences that the assertions read.
 */
package com.velnovex.xiangji.activities.mine;

import static com.velnovex.xiangji.BackendAndWeChat.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.cysator.xianji.R;
import com.velnovex.xiangji.BackendAndWeChat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import example.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    /**
     * Confirms whichever dialog opened last; account deletion asks twice, so deletion is followed
     * by two calls in a row.
     */
    private static void ok() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_bt_ok).performClick();
    }

    @Test
    public void showsVersionOpensSettingsLogsOutAndDeletesTheAccount() {
        // The backend is kept so its usersByUuid map can show the account really went away.
        BackendStandIn backend = BackendAndWeChat.backend();
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("登录账户", about.binding.tvLoginStatus.getText().toString());
        about.binding.llVersionInfo.performClick();
        TextView info = about.commonPopupWindow.getContentView().findViewById(R.id.tv_info);
        assertEquals("当前应用版本：v1.2.0", info.getText().toString());
        about.binding.llPrivacyCancel.performClick();
        Intent settings = shadowOf(about).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent opens this app's own details page through a package: URI.
        assertEquals("package:com.cysator.xianji", settings.getDataString());

        BackendAndWeChat.login("code-b");
        about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("登出账户", about.binding.tvLoginStatus.getText().toString());
        about.binding.llLogin.performClick();
        ok();
        // Logout empties every key in the login preferences, not only the uuid.
        assertTrue(SPUtils.getInstance("sp_name_login").getAll().isEmpty());
        assertEquals(LoginActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        assertTrue(about.isFinishing());

        BackendAndWeChat.login("code-b");
        // The uuid is read before deletion, because deletion empties the preferences that hold it.
        String uuid = SPUtils.getInstance("sp_name_login").getString("key_user_uuid");
        AboutUsActivity deleting = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        deleting.binding.llLogoff.performClick();
        ok();
        ok();
        // Deletion waits on the server's answer, so the test polls until the screen finishes.
        until(deleting::isFinishing);
        assertFalse(backend.usersByUuid.containsKey(uuid));
        assertTrue(SPUtils.getInstance("sp_name_login").getAll().isEmpty());

        // the server refuses to delete an account it does not know: the user stays and is told
        SPUtils.getInstance("sp_name_login").put("key_user_uuid", uuid);
        AboutUsActivity refused = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        refused.binding.llLogoff.performClick();
        ok();
        ok();
        // The server's error text reaches the user as a toast; the test polls because the reply
        // arrives later.
        until(() -> "用户不存在".equals(BackendAndWeChat.toast()));
        assertFalse(refused.isFinishing());
        // On refusal the stored uuid is left untouched.
        assertEquals(uuid, SPUtils.getInstance("sp_name_login").getString("key_user_uuid"));
    }
}
