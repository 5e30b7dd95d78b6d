/*
 * Shows an account and app-info screen whose login row reflects whether a user id is stored in the
 * "sp_name_login" preferences, and routes taps to login, logout, a version popup, account deletion
 * or the system app-details page. onResume re-reads that id into userUUid, and the login row's
 * click handler relies on it, so coming back from LoginActivity updates both the label and what
 * the row does. Deletion is a chain: deleteAccountConfirm, then deleteAccountFinalConfirm, then
 * deleteAccountRequest, each opened only from the previous dialog's ok button. Logout and a
 * successful deletion both clear the whole preference file, open LoginActivity and finish this
 * screen.
 */
package com.velnovex.xiangji.activities.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.cysator.xianji.R;
import com.velnovex.xiangji.base.BaseActivity;
import com.velnovex.xiangji.databinding.ActivityAboutUsBinding;
import com.velnovex.xiangji.http.OkHttpUtils;
import com.velnovex.xiangji.http.callback.Callback;
import com.velnovex.xiangji.model.resp.BaseDataResp;
import com.velnovex.xiangji.utlis.CommonUtil;
import com.velnovex.xiangji.widget.CenterDialog;
import com.velnovex.xiangji.widget.CommonPopupWindow;
import com.velnovex.xiangji.widget.LoadingDialog;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AboutUsActivity extends BaseActivity<ActivityAboutUsBinding> {
    /**
     * Cached user id; null or empty means logged out. It is refreshed on every onResume, not only
     * at creation.
     */
    public String userUUid;
    /**
     * Kept so showDialog can see whether its popup is still showing and not open a second one on
     * top.
     */
    public CommonPopupWindow commonPopupWindow;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AboutUsActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initData() {
        initStatusBar(R.color.home_bg_color, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading here rather than in initData picks up a login or logout done in another activity
        // once this screen is back in front; TextUtils.isEmpty treats a missing and an empty value
        // alike as logged out.
        userUUid = SPUtils.getInstance("sp_name_login").getString("key_user_uuid");
        if (TextUtils.isEmpty(userUUid)) {
            binding.tvLoginStatus.setText("登录账户");
        } else {
            binding.tvLoginStatus.setText("登出账户");
        }
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(v -> finish());
        // Branches on the field set in onResume, not on a fresh preference read.
        binding.llLogin.setOnClickListener(v -> {
            if (TextUtils.isEmpty(userUUid)) {
                LoginActivity.start(this);
            } else {
                logOut();
            }
        });
        binding.llVersionInfo.setOnClickListener(v -> showDialog());
        binding.llLogoff.setOnClickListener(view -> deleteAccountConfirm());
        binding.llPrivacyCancel.setOnClickListener(view -> startSetting());
    }

    public void showDialog() {
        // A repeated tap while the popup is up returns here; a dismissed popup is replaced by a
        // new one.
        if (null != commonPopupWindow) {
            if (commonPopupWindow.isShowing()) {
                return;
            }
        }
        commonPopupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_contact_us)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(new TipDialog())
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.PopInAnimal)
                .create();
        commonPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Fills the shared popup layout as a version notice: the exit button is hidden, and the info
     * line shows the version name from AppUtils.
     */
    public class TipDialog implements CommonPopupWindow.ViewInterface {
        @SuppressLint("SetTextI18n")
        @Override
        public void getChildView(View view, int layoutResId) {
            TextView titleText = view.findViewById(R.id.tv_title);
            TextView infoText = view.findViewById(R.id.tv_info);
            TextView knowView = view.findViewById(R.id.tv_i_know);
            View exitView = view.findViewById(R.id.tv_exit);
            exitView.setVisibility(View.GONE);
            titleText.setText("版本信息");
            knowView.setText("我知道了");
            infoText.setText("当前应用版本：v" + AppUtils.getAppVersionName());
            // Dismisses through the outer field, which refers to this popup because showDialog
            // assigns it before showing.
            view.findViewById(R.id.tv_i_know).setOnClickListener(view1 -> AboutUsActivity.this.commonPopupWindow.dismiss());
        }
    }

    /**
     * Confirms logout; only the ok button clears the entire login preference file, not just the
     * uuid key, then opens LoginActivity and closes this screen. The other button only closes the
     * dialog.
     */
    public final void logOut() {
        CenterDialog dialog = new CenterDialog(this, R.layout.dialog_show_tip,
                new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok}, false);
        dialog.setOnCenterClickListener((dialog1, view) -> {
            if (view.getId() == R.id.dialog_bt_ok) {
                SPUtils.getInstance("sp_name_login").clear();
                LoginActivity.start(mActivity);
                finish();
            }
        });
        dialog.show();
        dialog.setText(R.id.dialog_tv_text, "请确认是否退出登录");
    }

    /**
     * First of two confirmation dialogs for account deletion. Only the ok button moves on to
     * deleteAccountFinalConfirm; the other button just closes it.
     */
    public final void deleteAccountConfirm() {
        CenterDialog dialog = new CenterDialog(this, R.layout.dialog_show_tip,
                new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok}, false);
        dialog.setOnCenterClickListener((dialog1, view) -> {
            if (view.getId() == R.id.dialog_bt_ok) {
                deleteAccountFinalConfirm();
            }
        });
        dialog.show();
        dialog.setText(R.id.dialog_tv_title, "注销账户确认");
        dialog.setText(R.id.dialog_tv_text, "注销账户是不可恢复的操作，注销账户后您将无法通过此账号找回您添加或绑定的所有内容和信息，您已完成的交易将无法继续享受服务。确定注销吗?");
        dialog.setText(R.id.dialog_bt_dis, "我再想想");
        dialog.setText(R.id.dialog_bt_ok, "下一步");
    }

    /**
     * Last confirmation before the request. setCancelable(false) means back or an outside tap
     * can't dismiss it, only its buttons; the cancel button keeps the layout's own label.
     */
    public final void deleteAccountFinalConfirm() {
        CenterDialog dialog = new CenterDialog(this, R.layout.dialog_show_tip,
                new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok}, false);
        dialog.setOnCenterClickListener((dialog1, view) -> {
            if (view.getId() == R.id.dialog_bt_ok) {
                deleteAccountRequest();
            }
        });
        dialog.show();
        dialog.setCancelable(false);
        dialog.setText(R.id.dialog_tv_title, "注销账户确认");
        dialog.setText(R.id.dialog_tv_text, getResources().getString(R.string.title_sign_out));
        dialog.setText(R.id.dialog_bt_ok, "我已阅读并完全同意");
    }

    /**
     * Connectivity is checked first so no loading dialog opens when offline. The common user map
     * is sent as POST form params, and the loading dialog is dismissed on both the error and the
     * response path.
     */
    public final void deleteAccountRequest() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("网络中断,请检查网络");
            return;
        }
        LoadingDialog loadingDialog = new LoadingDialog(this, "请稍等..");
        loadingDialog.show();
        Map<String, String> params = CommonUtil.getCommonUserMap();

        OkHttpUtils.post()
                .url("https://service.example/8227/Weixin/delete_user")
                .params(params)
                .build()
                .execute(new Callback<BaseDataResp<String>>() {
                    @Override
                    public BaseDataResp<String> parseNetworkResponse(Response response, int id) throws Exception {
                        // The body is read as a string and parsed by Gson; the anonymous TypeToken
                        // keeps the String type argument of BaseDataResp for parsing.
                        String jsonStr = response.body().string();
                        return GsonUtils.fromJson(jsonStr, new TypeToken<BaseDataResp<String>>() {
                        }.getType());
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                        // Transport failures show the exception's message; the user stays logged
                        // in.
                        ToastUtils.showLong(e.getMessage());
                    }

                    @Override
                    public void onResponse(BaseDataResp<String> response, int id) {
                        // Only code 200 means the account is gone. It is then handled like a
                        // logout: local login data is cleared and the user is sent to LoginActivity.
                        loadingDialog.dismiss();
                        // Any other code shows the server's message and leaves the account and
                        // login data in place.
                        if (response.getCode() != 200) {
                            ToastUtils.showLong(response.getMessage());
                            return;
                        }
                        SPUtils.getInstance("sp_name_login").clear();
                        LoginActivity.start(mActivity);
                        finish();
                    }
                });
    }

    public final void startSetting() {
        // Opens the system details page for this app's own package, built from a "package" URI.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
