/*
 * Robolectric tests of how WXEntryActivity handles answers coming back from WeChat.
 * BackendAndWeChat.answer wraps each answer into the intent WeChat would send, and the activity is
 * created through setup(). Each test then checks what was stored or toasted and that the screen
 * finishes. The login test also listens on EventBus for the WXLoginEvent that arrives once the
 * backend has answered.
 */
package com.cysator.xianji.wxapi;

import static com.velnovex.xiangji.BackendAndWeChat.answer;
import static com.velnovex.xiangji.BackendAndWeChat.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.velnovex.xiangji.BackendAndWeChat;
import com.velnovex.xiangji.event.WXLoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import example.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /**
     * setup() runs create, start and resume, so the activity has already handled the intent when
     * the instance is returned.
     */
    private WXEntryActivity deliver(BaseResp resp) {
        return Robolectric.buildActivity(WXEntryActivity.class, answer(WXEntryActivity.class, resp)).setup().get();
    }

    private WXLoginEvent loginEvent;

    @Subscribe
    public void onWxLogin(WXLoginEvent event) {
        loginEvent = event;
    }

    @Test
    public void weChatLoginAnswerLogsIn() {
        BackendStandIn backend = BackendAndWeChat.backend();
        // The test registers before the answer is delivered, so the event cannot be missed. It
        // unregisters right after, so this test object stops receiving events.
        EventBus.getDefault().register(this);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "code-a";
        WXEntryActivity entry = deliver(resp);
        // The backend answers on OkHttp threads, so the main looper is pumped until the event
        // arrives instead of asserting at once.
        until(() -> loginEvent != null);
        EventBus.getDefault().unregister(this);

        SPUtils store = SPUtils.getInstance("sp_name_login");
        BackendStandIn.User user = backend.usersByCode.get("code-a");
        assertEquals(user.userUUID, store.getString("key_user_uuid"));
        assertEquals(user.nickname, store.getString("key_user_nick_name"));
        // The default of -1 means the check passes only if a level of 0 was actually written, not
        // merely read back as absent.
        assertEquals(0, store.getInt("key_user_vip_level", -1));
        assertTrue(entry.isFinishing());
    }

    @Test
    public void cancelDenialAndCustomerServiceAnswersCloseIt() {
        SendAuth.Resp cancel = new SendAuth.Resp();
        cancel.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        assertTrue(deliver(cancel).isFinishing());
        assertEquals("取消了微信登录", BackendAndWeChat.toast());

        SendAuth.Resp denied = new SendAuth.Resp();
        denied.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        assertTrue(deliver(denied).isFinishing());
        assertEquals("微信登录已取消", BackendAndWeChat.toast());

        // Back from the customer-service chat: nothing to do, and the empty screen must not stay.
        assertTrue(deliver(new WXOpenCustomerServiceChat.Resp()).isFinishing());
    }
}
