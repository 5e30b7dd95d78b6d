/*
 * Checks how OkHttpUtils reports a failed HTTP answer. The client answers every request with a 500
 * from an interceptor, so no request leaves the process. The callback records each outcome as a
 * string in a synchronized list, noting for errors whether they arrived on the main looper.
 * awaitResults sleeps and idles the main looper until enough results are in. tearDown passes null
 * to initClient so this client does not stay installed for later tests.
 */
package com.velnovex.xiangji.http;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class OkHttpUtilsTest {

    /**
     * Synchronized so a callback delivered on any thread can add to it while the test reads it.
     */
    private final List<String> results = Collections.synchronizedList(new ArrayList<>());

    @After
    public void tearDown() {
        OkHttpUtils.initClient(null);
    }

    /** A backend that refuses every request with a 500. */
    private static OkHttpClient backend() {
        // The interceptor never calls chain.proceed, so the 500 is built locally; the empty
        // message and the "{}" body leave the status code as the only signal.
        return new OkHttpClient.Builder().addInterceptor(chain -> new Response.Builder().request(chain.request())
                .protocol(Protocol.HTTP_1_1).code(500).message("")
                .body(ResponseBody.create(MediaType.get("application/json"), "{}")).build()).build();
    }

    private Callback<BaseDataResp<UserLoginResp>> callback() {
        return new Callback<BaseDataResp<UserLoginResp>>() {
            @Override
            public BaseDataResp<UserLoginResp> parseNetworkResponse(Response response, int id) throws Exception {
                // Decodes the body into a BaseDataResp<UserLoginResp>; the test expects the 500 to
                // end in onError rather than here.
                return GsonUtils.fromJson(response.body().string(), new TypeToken<BaseDataResp<UserLoginResp>>() {
                }.getType());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Records the error message and whether the current looper is the main one, so the
                // assertion can check both the status and the thread.
                results.add("error " + e.getMessage() + " main=" + (Looper.myLooper() == Looper.getMainLooper()));
            }

            @Override
            public void onResponse(BaseDataResp<UserLoginResp> response, int id) {
                results.add("response");
            }
        };
    }

    private void awaitResults(int count) throws InterruptedException {
        // Runs at most 500 rounds of 10 ms, about five seconds, idling the main looper each time
        // so posted callbacks run. It stops early once count results exist and never fails on
        // timeout, leaving that to the assertion.
        for (int i = 0; i < 500 && results.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void anHttpErrorAnswerReachesOnErrorOnTheMainThread() throws Exception {
        OkHttpUtils.initClient(backend());
        OkHttpUtils.get().url("https://api.example/down").build().execute(callback());
        awaitResults(1);
        // The error must mention 500 and must have arrived on the main thread; the result string
        // doubles as the failure message.
        assertTrue(results.get(0), results.get(0).startsWith("error ") && results.get(0).contains("500")
                && results.get(0).endsWith("main=true"));
    }
}
