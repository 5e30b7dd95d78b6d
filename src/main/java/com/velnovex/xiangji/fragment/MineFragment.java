/*
 * Drives the profile page. Each time it resumes, and whenever a UserInfoUpdate event arrives, it
 * rebuilds the header from the login values kept in the sp_name_login preferences. Menu rows open
 * the membership, works, agreement, about and login screens. The contact row shows a centered
 * popup whose confirm button starts a WeChat customer service chat. Event delivery depends on the
 * EventBus registration that spans onCreate to onDestroy.
 */
package com.velnovex.xiangji.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.cysator.xianji.R;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.velnovex.xiangji.App;
import com.velnovex.xiangji.activities.common.AlbumActivity;
import com.velnovex.xiangji.activities.mine.AboutUsActivity;
import com.velnovex.xiangji.activities.mine.LoginActivity;
import com.velnovex.xiangji.activities.mine.UserAgreementActivity;
import com.velnovex.xiangji.activities.mine.VipActivity;
import com.velnovex.xiangji.base.BaseFragment;
import com.velnovex.xiangji.databinding.FragmentMineBinding;
import com.velnovex.xiangji.event.UserInfoUpdate;
import com.velnovex.xiangji.utlis.StatusBarUtils;
import com.velnovex.xiangji.widget.CommonPopupWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的界面
 */
public class MineFragment extends BaseFragment<FragmentMineBinding> {

    /**
     * The popup currently or last shown; showDialog checks it to avoid stacking a second one, and
     * the popup's buttons dismiss through it.
     */
    private CommonPopupWindow commonPopupWindow;

    @Override
    public void initData() {
        ViewGroup.LayoutParams layoutParams = binding.llPlaceholder.getLayoutParams();
        layoutParams.height = StatusBarUtils.getStatusBarHeight(getContext());
        binding.llPlaceholder.setLayoutParams(layoutParams);
    }

    @Override
    public void initView() {
        // Both taps open login, but updateUI disables these two views once a user id is stored, so
        // they respond only while logged out.
        binding.ivAvatar.setOnClickListener(v-> LoginActivity.start(getActivity()));
        binding.tvUsername.setOnClickListener(v-> LoginActivity.start(getActivity()));

        //会员中心
        binding.llMemberCenter.setOnClickListener(v-> VipActivity.start(getActivity()));
        //我的作品
        binding.llWorks.setOnClickListener(v-> AlbumActivity.start(mActivity));

        //联系我们
        binding.llConnectUs.setOnClickListener(v->showDialog());

        //隐私政策
        binding.llPrivacy.setOnClickListener(v-> UserAgreementActivity.start(mActivity, UserAgreementActivity.TYPE.PRIVACY_POLICY));
        //用户协议
        binding.llUserAgreement.setOnClickListener(v-> UserAgreementActivity.start(mActivity, UserAgreementActivity.TYPE.USER_AGREEMENT));
        //关于我们
        binding.llAboutUs.setOnClickListener(v-> AboutUsActivity.start(mActivity));
        //ICP备案
        binding.llIcpInfo.setOnClickListener(v->openBrowser("https://beian.miit.gov.cn/#/home"));
    }

    private void openBrowser(String url) {
        // FLAG_ACTIVITY_NEW_TASK opens the browser in its own task; if no app handles ACTION_VIEW
        // for the address, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here shows any stored login values that changed while another screen was in
        // front.
        updateUI();
    }

