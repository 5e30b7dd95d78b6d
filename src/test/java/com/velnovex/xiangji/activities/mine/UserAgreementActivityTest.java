/*
 * Starts the agreement screen once for each TYPE value and checks its title and the page its
 * WebView loaded, as reported by Robolectric's WebView shadow.
 */
package com.velnovex.xiangji.activities.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserAgreementActivityTest {

    @Test
    public void eachAgreementLoadsItsPage() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Each row holds a TYPE constant name, the expected title and the expected address;
        // valueOf turns the name into the constant and throws on a name that does not exist.
        String[][] pages = {
                {"USER_AGREEMENT", "用户协议", "https://www.company.example/yonghu"},
                {"PRIVACY_POLICY", "隐私政策", "https://www.company.example/xianji"},
                {"VIP_AGREEMENT", "会员协议", "https://company.example/huiyuan"}};
        for (String[] page : pages) {
            UserAgreementActivity.start(caller, UserAgreementActivity.TYPE.valueOf(page[0]));
            UserAgreementActivity agreement = Robolectric.buildActivity(UserAgreementActivity.class,
                    shadowOf(caller).getNextStartedActivity()).setup().get();
            assertEquals(page[1], agreement.binding.tvTitle.getText().toString());
            assertEquals(page[2], shadowOf(agreement.binding.webView).getLastLoadedUrl());
        }
    }
}
