/*
 * Tests the "mine" page by adding a MineFragment to a bare FragmentActivity, so the page runs
 * without the main screen around it. host holds that activity's controller, and closeHost destroys
 * it after each test. The tests cover the header for a visitor and for a logged-in user, with the
 * VIP fields refreshed from the backend. They also cover the contact-us dialog, which hands two
 * preference values to the external chat provider, and the rows that open the agreement pages and
 * the ICP record site.
 */
package com.velnovex.xiangji.fragment;

import static com.velnovex.xiangji.BackendAndWeChat.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SPUtils;
import com.cysator.xianji.R;
import com.velnovex.xiangji.BackendAndWeChat;
import com.velnovex.xiangji.activities.MainActivity;
import com.velnovex.xiangji.activities.mine.UserAgreementActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import example.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Set by showMine, which every test here calls before closeHost destroys it.
     */
    private ActivityController<FragmentActivity> host;

    private MineFragment showMine() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        MineFragment mine = new MineFragment();
        // commitNow attaches the fragment synchronously, so its binding exists when showMine
        // returns.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        return mine;
    }

    @After
    public void closeHost() {
        host.destroy();
    }

    @Test
    public void showsTheVisitorThenTheRefreshedUserAndVipState() {
        BackendStandIn backend = BackendAndWeChat.backend();
        MineFragment mine = showMine();
        // With nobody logged in, the header shows the visitor name, the non-member tag and the
        // no-membership line.
        assertEquals("未登录游客", mine.binding.tvUsername.getText().toString());
        assertEquals("(非会员)", mine.binding.tvVipInfo.getText().toString());
        assertEquals("您还未开通会员", mine.binding.tvVipTime.getText().toString());

        // While the page shows, a profile refresh (UserInfoUpdate) alone must update it.
        BackendAndWeChat.login("code-d");
        String uuid = SPUtils.getInstance("sp_name_login").getString("key_user_uuid");
        backend.setVip(uuid, 1, "365天");
        // Only the profile refresh is triggered, so the page has to pick up the change while
        // shown, without being recreated.
        MainActivity.updateUserInfo();
        // Waits for the refresh reply to reach the page; the remaining fields are checked once the
        // VIP tag has flipped.
        until(() -> mine.binding.tvVipInfo.getText().toString().equals("(会员)"));
        assertEquals(backend.usersByUuid.get(uuid).nickname, mine.binding.tvUsername.getText().toString());
        assertEquals("您的会员365天后过期", mine.binding.tvVipTime.getText().toString());
        assertEquals(View.VISIBLE, mine.binding.ivVipStatus.getVisibility());
        assertFalse(mine.binding.tvUsername.isEnabled());
    }

    @Test
    public void contactUsOpensTheCustomerServiceChat() throws Exception {
        BackendAndWeChat.installWeChat();
        // The customer service id and URL stored under key_cs_id and key_cs_url are the values the
        // chat call must receive.
        SPUtils.getInstance().put("key_cs_id", "corp-1");
        SPUtils.getInstance().put("key_cs_url", "https://work.example/kfid/1");
        MineFragment mine = showMine();
        mine.binding.llConnectUs.performClick();
        // The contact dialog is a window added through the window manager, and the last view added
        // is taken as that dialog.
        ShadowWindowManagerImpl windowManager = Shadow.extract(mine.mActivity.getWindowManager());
        List<View> windows = windowManager.getViews();
        windows.get(windows.size() - 1).findViewById(R.id.tv_i_know).performClick();
        // lastArgs holds the arguments of the last provider call; entries 1 and 2 must be the
        // stored id and URL.
        String[] args = BackendAndWeChat.WeChatProvider.lastArgs;
        assertArrayEquals(new String[]{"corp-1", "https://work.example/kfid/1"}, new String[]{args[1], args[2]});
    }

    @Test
    public void agreementPagesAndIcpLinkOpen() {
        BackendAndWeChat.backend();
        MineFragment mine = showMine();
        ShadowActivity activity = shadowOf(mine.mActivity);
        mine.binding.llPrivacy.performClick();
        // Each agreement row starts UserAgreementActivity with its type as a serializable extra,
        // and getNextStartedActivity takes the started intents in order.
        assertEquals(UserAgreementActivity.TYPE.PRIVACY_POLICY,
                activity.getNextStartedActivity().getSerializableExtra("intentUserAgreementType"));
        mine.binding.llUserAgreement.performClick();
        assertEquals(UserAgreementActivity.TYPE.USER_AGREEMENT,
                activity.getNextStartedActivity().getSerializableExtra("intentUserAgreementType"));
        mine.binding.llIcpInfo.performClick();
        // The ICP row opens the record site through a plain view intent.
        Intent browser = activity.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://beian.miit.gov.cn/#/home", browser.getDataString());
    }
}
