/*
 * Sets up process-wide state at startup. It stores itself in the static instance field that the
 * WeChat entry activities read, turns logging off and routes crash reports to a file directory. It
 * then creates and registers the IWXAPI. MapUtil is initialized here only once the agreement flag
 * that SplashActivity stores is true.
 */
package com.velnovex.xiangji;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;

import com.blankj.utilcode.util.CrashUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velnovex.xiangji.utlis.BaseUtils;
import com.velnovex.xiangji.utlis.MapUtil;

public class App extends Application {


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        BaseUtils.init(this.getApplicationContext());
        LogUtils.getConfig()
                .setLogHeadSwitch(false)
                .setBorderSwitch(false)
                .setLogSwitch(false);
        // Crash logs go under the app's external downloads directory.
        CrashUtils.init(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS));
        regToWx();
        if (SPUtils.getInstance().getBoolean("key_is_agree_user_agreement")) {

            MapUtil.getInstance();
        }

    }


    public IWXAPI wxApi;

    /**
     * Set first thing in onCreate; any read before Application.onCreate runs sees null.
     */
    public static App instance;


    public final void regToWx() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // The receiver registers the app id again whenever WeChat sends its refresh broadcast.
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                wxApi.registerApp("YOUR_WECHAT_APP_ID");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }
}
