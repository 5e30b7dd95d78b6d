/*
 * Checks what MainActivity fetches when it starts: the settings in each namespace and the
 * logged-in user's profile, which are stored into preferences. A first start against a working
 * backend must store every value. A second start against a down backend must overwrite the
 * settings with empty strings but keep the stored nickname.
 */
package com.velnovex.xiangji.activities;

import static com.velnovex.xiangji.BackendAndWeChat.until;
import static org.junit.Assert.assertEquals;

import com.blankj.utilcode.util.SPUtils;
import com.velnovex.xiangji.BackendAndWeChat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import example.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class StartupSyncTest {

    @Test
    public void startStoresSettingsAndProfileAndAnErrorStoresEmpty() {
        BackendStandIn backend = BackendAndWeChat.backend();
        backend.setting("com.cysator.common", "qqInfoKey", "qq-1");
        backend.setting("com.cysator.csinfo", "corpId", "corp-1");
        backend.setting("com.cysator.csinfo", "corpUrl", "https://work.example/kfid/1");
        backend.setting("com.cysator.xianji", "mapApiKey", "map-key-1");
        BackendAndWeChat.login("code-e");
        String uuid = SPUtils.getInstance("sp_name_login").getString("key_user_uuid");
        // The nickname is changed on the backend after login, so finding the new one stored proves
        // the start fetched the profile again.
        backend.usersByUuid.get(uuid).nickname = "新昵称";

        SPUtils sp = SPUtils.getInstance();
        Robolectric.buildActivity(MainActivity.class).setup();
        until(() -> sp.getString("sp_map_api_key_value").equals("map-key-1")
                && sp.getString("key_qq_info").equals("qq-1") && sp.getString("key_cs_id").equals("corp-1")
                && sp.getString("key_cs_url").equals("https://work.example/kfid/1")
                && SPUtils.getInstance("sp_name_login").getString("key_user_nick_name").equals("新昵称"));

        backend.down = true;
        Robolectric.buildActivity(MainActivity.class).setup();
        // The default "x" makes each check pass only when an empty value was actually written, not
        // when the key is missing.
        until(() -> sp.getString("sp_map_api_key_value", "x").isEmpty() && sp.getString("key_qq_info", "x").isEmpty()
                && sp.getString("key_cs_id", "x").isEmpty() && sp.getString("key_cs_url", "x").isEmpty());
        assertEquals("新昵称", SPUtils.getInstance("sp_name_login").getString("key_user_nick_name"));
    }
}
