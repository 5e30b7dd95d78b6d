/*
 * Shared test helpers for the account tests. backend() points OkHttpUtils at a new BackendStandIn
 * and empties the login store. login() then drives WeChat's login answer through WXEntryActivity
 * and waits until a user is stored. installWeChat() makes the SDK see a WeChat package signed with
 * the certificate it expects, plus its provider. answer() builds the intent WeChat would send,
 * while until() and toast() let tests wait on background work and read the latest toast.
 */
package com.velnovex.xiangji;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.tencent.mm.opensdk.channel.a.a;
import com.cysator.xianji.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.velnovex.xiangji.http.OkHttpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import example.backend.BackendStandIn;

/**
 * The two hosts of the account side as the tests play them: the backend (its stand-in installed
 * the way the start does it) and the WeChat app (installed or not, its answers delivered to the
 * app's entry activities as WeChat sends them, its customer-service provider).
 */
public final class BackendAndWeChat {
    public static final String WECHAT = "com.tencent.mm";
    /**
     * Sent as the SDK version extra and also passed to a.a, so both places always carry the same
     * value.
     */
    private static final int SDK_VERSION = 638058496;

    /** A fresh backend installed as the app's client, with nobody logged in. */
    public static BackendStandIn backend() {
        // Each call makes a new backend, so no users or settings carry over from an earlier call.
        // Clearing sp_name_login makes the app see nobody logged in.
        BackendStandIn backend = new BackendStandIn();
        OkHttpUtils.initClient(backend.client());
        SPUtils.getInstance("sp_name_login").clear();
        return backend;
    }

    /** Logs in through WeChat's answer to WXEntryActivity, as a user does. */
    public static void login(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        Robolectric.buildActivity(WXEntryActivity.class, answer(WXEntryActivity.class, resp)).setup();
        // Returns only once a user UUID has been stored, which happens after the backend has
        // answered on another thread.
        until(() -> !SPUtils.getInstance("sp_name_login").getString("key_user_uuid").isEmpty());
    }

    /** WeChat installed, signed with WeChat's certificate (the one the SDK checks it against). */
    public static void installWeChat() throws ReflectiveOperationException {
        // The certificate is read by reflection from the SDK's own private field, so the installed
        // package carries exactly the value the SDK holds.
        Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        certificate.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = WECHAT;
        info.signatures = new Signature[]{new Signature((String) certificate.get(null))};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = WECHAT;
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME",
                "com.tencent.mm.plugin.wallet_index.ui.OrderHandlerUI");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        // The provider is registered under the authority named in the Javadoc above, so the SDK's
        // queries land in WeChatProvider.
        Robolectric.setupContentProvider(WeChatProvider.class, "com.tencent.mm.sdk.comm.provider");
    }

    /** WeChat's answer to the app: the Resp's bundle, marked and checksummed as WeChat sends it. */
    public static Intent answer(Class<?> entry, BaseResp resp) {
        // toBundle writes the Resp's fields into the bundle. The extras added after it mark the
        // intent as coming from WeChat's package.
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp";
        // The checksum extra comes from a.a, called with the same content, version and package
        // sent in the other extras, so these must change together.
        return new Intent(RuntimeEnvironment.getApplication(), entry).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", SDK_VERSION)
                .putExtra("_mmessage_appPackage", WECHAT)
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_checksum", a.a(content, SDK_VERSION, WECHAT));
    }

    /** Runs the main looper until the condition holds (the backend answers on OkHttp's threads). */
    public static void until(BooleanSupplier condition) {
        // Runs up to 500 rounds. Each round runs the posted main-thread work, checks the
        // condition, then sleeps 10 ms, giving background threads about 5 s in all before the test
        // fails. A condition that is already true after the first idle returns without sleeping.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    /** The text of the latest toast (UtilCode's ToastUtils shows it in a view of its own). */
    public static String toast() {
        // Idles first so that a toast posted to the main thread has been shown before it is read.
        // Returns null when no toast has been shown.
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** WeChat's provider the SDK asks for requests such as the customer-service chat. */
    public static class WeChatProvider extends ContentProvider {
        /**
         * Static so a test can read afterwards what the SDK asked for. Only customer-service chat
         * queries are kept, and each one replaces the last.
         */
        public static Uri lastUri;
        public static String[] lastArgs;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            if (uri.getPath().endsWith("openCustomerServiceChat")) {
                lastUri = uri;
                lastArgs = args;
            }
            // Every query gets a null cursor, so the SDK receives no rows.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
