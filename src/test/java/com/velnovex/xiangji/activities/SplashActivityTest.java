/*
 * Tests SplashActivity's first-run agreement dialog: its two links, the agree and disagree
 * buttons, and the delayed move to MainActivity. setUp empties the default preferences before each
 * test, so the agreement flag is absent and every launch is a first launch. The second test then
 * sets the flag by hand to show that a later launch skips the dialog.
 */
package com.velnovex.xiangji.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.cysator.xianji.R;
import com.velnovex.xiangji.activities.mine.UserAgreementActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        SPUtils.getInstance().clear();
    }

    @Test
    public void firstLaunchAsksAndAgreeOpensMainAfterDelay() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        TextView links = dialog.findViewById(R.id.tv_content_2);
        Spanned text = (Spanned) links.getText();
        // The offsets select the first and second clickable span in the dialog text. If that text
        // changes, the ranges must still fall inside the two links. Each click starts
        // UserAgreementActivity, and assertAgreementPage reads and consumes that intent before the
        // next click.
        text.getSpans(9, 15, ClickableSpan.class)[0].onClick(links);
        assertAgreementPage(splash, UserAgreementActivity.TYPE.USER_AGREEMENT);
        text.getSpans(16, 22, ClickableSpan.class)[0].onClick(links);
        assertAgreementPage(splash, UserAgreementActivity.TYPE.PRIVACY_POLICY);

        dialog.findViewById(R.id.agree).performClick();
        assertTrue(SPUtils.getInstance().getBoolean("key_is_agree_user_agreement"));
        // The two steps pin down the delay: nothing has started at 1400 ms, and MainActivity has
        // started by 1500 ms.
        ShadowLooper.idleMainLooper(1400, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void disagreeClosesAndAgreementIsRemembered() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.disagree).performClick();
        assertTrue(splash.isFinishing());
        // After disagreeing, 2000 ms pass, longer than the agree delay, and still nothing starts.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());

        SPUtils.getInstance().put("key_is_agree_user_agreement", true);
        // Clearing the recorded dialogs means the null check below sees only what the second
        // launch shows.
        ShadowDialog.reset();
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Reads, and so consumes, the next started intent, and checks that it opens
     * UserAgreementActivity with the expected TYPE under intentUserAgreementType.
     */
    private static void assertAgreementPage(SplashActivity splash, UserAgreementActivity.TYPE type) {
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(UserAgreementActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getSerializableExtra("intentUserAgreementType"));
    }
}
