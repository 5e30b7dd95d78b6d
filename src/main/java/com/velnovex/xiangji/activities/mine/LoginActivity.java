/*
 * Runs a WeChat login: the login button checks that WeChat is installed, the network is up and the
 * agreement box is ticked, then sends a SendAuth request through App.instance.wxApi. The result
 * does not come back through this call; the screen registers with EventBus in initData and
 * unregisters in onDestroy, and a WXLoginEvent posted elsewhere reaches onWxLoginSuccess. That
 * handler sets RESULT_OK, finishes, and opens VipActivity only if the intent extra written by
 * start(Activity, boolean) was true.
 */
package com.velnovex.xiangji.activities.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cysator.xianji.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.velnovex.xiangji.App;
import com.velnovex.xiangji.base.BaseActivity;
import com.velnovex.xiangji.databinding.ActivityLoginBinding;
import com.velnovex.xiangji.event.WXLoginEvent;
import com.velnovex.xiangji.widget.CommonPopupWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity<ActivityLoginBinding> {
    /**
     * Stays false for start(Activity) and startForResult, which put no extra, so only the
     * two-argument start can lead to VipActivity.
     */
    public boolean isGoVipPage = false;
    public CommonPopupWindow commonPopupWindow;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    public static void start(Activity activity, boolean isGoVipPage) {
        Intent intent = new Intent(activity, LoginActivity.class);
        // Carries the caller's isGoVipPage. initView reads it back to decide whether VipActivity
        // opens after login.
        intent.putExtra("intentGoVipPage", isGoVipPage);
        activity.startActivity(intent);
    }

    /**
     * The caller's onActivityResult gets RESULT_OK when onWxLoginSuccess runs; backing out gives
     * no result set here.
     */
    public static void startForResult(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivityForResult(intent, 1003);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {
        // Paired with unregister in onDestroy, so login events stop reaching this screen once it
        // is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        initStatusBar(R.color.main_color, false);
        binding.ivBack.setOnClickListener(view -> finish());
        isGoVipPage = getIntent().getBooleanExtra("intentGoVipPage", false);
        // Tapping the first privacy text toggles the checkbox, so the text acts as its label.
        binding.tvPrivacy1.setOnClickListener(view -> binding.cbAgree.setChecked(!binding.cbAgree.isChecked()));
        binding.btnPrivacy2.setOnClickListener(view -> UserAgreementActivity.start(mActivity, UserAgreementActivity.TYPE.USER_AGREEMENT));
        binding.btnPrivacy4.setOnClickListener(view -> UserAgreementActivity.start(mActivity, UserAgreementActivity.TYPE.PRIVACY_POLICY));
        binding.btnLogin.setOnClickListener(view -> onWxLogin());
    }

    public final void onWxLogin() {
        // Checks run in order: WeChat installed, network, agreement. The first to fail shows its
        // message or popup and stops; nothing is sent.
        if (!App.instance.wxApi.isWXAppInstalled()) {
            ToastUtils.showShort("您还没有安装微信");
            return;
        }
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("网络中断,请检查网络");
            return;
        }
        if (!binding.cbAgree.isChecked()) {
            showPrivacyTipPopup();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // The snsapi_userinfo scope asks WeChat for authorization that includes the user's
        // profile, not just a silent login.
        req.scope = "snsapi_userinfo";
        App.instance.wxApi.sendReq(req);
    }

    /**
     * 未勾选协议时弹窗(尚未同意协议并授权登录)
     */
    public final void showPrivacyTipPopup() {
        // Same guard as the version popup: a showing popup blocks a new one.
        if (null != commonPopupWindow) {
            if (commonPopupWindow.isShowing()) {
                return;
            }
        }
        commonPopupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_login_tip)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(new PrivacyTipPopup())
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.PopInAnimal)
                .create();
        commonPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Cancel only dismisses. Agree ticks the checkbox and dismisses but does not start login; the
     * user must tap the login button again.
     */
    public class PrivacyTipPopup implements CommonPopupWindow.ViewInterface {
        @Override
        public void getChildView(View view, int layoutResId) {
            view.findViewById(R.id.tv_cancel).setOnClickListener(view1 -> commonPopupWindow.dismiss());
            view.findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.cbAgree.setChecked(true);
                    commonPopupWindow.dismiss();
                }
            });
        }
    }

    /**
     * Delivered on the main thread, so it can set the result, finish and start another activity
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxLoginSuccess(WXLoginEvent event) {
        setResult(RESULT_OK);
        finish();
        if (isGoVipPage) {
            VipActivity.start(mActivity);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
