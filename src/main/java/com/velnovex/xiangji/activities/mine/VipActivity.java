/*
 * Shows three plans in a three-column grid and pays for the selected one through WeChat. pay is
 * the single entry point: it sends a visitor to log in and resumes on result 1003, checks that
 * WeChat is installed, posts the plan id with the common user fields, and turns the returned order
 * map into a PayReq. The loading dialog is shown from the request until either callback. The page
 * stays registered on EventBus from initData until onDestroy.
 */
package com.velnovex.xiangji.activities.mine;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cysator.xianji.R;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.velnovex.xiangji.App;
import com.velnovex.xiangji.activities.MainActivity;
import com.velnovex.xiangji.adapter.VipMenuAdapter;
import com.velnovex.xiangji.base.BaseActivity;
import com.velnovex.xiangji.databinding.ActivityVipBinding;
import com.velnovex.xiangji.event.WXPayEvent;
import com.velnovex.xiangji.http.OkHttpUtils;
import com.velnovex.xiangji.http.callback.Callback;
import com.velnovex.xiangji.model.resp.BaseDataResp;
import com.velnovex.xiangji.utlis.CommonUtil;
import com.velnovex.xiangji.widget.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Arrays;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 会员中心: the plans, WeChat Pay for the selected one with the order the server makes, and the VIP
 * agreement. The pay result does not come back from sendReq; a success arrives later as a
 * WXPayEvent and refreshes the profile.
 */
public class VipActivity extends BaseActivity<ActivityVipBinding> {
    /**
     * selIndex on this adapter is the plan that pay charges for.
     */
    public VipMenuAdapter adapter;
    public LoadingDialog loadingDialog;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, VipActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    public void initData() {
        // Registered here and unregistered in onDestroy, so the result reaches this page while the
        // user is away in WeChat.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        initStatusBar(R.color.main_color, false);
        binding.ivBack.setOnClickListener(v -> finish());
        adapter = new VipMenuAdapter();
        binding.rvMenu.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rvMenu.setAdapter(adapter);
        // The first strings of each entry are the ids that pay sends as menuId.
        adapter.setList(Arrays.asList(
                new VipMenuAdapter.VipMenu("1", "月度会员", "18", "30", false),
                new VipMenuAdapter.VipMenu("2", "年度会员", "68", "198", true),
                new VipMenuAdapter.VipMenu("3", "永久会员", "128", "398", false)));
        adapter.setOnItemClickListener((a, view, position) -> {
            // A tap only moves selIndex and redraws every cell; nothing is charged until the pay
            // button is pressed.
            adapter.selIndex = position;
            adapter.notifyDataSetChanged();
        });
        binding.tvVipAgreement.setOnClickListener(v -> UserAgreementActivity.start(this, UserAgreementActivity.TYPE.VIP_AGREEMENT));
        binding.btnPay.setOnClickListener(v -> pay());
    }

    /**
     * A visitor logs in first and comes back to pay. The server makes the order for the selected
     * plan; WeChat is then asked to pay it.
     */
    public final void pay() {
        // An empty stored uuid means no user is logged in.
        if (TextUtils.isEmpty(SPUtils.getInstance("sp_name_login").getString("key_user_uuid"))) {
            LoginActivity.startForResult(this);
            return;
        }
        if (!App.instance.wxApi.isWXAppInstalled()) {
            ToastUtils.showShort("您还没有安装微信");
            return;
        }
        // A new dialog is made on each call; onError and onResponse both dismiss it before doing
        // anything else.
        loadingDialog = new LoadingDialog(this, "请稍等..");
        loadingDialog.show();
        Map<String, String> params = CommonUtil.getCommonUserMap();
        // getItem(selIndex) needs selIndex to be a valid index into the three plans.
        params.put("menuId", adapter.getItem(adapter.selIndex).id);

        OkHttpUtils.post().url("https://api.example/8227/Weixin/wx_pay").params(params).build().execute(new Callback<BaseDataResp<Map<String, String>>>() {
            @Override
            public BaseDataResp<Map<String, String>> parseNetworkResponse(Response response, int id) throws Exception {
                // The body is parsed into a response whose data is a flat map of order fields, all
                // strings.
                return GsonUtils.fromJson(response.body().string(), new TypeToken<BaseDataResp<Map<String, String>>>() {
                }.getType());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                ToastUtils.showLong(e.getMessage());
            }

            @Override
            public void onResponse(BaseDataResp<Map<String, String>> response, int id) {
                loadingDialog.dismiss();
                // Any code other than 200 shows the server's message, and no payment starts.
                if (response.getCode() != 200) {
                    ToastUtils.showLong(response.getMessage());
                    return;
                }
                Map<String, String> order = response.getData();
                PayReq req = new PayReq();
                // Each PayReq field is copied from the order key of the same meaning; a missing
                // key leaves that field null.
                req.appId = order.get("appid");
                req.partnerId = order.get("partnerid");
                req.prepayId = order.get("prepayid");
                req.packageValue = order.get("package");
                req.nonceStr = order.get("noncestr");
                req.timeStamp = order.get("timestamp");
                req.sign = order.get("sign");
                App.instance.wxApi.sendReq(req);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from LoginActivity with a user: go on to pay.
        if (requestCode == 1003 && resultCode == RESULT_OK) {
            pay();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPay(WXPayEvent event) {
        ToastUtils.showShort("支付成功");
        // The server's profile carries the new VIP level; the refresh stores it and tells the Mine
        // page.
        MainActivity.updateUserInfo();
        // The page closes right after the profile refresh has been started.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here means no later pay event reaches a destroyed page.
        EventBus.getDefault().unregister(this);
    }
}
