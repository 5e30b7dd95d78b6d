/*
 * Drives the VIP purchase screen through the plan list, plan selection, the login redirect for a
 * visitor, the WeChat pay request, a cancelled payment and a successful one. Payment results come
 * back by building WXPayEntryActivity from an intent made by BackendAndWeChat.answer, as WeChat
 * returning to the app would. A successful payment closes the screen and reloads the profile. The
 * nickname is changed on the server first to show that reload.
 */
package com.velnovex.xiangji.activities.mine;

import static com.velnovex.xiangji.BackendAndWeChat.answer;
import static com.velnovex.xiangji.BackendAndWeChat.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.cysator.xianji.R;
import com.cysator.xianji.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.velnovex.xiangji.BackendAndWeChat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import example.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {

    @Test
    public void showsPlansPaysThroughWeChatAndRefreshesTheProfile() throws Exception {
        BackendStandIn backend = BackendAndWeChat.backend();
        ActivityController<VipActivity> controller = Robolectric.buildActivity(VipActivity.class).setup();
        VipActivity vip = controller.get();
        // After setup, the plan list has laid out three rows.
        assertEquals(3, vip.binding.rvMenu.getChildCount());
        TextView title = vip.binding.rvMenu.getChildAt(1).findViewById(R.id.tv_title);
        assertEquals("年度会员", title.getText().toString());
        vip.binding.rvMenu.getChildAt(1).performClick();
        // selIndex follows the tapped row, index 1 here.
        assertEquals(1, vip.adapter.selIndex);

        vip.binding.btnPay.performClick();
        // Paying with no user logged in opens the login screen instead of WeChat.
        assertEquals("a visitor logs in first", LoginActivity.class.getName(),
                shadowOf(vip).getNextStartedActivity().getComponent().getClassName());

        BackendAndWeChat.installWeChat();
        BackendAndWeChat.login("code-c");
        vip.binding.btnPay.performClick();
        // The pay request starts only after a server reply, so the test polls with peek, which
        // leaves the intent queued for the get below.
        until(() -> shadowOf(vip.getApplication()).peekNextStartedActivity() != null);
        Intent toWeChat = shadowOf(vip.getApplication()).getNextStartedActivity();
        assertEquals(BackendAndWeChat.WECHAT, toWeChat.getComponent().getPackageName());
        PayReq req = new PayReq();
        // fromBundle reads the PayReq fields back out of the intent's extras.
        req.fromBundle(toWeChat.getExtras());
        assertTrue(req.prepayId.endsWith("2"));
        assertEquals("Sign=WXPay", req.packageValue);

        PayResp cancel = new PayResp();
        cancel.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Robolectric.buildActivity(WXPayEntryActivity.class, answer(WXPayEntryActivity.class, cancel)).setup();
        // A cancelled payment only shows a toast; the screen stays open.
        assertEquals("微信支付已取消", BackendAndWeChat.toast());
        assertFalse(vip.isFinishing());

        String uuid = SPUtils.getInstance("sp_name_login").getString("key_user_uuid");
        // The server's nickname is changed before the success answer, so the stored name can only
        // change if the profile is fetched again.
        backend.usersByUuid.get(uuid).nickname = "新昵称";
        Robolectric.buildActivity(WXPayEntryActivity.class, answer(WXPayEntryActivity.class, new PayResp())).setup();
        assertTrue(vip.isFinishing());
        until(() -> SPUtils.getInstance("sp_name_login").getString("key_user_nick_name").equals("新昵称"));
        // The -1 default tells a missing key apart from a stored 0; the level stays 0 because the
        // server has not marked the order paid.
        assertEquals("still unpaid", 0, SPUtils.getInstance("sp_name_login").getInt("key_user_vip_level", -1));
        controller.destroy();
    }
}
