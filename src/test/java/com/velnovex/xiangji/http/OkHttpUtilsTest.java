package com.velnovex.xiangji.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.velnovex.xiangji.http.callback.Callback;
import com.velnovex.xiangji.model.resp.BaseDataResp;
import com.velnovex.xiangji.model.resp.UserLoginResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class OkHttpUtilsTest {

    private final List<String> results = Collections.synchronizedList(new ArrayList<>());

    @After
    public void tearDown() {
        OkHttpUtils.initClient(null);
    }

    /** A backend that answers /ok, refuses /down with a 500 and fails /offline. */
    private static OkHttpClient backend() {
        return new OkHttpClient.Builder().addInterceptor(chain -> {
            String path = chain.request().url().encodedPath();
            if (path.equals("/offline")) {
                throw new IOException("offline");
            }
            String json = "{\"code\":200,\"message\":\"ok\",\"data\":{\"nickname\":\"小明\",\"vip_level\":2,\"time_left\":\"30天\"}}";
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(path.equals("/down") ? 500 : 200).message("")
                    .body(ResponseBody.create(MediaType.get("application/json"), json)).build();
        }).build();
    }

    private Callback<BaseDataResp<UserLoginResp>> callback() {
        return new Callback<BaseDataResp<UserLoginResp>>() {
            @Override
            public BaseDataResp<UserLoginResp> parseNetworkResponse(Response response, int id) throws Exception {
                return GsonUtils.fromJson(response.body().string(), new TypeToken<BaseDataResp<UserLoginResp>>() {
                }.getType());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                results.add("error " + e.getMessage() + " main=" + (Looper.myLooper() == Looper.getMainLooper()));
            }

            @Override
            public void onResponse(BaseDataResp<UserLoginResp> response, int id) {
                UserLoginResp user = response.getData();
                results.add(response.getCode() + " " + user.getNickname() + " " + user.getVip_level() + " "
                        + user.getTime_left() + " main=" + (Looper.myLooper() == Looper.getMainLooper()));
            }
        };
    }

    private void awaitResults(int count) throws InterruptedException {
        for (int i = 0; i < 500 && results.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void parsedResponseAndErrorsReachTheCallbackOnTheMainThread() throws Exception {
        OkHttpUtils.initClient(backend());
        Map<String, String> params = new HashMap<>();
        params.put("code", "abc");

        OkHttpUtils.post().url("https://api.example/ok").params(params).build().execute(callback());
        awaitResults(1);
        assertEquals("200 小明 2 30天 main=true", results.get(0));

        OkHttpUtils.get().url("https://api.example/offline").build().execute(callback());
        awaitResults(2);
        assertEquals("error offline main=true", results.get(1));

        OkHttpUtils.get().url("https://api.example/down").build().execute(callback());
        awaitResults(3);
        assertTrue(results.get(2), results.get(2).startsWith("error ") && results.get(2).contains("500"));
    }
}
