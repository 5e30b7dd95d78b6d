/*
 * Covers the gates in front of a WeChat login. WeChat must be installed and the agreement accepted
 * before an auth request with the userinfo scope goes to the WeChat package. The second test posts
 * a WXLoginEvent to the default EventBus and checks that the screen closes. It also checks that
 * the VIP screen opens only when start was given goVip true. Each controller is destroyed at the
 * end of its pass.
 */
package com.velnovex.xiangji.activities.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cysator.xianji.R;
import com.velnovex.xiangji.BackendAndWeChat;
import com.velnovex.xiangji.event.WXLoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void loginAsksWeChatOnlyWhenInstalledAndAgreed() throws Exception {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        login.binding.btnLogin.performClick();
        // The first click comes before WeChat is installed, so it only toasts.
        assertEquals("您还没有安装微信", BackendAndWeChat.toast());

        BackendAndWeChat.installWeChat();
        login.binding.btnLogin.performClick();
        // With WeChat installed but the box unticked, the click shows the agreement popup and
        // starts nothing.
        assertTrue("agreement popup", login.commonPopupWindow.isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());

        // Agreeing in the popup ticks cbAgree, which the next click needs.
        login.commonPopupWindow.getContentView().findViewById(R.id.tv_agree).performClick();
        assertTrue(login.binding.cbAgree.isChecked());
        login.binding.btnLogin.performClick();
        // The WeChat request is started from the application context, so it is read from the
        // application's shadow, not the activity's.
        Intent toWeChat = shadowOf(login.getApplication()).getNextStartedActivity();
        assertEquals(BackendAndWeChat.WECHAT, toWeChat.getComponent().getPackageName());
        // The command type and scope are read from the extras the WeChat SDK writes into the
        // request intent.
        assertEquals(1, toWeChat.getIntExtra("_wxapi_command_type", 0));
        assertEquals("snsapi_userinfo", toWeChat.getStringExtra("_wxapi_sendauth_req_scope"));
        controller.destroy();
    }

    @Test
    public void vipCentreOpensAfterLoginOnlyWhenAsked() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Both flag values go through identical steps, so any difference in what opens next comes
        // from goVip alone.
        for (boolean goVip : new boolean[]{false, true}) {
            LoginActivity.start(caller, goVip);
            Intent intent = shadowOf(caller).getNextStartedActivity();
            ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, intent).setup();
            LoginActivity login = controller.get();
            EventBus.getDefault().post(new WXLoginEvent());
            assertTrue(login.isFinishing());
            Intent next = shadowOf(login).getNextStartedActivity();
            // A null next intent counts as the VIP screen not being opened.
            assertEquals(goVip, next != null && next.getComponent().getClassName().equals(VipActivity.class.getName()));
            controller.destroy();
        }
    }
}