    private void updateUI() {
        SPUtils spUtils = SPUtils.getInstance("sp_name_login");
        String uuid = spUtils.getString("key_user_uuid");
        // An empty or missing user id means logged out; the views are re-enabled because an
        // earlier logged-in pass may have disabled them.
        if (TextUtils.isEmpty(uuid)) {//用户未登录
            binding.tvUsername.setEnabled(true);
            binding.ivAvatar.setEnabled(true);

            binding.tvUsername.setText("未登录游客");
            binding.ivAvatar.setImageResource(R.mipmap.ic_default_avatar);
            binding.tvVipInfo.setText("(非会员)");
            binding.ivVipStatus.setVisibility(View.INVISIBLE);
            binding.tvVipTime.setText("您还未开通会员");
        } else {//用户已登录
            binding.tvUsername.setEnabled(false);
            binding.ivAvatar.setEnabled(false);

            String nickname = spUtils.getString("key_user_nick_name");
            String avatar = spUtils.getString("key_user_head_img");
            binding.tvUsername.setText(nickname);
            Glide.with(this).load(avatar).into(binding.ivAvatar);

            int vipLevel = spUtils.getInt("key_user_vip_level");
            String vipTimeLeft = spUtils.getString("key_user_vip_time_left");
            // Levels -1 and 0 both show the non-member text. Any other level shows the member text
            // with the stored remaining time, so "7天" becomes 您的会员7天后过期.
            if (vipLevel == -1 || vipLevel == 0) {
                binding.tvVipInfo.setText("(非会员)");
                binding.tvVipTime.setText("您还未开通会员");
            } else {
                binding.tvVipInfo.setText("(会员)");
                binding.tvVipTime.setText(String.format("您的会员%s后过期", vipTimeLeft));
            }
            // The icon is set separately and shows only for levels above zero: a level of 3 shows
            // it, while 0 or -1 hide it.
            binding.ivVipStatus.setVisibility(vipLevel > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    //收到用户登录注册信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdate(UserInfoUpdate userInfoUpdate){
        // Runs on the main thread because it touches views.
        updateUI();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here so UserInfoUpdate refreshes the page while it is showing.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in onCreate, so the bus stops delivering
        // to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    public void showDialog(){
        // A tap while the popup is still showing does nothing, so only one popup exists at a time.
        if(commonPopupWindow != null && commonPopupWindow.isShowing()){
            return;
        }
        commonPopupWindow = new CommonPopupWindow.Builder(mActivity)
                .setView(R.layout.popup_contact_us)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(new ConnectUsDialog())
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.PopInAnimal)
                .create();
        // Anchored to the activity's decor view and centered with no offset.
        commonPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * 联系我们 dialog层
     */
    public class ConnectUsDialog implements CommonPopupWindow.ViewInterface{

        @Override
        public void getChildView(View view, int layoutResId) {
            TextView tv_i_know = view.findViewById(R.id.tv_i_know);
            // The listeners read commonPopupWindow when tapped, by which time showDialog has
            // assigned the window being shown.
            tv_i_know.setOnClickListener(v->{
                openCustomerService();
                commonPopupWindow.dismiss();
            });
            TextView tv_exit = view.findViewById(R.id.tv_exit);
            tv_exit.setOnClickListener(v->commonPopupWindow.dismiss());
        }

    }

    private void openCustomerService(){
        // Customer service id and url come from the default preference file; an absent key reads
        // as an empty string, which selects the built-in value below.
        StringBuilder stringBuilderId=new StringBuilder(SPUtils.getInstance().getString("key_cs_id"));
        StringBuilder stringBuilderUrl=new StringBuilder(SPUtils.getInstance().getString("key_cs_url"));

        LogUtils.w(">>>>>>ssss1"+stringBuilderId);
        LogUtils.w(">>>>>>ssss2"+stringBuilderUrl);

        String corpid, url;
        if (!TextUtils.isEmpty(stringBuilderId)) {
            LogUtils.w("value>>>id:" + stringBuilderId.toString());
            corpid = stringBuilderId.toString();
        } else {
            corpid = "YOUR_WECOM_CORP_ID";//corpid注意更换
        }

        if (!TextUtils.isEmpty(stringBuilderUrl)) {
            LogUtils.w("value>>>url:" + stringBuilderUrl.toString());
            url = stringBuilderUrl.toString();
        } else {
            url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID";//url注意更换
        }

        // Both fields are set before sendReq hands the request to the WeChat API object held by
        // App.
        IWXAPI wxapi = App.instance.wxApi;
        WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
        req.corpId = corpid;//企业ID
        req.url = url;//客服URL
        wxapi.sendReq(req);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }
}
