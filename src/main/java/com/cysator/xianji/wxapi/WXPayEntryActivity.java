/*
 * Receives WeChat payment results: the shared IWXAPI from App reads the intent given at creation
 * or through onNewIntent and calls onResp. Only responses of type 5 act. Success posts a
 * WXPayEvent carrying 0, and a failure or a cancel shows a toast. The activity finishes after
 * every response.
 */
package com.cysator.xianji.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.velnovex.xiangji.App;
import com.velnovex.xiangji.event.WXPayEvent;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.instance.wxApi.handleIntent(getIntent(), this);

    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {

        int type = baseResp.getType();
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_COMM:
                if (type == 5) {
                    ToastUtils.showLong("微信支付失败");
                }

                break;
            case BaseResp.ErrCode.ERR_OK:
                if (type == 5) {
                    EventBus.getDefault().post(new WXPayEvent(0));
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (type == 5) {
                    ToastUtils.showLong("微信支付已取消");
                }
                break;
            default:
                break;
        }
        // Placed after the switch, so every error code, unhandled ones included, closes the
        // activity.
        finish();


    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent before the SDK handles it.
        setIntent(intent);
        App.instance.wxApi.handleIntent(intent, this);
    }
}
