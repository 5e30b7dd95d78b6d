/*
 * Hosts the bottom navigation and the camera button. At view setup it starts four kinds of
 * background requests whose results land in shared preferences: the user profile, a QQ info value,
 * two customer-service values and a map API key. Each settings request builds a getValue URL from
 * a package and key, parses the body as BaseDataResp and stores its data as a string; on a network
 * error it stores an empty string instead. The profile request updates or clears sp_name_login,
 * then posts UserInfoUpdate. Leaving by back needs a second press within two seconds.
 */
package com.velnovex.xiangji.activities;

import android.app.Activity;
import android.content.Intent;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.cysator.xianji.R;
import com.velnovex.xiangji.activities.common.CameraActivity;
import com.velnovex.xiangji.base.BaseActivity;
import com.velnovex.xiangji.databinding.ActivityMainBinding;
import com.velnovex.xiangji.event.UserInfoUpdate;
import com.velnovex.xiangji.http.OkHttpUtils;
import com.velnovex.xiangji.http.callback.Callback;
import com.velnovex.xiangji.model.WatermarkManage;
import com.velnovex.xiangji.model.resp.BaseDataResp;
import com.velnovex.xiangji.model.resp.UserLoginResp;
import com.velnovex.xiangji.utlis.CommonUtil;
import com.velnovex.xiangji.utlis.MapUtil;
import com.velnovex.xiangji.utlis.StatusBarUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity<ActivityMainBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    public static void start(Activity act) {
        act.startActivity(new Intent(act, MainActivity.class));
    }


    @Override
    public void initData() {


        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setLightStatusBar(mActivity, true);
        // Resets the selected watermark template to 0 each time initData runs.
        SPUtils.getInstance().put("sp_sel_watermark_template", 0L);

    }

    public NavController navController;


    @Override
    public void initView() {

        // The nav host fragment must exist in the layout under this id before this runs; the
        // controller then drives tab selection in navView.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main);

        NavigationUI.setupWithNavController(binding.navView, navController);


        // These calls are asynchronous and unordered; none waits for another's result.
        updateUserInfo();

        getQQUrl();

        getCsInfo();

        getMapKeyValue();

        binding.fabBtn.setOnClickListener(v -> CameraActivity.start(mActivity));
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only on first start.
        WatermarkManage.initWatermarkTemp();
    }

    public final void getQQUrl() {
        String apiPath = String.format("https://api.example/8195/settings/getValue?pkg=%s&key=%s", "com.cysator.common", "qqInfoKey");

        OkHttpUtils.get().url(apiPath).build().execute(new Callback<BaseDataResp>() {
            @Override
            public BaseDataResp parseNetworkResponse(Response response, int id) throws Exception {
                return GsonUtils.fromJson(response.body().string(), new TypeToken<BaseDataResp>() {
                }.getType());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                SPUtils.getInstance().put("key_qq_info", "");
            }

            @Override
            public void onResponse(BaseDataResp response, int id) {
                // Relies on the data field holding a JSON string, which Gson's untyped mapping of
                // the raw BaseDataResp turns into a String.
                String qqUrl = (String) response.getData();
                SPUtils.getInstance().put("key_qq_info", qqUrl);
            }


        });
    }


    /**
     * Time of the last first back press in milliseconds. Starting at 0, the first press always
     * shows the toast. With a press at 10000, a press at 11500 is 1500 ms later and exits, but one
     * at 12500 is 2500 ms later and shows the toast again.
     */
    public long mTime = 0;

    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - mTime > 2000) {
            ToastUtils.showShort("再按一次退出应用");
            mTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Static, so it needs no activity instance; its params come from
     * CommonUtil.getCommonUserMapNoDevice.
     */
    public static void updateUserInfo() {
        OkHttpUtils.post().url("https://api.example/8227/Weixin/user_getInfo").params(CommonUtil.getCommonUserMapNoDevice()).build().execute(new Callback<BaseDataResp<UserLoginResp>>() {
            @Override
            public BaseDataResp<UserLoginResp> parseNetworkResponse(Response response, int id) throws Exception {
                return GsonUtils.fromJson(response.body().string(), new TypeToken<BaseDataResp<UserLoginResp>>() {
                }.getType());
            }

            // Network errors leave the stored profile as it is and post no UserInfoUpdate.
            @Override
            public void onError(Call call, Exception e, int id) {

            }


            @Override
            public void onResponse(BaseDataResp<UserLoginResp> response, int id) {
                if (response.getCode() == 200) {
                    SPUtils spUtils = SPUtils.getInstance("sp_name_login");
                    spUtils.put("key_user_nick_name", response.getData().getNickname());
                    spUtils.put("key_user_head_img", response.getData().getHeadimgurl());
                    spUtils.put("key_user_uuid", response.getData().getUserUUID());
                    spUtils.put("key_user_vip_level", response.getData().getVip_level());
                    spUtils.put("key_user_vip_time_left", response.getData().getTime_left());

                } else {
                    // Any non-200 reply removes every key in the login file.
                    SPUtils.getInstance("sp_name_login").clear();
                }
                // Posted after a success and after a non-200 reply alike, so listeners must read
                // the preferences to tell the two apart.
                EventBus.getDefault().post(new UserInfoUpdate());

            }
        });
    }


    /**
     * Both requests use the same package and run independently; they may finish in either order,
     * and each writes only its own key.
     */
    public final void getCsInfo() {
        String apiPathId = String.format("https://api.example/8195/settings/getValue?pkg=%s&key=%s", "com.cysator.csinfo", "corpId");
        String apiPathUrl = String.format("https://api.example/8195/settings/getValue?pkg=%s&key=%s", "com.cysator.csinfo", "corpUrl");

        OkHttpUtils.get().url(apiPathId).build().execute(new Callback<BaseDataResp>() {
            @Override
            public BaseDataResp parseNetworkResponse(Response response, int id) throws Exception {
                return GsonUtils.fromJson(response.body().string(), new TypeToken<BaseDataResp>() {
                }.getType());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                SPUtils.getInstance().put("key_cs_id", "");
            }

            @Override
            public void onResponse(BaseDataResp response, int id) {
                String corpId = (String) response.getData();
                LogUtils.w(">>>>>getCsId" + corpId);
                SPUtils.getInstance().put("key_cs_id", corpId);
            }


        });

        OkHttpUtils.get().url(apiPathUrl).build().execute(new Callback<BaseDataResp>() {
            @Override
            public BaseDataResp parseNetworkResponse(Response response, int id) throws Exception {
                return GsonUtils.fromJson(response.body().string(), new TypeToken<BaseDataResp>() {
                }.getType());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                SPUtils.getInstance().put("key_cs_url", "");
            }

            @Override
            public void onResponse(BaseDataResp response, int id) {
                String corpUrl = (String) response.getData();
                LogUtils.w(">>>>>getCsUrl" + corpUrl);
                SPUtils.getInstance().put("key_cs_url", corpUrl);
            }


        });
    }

    public final void getMapKeyValue() {
        // Unlike the other lookups, the package here is the app's own package name.
        String apiPath = String.format("https://api.example/8195/settings/getValue?pkg=%s&key=%s", AppUtils.getAppPackageName(), "mapApiKey");

        OkHttpUtils.get().url(apiPath).build().execute(new Callback<BaseDataResp>() {
            @Override
            public BaseDataResp parseNetworkResponse(Response response, int id) throws Exception {
                return GsonUtils.fromJson(response.body().string(), new TypeToken<BaseDataResp>() {
                }.getType());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                SPUtils.getInstance().put("sp_map_api_key_value", "");
            }

            @Override
            public void onResponse(BaseDataResp response, int id) {
                String keyValue = (String) response.getData();
                SPUtils.getInstance().put("sp_map_api_key_value", keyValue);
                // Runs only after the key has been written to preferences.
                MapUtil.getInstance();

            }


        });
    }
}
