/*
 * Shows a full-screen launch screen and decides how to continue. If the stored agreement flag is
 * not true, an agreement dialog asks for consent; otherwise MainActivity opens after 1.5 seconds.
 * Accepting stores the flag and starts the same delayed jump, while declining stores false and
 * closes the screen. The dialog's text links open the user agreement and privacy policy pages. The
 * delayed jump is kept in a field so onStop can cancel it.
 */
package com.velnovex.xiangji.activities;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.blankj.utilcode.util.SPUtils;
import com.cysator.xianji.R;
import com.velnovex.xiangji.activities.mine.UserAgreementActivity;
import com.velnovex.xiangji.widget.CenterDialog;

public class SplashActivity extends AppCompatActivity {

    public FrameLayout flSplashAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // API 30 and above hide the system bars through the insets controller; older versions
        // reach the same immersive full screen with the deprecated system UI flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            final WindowInsetsControllerCompat windowInsetsController =
                    WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
            if (windowInsetsController != null) {
                windowInsetsController.hide(WindowInsetsCompat.Type.statusBars() | WindowInsetsCompat.Type.navigationBars());
                // The bars reappear briefly on a swipe and then hide again.
                windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        }else{
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }


        setContentView(R.layout.activity_splash);
        flSplashAd = findViewById(R.id.fl_ad);

        // getBoolean returns false when the key is missing, so a first launch always shows the
        // dialog.
        if (!SPUtils.getInstance().getBoolean("key_is_agree_user_agreement")) {
            showUserAgreeDialog();
        } else {
            toMain(1500);
        }

    }


    public final void showUserAgreeDialog() {
        int[] ids = {R.id.disagree, R.id.agree};
        // The listener below receives clicks only on the two views whose ids are in this array.
        CenterDialog dialog = new CenterDialog(SplashActivity.this, R.layout.dialog_agreement,
                ids, false);
        dialog.setOnCenterClickListener((dialog1, view) -> {
            int id = view.getId();

            if (id == R.id.agree) {
                SPUtils.getInstance().put("key_is_agree_user_agreement", true);
                toMain(1500);
            } else if (id == R.id.disagree) {
                SPUtils.getInstance().put("key_is_agree_user_agreement", false);
                finish();
            }
        });
        // Shown before its views are looked up, so that findViewById below finds tv_content_2 in
        // the inflated layout.
        dialog.show();

        TextView textView2 = dialog.findViewById(R.id.tv_content_2);
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append("您可以查看完整版的《用户协议》和《隐私政策》");
        //设置点击事件
        ClickableSpan clickableSpan = new ClickableSpan() {
            //点击事件触发
            @Override
            public void onClick(View widget) {
                UserAgreementActivity.start(SplashActivity.this, UserAgreementActivity.TYPE.PRIVACY_POLICY);

            }
        };
        //设置点击事件
        ClickableSpan clickableUSpan = new ClickableSpan() {
            //点击事件触发
            @Override
            public void onClick(View widget) {
                UserAgreementActivity.start(SplashActivity.this, UserAgreementActivity.TYPE.USER_AGREEMENT);

            }
        };
        // Offsets index into the text appended above, with the end index exclusive. Range 16–22
        // is 《隐私政策》 and range 9–15 is 《用户协议》. Any change to that text needs new offsets here and
        // in the color spans below.
        spannable.setSpan(clickableSpan, 16, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(clickableUSpan, 9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView2.setText(spannable);

        //设置文字颜色
        ForegroundColorSpan colorSpanPrivacy = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.main_color));
        ForegroundColorSpan colorSpanUser = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.main_color));
        spannable.setSpan(colorSpanPrivacy, 16, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(colorSpanUser, 9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //让链接可点击，再设置文本
        textView2.setMovementMethod(LinkMovementMethod.getInstance());
        textView2.setText(spannable);

        // A transparent highlight keeps a tapped link from flashing a background color.
        textView2.setHighlightColor(Color.TRANSPARENT);
        // Back presses and outside touches cannot dismiss the dialog, so the user must choose
        // agree or disagree.
        dialog.setCancelable(false);
    }


    /**
     * Holds the last scheduled jump so onStop can remove it; it stays null until toMain runs.
     */
    public Runnable runnable;

    public final void toMain(long delay) {
        // Posted on the ad container's handler; with a delay of 1500, MainActivity opens about 1.5
        // seconds later.
        flSplashAd.postDelayed(runnable = () -> {
            MainActivity.start(this);
            finish();
        }, delay);
    }


    @Override
    public void onStop() {
        super.onStop();
        // If a jump was scheduled, leaving the foreground removes it and closes the splash screen,
        // so MainActivity is not started from the background.
        if (runnable != null) {
            flSplashAd.removeCallbacks(runnable);
            finish();


        }
    }
}
