/*
 * Reads the login store to tell members and logged-in users apart, and keeps one flag per feature
 * in the default store for the free trial. A caller checks isNotVip and then the feature's isUse
 * flag. When the trial is spent it shows the dialog, using isShowLike to avoid a second one.
 * Otherwise it calls the matching setSpIs method after the use. The dialog is held in a static
 * field that only its dismiss listener clears.
 */
package com.velnovex.xiangji.utlis;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.cysator.xianji.R;
import com.velnovex.xiangji.activities.mine.VipActivity;
import com.velnovex.xiangji.widget.CenterDialog;

/**
 * Membership and the free trial. A member has a stored VIP level above 0. Everyone else gets one
 * free use of each feature; the use is recorded in the app's default SharedPreferences, so logging
 * out (which clears the login store) does not give it back.
 */
public class VipUtils {

    /**
     * Name of the separate SharedPreferences file that holds the session values read by isNotVip
     * and isNotLogin.
     */
    private static final String SP_LOGIN = "sp_name_login";

    /**
     * Each key holds true once its feature's free use is spent, and these keys live in the default
     * file, not under SP_LOGIN.
     */
    private static final String SP_IS_USE_CAMERA = "sp_is_use_camera";
    private static final String SP_IS_USE_RECORDING = "sp_is_use_recording";
    private static final String SP_IS_USE_PIC_SPLICING = "sp_is_use_pic_splicing";
    private static final String SP_IS_USE_EDIT_PIC = "sp_is_use_edit_pic";
    private static final String SP_IS_USE_PIC_CUT = "sp_is_use_pic_cut";
    private static final String SP_IS_USE_CREATE_CODE = "sp_is_use_create_code";

    /**
     * The VIP dialog on screen, or null. It is static, so it outlives the activity that showed it
     * until it is dismissed.
     */
    private static CenterDialog vipDialog;

    public static boolean isNotVip(Activity activity) {
        // A missing level and a level of 0 both count as not a member, because the check is <= 0.
        return SPUtils.getInstance(SP_LOGIN).getInt("key_user_vip_level") <= 0;
    }

    public static boolean isNotLogin(Activity activity) {
        // Logged in means a non-empty stored uuid, and a missing key reads as empty.
        return TextUtils.isEmpty(SPUtils.getInstance(SP_LOGIN).getString("key_user_uuid"));
    }

    /**
     * Offers membership; the confirm button opens the VIP centre.
     */
    public static void showVipDialog(Activity activity) {
        // false means a touch outside does not close it, so only the two buttons do, each
        // dismissing through CenterDialog.
        CenterDialog dialog = new CenterDialog(activity, R.layout.dialog_show_tip,
                new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok}, false);
        dialog.setOnCenterClickListener((centerDialog, view) -> {
            if (view.getId() == R.id.dialog_bt_ok) {
                VipActivity.start(activity);
            }
        });
        // Clearing the field here is what makes isShowLike turn false again, whether a button or
        // the back key closed the dialog.
        dialog.setOnDismissListener(d -> vipDialog = null);
        dialog.show();
        // The texts can be set after show because the constructor already set the layout.
        dialog.setText(R.id.dialog_tv_title, "开通会员");
        dialog.setText(R.id.dialog_tv_text, "免费试用次数已用完，开通VIP即可无限使用");
        dialog.setText(R.id.dialog_bt_dis, "暂不开通");
        dialog.setText(R.id.dialog_bt_ok, "立即开通");
        vipDialog = dialog;
    }

    /**
     * Whether a VIP dialog is already on screen, so another is not stacked on it.
     */
    public static boolean isShowLike(Activity activity) {
        return vipDialog != null && vipDialog.isShowing();
    }

    public static boolean isUseCamera() {
        // An absent key reads as false, so a feature that was never recorded still has its free
        // use.
        return SPUtils.getInstance().getBoolean(SP_IS_USE_CAMERA);
    }

    public static void setSpIsUseCamera() {
        // Nothing here ever sets the flag back to false.
        SPUtils.getInstance().put(SP_IS_USE_CAMERA, true);
    }

    public static boolean isUseRecording() {
        return SPUtils.getInstance().getBoolean(SP_IS_USE_RECORDING);
    }

    public static void setSpIsUseRecording() {
        SPUtils.getInstance().put(SP_IS_USE_RECORDING, true);
    }

    public static boolean isUsePicSplicing() {
        return SPUtils.getInstance().getBoolean(SP_IS_USE_PIC_SPLICING);
    }

    public static void setSpIsUsePicSplicing() {
        SPUtils.getInstance().put(SP_IS_USE_PIC_SPLICING, true);
    }

    public static boolean isUseEditPic() {
        return SPUtils.getInstance().getBoolean(SP_IS_USE_EDIT_PIC);
    }

    public static void setSpIsUseEditPic() {
        SPUtils.getInstance().put(SP_IS_USE_EDIT_PIC, true);
    }

    public static boolean isUsePicCut() {
        return SPUtils.getInstance().getBoolean(SP_IS_USE_PIC_CUT);
    }

    public static void setSpIsUsePicCut() {
        SPUtils.getInstance().put(SP_IS_USE_PIC_CUT, true);
    }

    public static boolean isUseCreateCode() {
        return SPUtils.getInstance().getBoolean(SP_IS_USE_CREATE_CODE);
    }

    public static void setSpIsUseCreateCode() {
        SPUtils.getInstance().put(SP_IS_USE_CREATE_CODE, true);
    }
}
