/*
 * Shows one of three agreement pages in a WebView under a matching title. start passes a TYPE as a
 * serializable extra, initData maps it to the url and title fields, and initView reads those
 * fields, so it needs initData to have run first. Back steps through the WebView's history before
 * leaving the screen, and a progress bar follows page loading.
 */
package com.velnovex.xiangji.activities.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cysator.xianji.R;
import com.velnovex.xiangji.base.BaseActivity;
import com.velnovex.xiangji.databinding.ActivityUserAgreementBinding;
import com.velnovex.xiangji.utlis.StatusBarUtils;

public class UserAgreementActivity extends BaseActivity<ActivityUserAgreementBinding> {
    public String url;
    public String title;

    /**
     * Each constant selects one page and title in initData.
     */
    public enum TYPE {
        USER_AGREEMENT, PRIVACY_POLICY, VIP_AGREEMENT
    }

    public static void start(Activity activity, TYPE type) {
        Intent intent = new Intent(activity, UserAgreementActivity.class);
        intent.putExtra("intentUserAgreementType", type);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    public void initData() {
        // The enum comes back from the extra through Java serialization, so the cast matches what
        // start wrote.
        TYPE type = (TYPE) getIntent().getSerializableExtra("intentUserAgreementType");
        switch (type) {
            case USER_AGREEMENT:
                url = "https://www.company.example/yonghu";
                title = "用户协议";
                break;
            case PRIVACY_POLICY:
                url = "https://www.company.example/xianji";
                title = "隐私政策";
                break;
            case VIP_AGREEMENT:
                url = "https://company.example/huiyuan";
                title = "会员协议";
                break;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        StatusBarUtils.setLightStatusBar(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        // With a translucent status bar the content starts under it; this placeholder is sized to
        // the status bar height and pushes the header below it.
        ViewGroup.LayoutParams lp = binding.llPlaceholder.getLayoutParams();
        lp.height = StatusBarUtils.getStatusBarHeight(this);
        binding.llPlaceholder.setLayoutParams(lp);

        binding.tvTitle.setText(title);
        binding.ivBack.setOnClickListener(v -> onBackPressed());
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDefaultTextEncodingName("utf-8");
        binding.webView.getSettings().setSupportZoom(true);
        binding.webView.getSettings().setBuiltInZoomControls(true);
        // Pinch zoom stays on while the on-screen zoom buttons are hidden.
        binding.webView.getSettings().setDisplayZoomControls(false);
        binding.webView.setWebChromeClient(new MyWebChromeClient());
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false makes the WebView load every clicked link itself instead of
                // handing it to another app.
                return false;
            }
        });
        binding.webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Both the back icon and the system back button come here, so each press goes one page
        // back until there is no history left.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before super.onDestroy runs.
        binding.webView.destroy();
        super.onDestroy();
    }

    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar hides; any lower value shows it again and updates it, so a later page
            // load inside the WebView brings the bar back.
            if (newProgress == 100) {
                binding.progress.setVisibility(View.GONE);
            } else {
                if (binding.progress.getVisibility() == View.GONE) {
                    binding.progress.setVisibility(View.VISIBLE);
                }
                binding.progress.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
