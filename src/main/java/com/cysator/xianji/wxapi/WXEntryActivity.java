/*
 * Receives WeChat open SDK callbacks for this app: onCreate hands the launching intent to the
 * shared IWXAPI held by App, and the SDK calls back onResp. Denied, cancelled, failed and
 * non-login responses show a toast where one applies and finish the activity at once. A successful
 * login passes its authorization code to wechatLogin, which posts it to the server while a loading
 * dialog shows. On a 200 reply the profile is stored in the sp_name_login preferences and a
 * WXLoginEvent is posted. In every outcome the activity finishes inside the callback.
 */
package com.cysator.xianji.wxapi;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.velnovex.xiangji.App;
import com.velnovex.xiangji.event.WXLoginEvent;
import com.velnovex.xiangji.http.OkHttpUtils;
import com.velnovex.xiangji.http.callback.Callback;
import com.velnovex.xiangji.model.resp.BaseDataResp;
import com.velnovex.xiangji.model.resp.UserLoginResp;
import com.velnovex.xiangji.utlis.CommonUtil;
import com.velnovex.xiangji.widget.LoadingDialog;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Has no layout of its own, since onCreate sets no content view; it lives only long enough to
 * route one SDK response.
 */
public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // App.instance must already be set by App.onCreate; this activity is passed as handler, so
        // the result arrives in onReq or onResp.
        App.instance.wxApi.handleIntent(getIntent(), this);

    }

    /**
     * Requests that WeChat sends to the app are ignored.
     */
    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp baseResp) {

        // COMMAND_SENDAUTH is handled as a login response, since it is cast to SendAuth.Resp below,
        // and COMMAND_SENDMESSAGE_TO_WX as a share response.
        int type = baseResp.getType();
        switch (baseResp.errCode) {
            // A denied authorization shows a toast only for a login, but the activity finishes for
            // any type.
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                if (type == ConstantsAPI.COMMAND_SENDAUTH) {
                    ToastUtils.showLong("微信登录已取消");
                }

                finish();

                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (type == ConstantsAPI.COMMAND_SENDAUTH) {
                    ToastUtils.showLong("取消了微信登录");
                } else if (type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    ToastUtils.showLong("取消了微信分享");
                } else {
                    ToastUtils.showLong("");
                }

                finish();

                break;
            // A login waits for the server callbacks in wechatLogin; every other successful
            // response closes this activity.
            case BaseResp.ErrCode.ERR_OK:
                if (type == ConstantsAPI.COMMAND_SENDAUTH) {
                    SendAuth.Resp authResp = (SendAuth.Resp) baseResp;
                    wechatLogin(authResp.code);
                } else if (type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    ToastUtils.showLong("微信分享成功");
                    finish();
                } else {
                    finish();
                }

                break;
            // Any other error code closes the activity without a toast.
            default:
                finish();
        }
    }

    /**
     * Created lazily by showLoadingDialog and set back to null by hideLoadingDialog, so the next
     * login after a dismissal builds a new dialog.
     */
    public LoadingDialog loadingDialog;

    /**
     * The authorization code from SendAuth.Resp goes into the form params under the key code, next
     * to the fields from CommonUtil.getCommonUserMap.
     */
    public final void wechatLogin(String code) {
        showLoadingDialog();


        final Map<String, String> params = CommonUtil.getCommonUserMap();
        params.put("code", code);

        OkHttpUtils.post().url("https://api.example/8227/Weixin/wx_getInfo").params(params).build().execute(new Callback<BaseDataResp<UserLoginResp>>() {
            @Override
            public BaseDataResp<UserLoginResp> parseNetworkResponse(Response response, int id) throws Exception {
                // Parses the whole body as a BaseDataResp wrapping UserLoginResp; the TypeToken
                // keeps the generic argument that a plain class literal would lose to erasure.
                return GsonUtils.fromJson(response.body().string(), new TypeToken<BaseDataResp<UserLoginResp>>() {
                }.getType());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network or parse failure the dialog is dismissed, the exception message is
                // shown and the activity closes, so no login event is posted.
                hideLoadingDialog();
                ToastUtils.showLong(e.getMessage() + "//s");
                LogUtils.w(">>>微信登录，错误");
                finish();
            }

            @Override
            public void onResponse(BaseDataResp<UserLoginResp> response, int id) {
                hideLoadingDialog();
                LogUtils.w(">>>微信登录，成功");
                // Only code 200 in the body counts as success; any other code shows the server
                // message and posts nothing.
                if (response.getCode() == 200) {
                    // MainActivity.updateUserInfo writes the same file and keys, so the two must
                    // keep the same names.
                    SPUtils spUtils = SPUtils.getInstance("sp_name_login");
                    spUtils.put("key_user_nick_name", response.getData().getNickname());
                    spUtils.put("key_user_head_img", response.getData().getHeadimgurl());
                    spUtils.put("key_user_uuid", response.getData().getUserUUID());
                    spUtils.put("key_user_vip_level", response.getData().getVip_level());
                    spUtils.put("key_user_vip_time_left", response.getData().getTime_left());
                    // Posted only after every preference is written, so listeners can read the new
                    // profile values.
                    EventBus.getDefault().post(new WXLoginEvent());
                } else {
                    ToastUtils.showLong(response.getMessage());
                }

                finish();


            }
        });
    }

    /**
     * Reuses a dialog that is still held; otherwise creates one with the login message.
     */
    public final void showLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.show();
        } else {
            loadingDialog = new LoadingDialog(WXEntryActivity.this, "登录中..");
            loadingDialog.show();
        }
    }

    public final void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
