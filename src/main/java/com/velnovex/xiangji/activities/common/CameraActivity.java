/*
 * Hosts the camera screens in a navigation host whose destinations are switched from the bottom
 * navigation view.
 */
package com.velnovex.xiangji.activities.common;

import android.app.Activity;
import android.content.Intent;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.blankj.utilcode.util.SPUtils;
import com.velnovex.xiangji.base.BaseActivity;
import com.velnovex.xiangji.databinding.ActivityCameraBinding;
import com.velnovex.xiangji.utlis.MapUtil;
import com.velnovex.xiangji.utlis.StatusBarUtils;

public class CameraActivity extends BaseActivity<ActivityCameraBinding> {
    public NavController navController;

    /**
     * 跳转页面
     *
     * @param activity 上一个页面
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CameraActivity.class);
        activity.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return com.cysator.xianji.R.layout.activity_camera;
    }

    @Override
    public void initData() {
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setLightStatusBar(mActivity, true);
        // The stored selected-watermark id is reset to 0 whenever initData runs, so opening the
        // camera does not reuse the earlier choice.
        SPUtils.getInstance().put("sp_sel_watermark_template", 0L);
    }

    @Override
    public void initView() {
        navController = Navigation.findNavController(this, com.cysator.xianji.R.id.nav_host_fragment_camera);
        NavigationUI.setupWithNavController(binding.navView, navController);


        //初始化地图工具
        MapUtil.getInstance();
    }

}
