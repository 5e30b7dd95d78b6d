/*
 * Builders turn a URL, plus a map of form fields for POST, into a Request wrapped in RequestCall;
 * execute enqueues it on the shared client and routes the outcome to a Callback. Parsing runs on
 * OkHttp's worker thread, while onResponse and onError are posted to the main looper, so callers
 * may touch views there.
 */
package com.velnovex.xiangji.http;

import android.os.Handler;
import android.os.Looper;

import com.velnovex.xiangji.http.callback.Callback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asynchronous GET and form POST requests on one shared OkHttpClient. A reply other than 2xx, a
 * network failure and a parse failure all go to onError.
 */
public class OkHttpUtils {

    /**
     * Bound to the main looper, so every Callback result or error runs on the main thread, however
     * the request ended.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static OkHttpClient client;

    /**
     * Installs the client all requests go through.
     */
    public static void initClient(OkHttpClient okHttpClient) {
        // Replaces any client, including a default one made earlier by getClient; only requests
        // started afterwards use it.
        client = okHttpClient;
    }

    /**
     * Creates a plain OkHttpClient on first use when initClient has not run; synchronized so two
     * first requests do not each build one.
     */
    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static class GetBuilder {
        private String url;

        public GetBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestCall build() {
            return new RequestCall(new Request.Builder().url(url).get().build());
        }
    }

    public static class PostFormBuilder {
        private String url;
        private Map<String, String> params;

        public PostFormBuilder url(String url) {
            this.url = url;
            return this;
        }

        public PostFormBuilder params(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public RequestCall build() {
            FormBody.Builder body = new FormBody.Builder();
            // params must be set before build, since it is iterated directly. Each entry becomes
            // one form field; for example, {a=1} gives the body a=1.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                body.add(entry.getKey(), entry.getValue());
            }
            return new RequestCall(new Request.Builder().url(url).post(body.build()).build());
        }
    }

    public static class RequestCall {
        private final Request request;
        /**
         * Always 0, so every Callback method receives id 0.
         */
        private final int id = 0;

        RequestCall(Request request) {
            this.request = request;
        }

        public <T> void execute(final Callback<T> callback) {
            getClient().newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Transport failures arrive here, and OkHttp's IOException is passed on
                    // unchanged.
                    MAIN_HANDLER.post(() -> callback.onError(call, e, id));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // Any code outside 200–299 becomes an IOException, and the body is not
                        // parsed; for example, a 404 gives "request failed, response code is 404".
                        if (!response.isSuccessful()) {
                            IOException e = new IOException("request failed, response code is " + response.code());
                            MAIN_HANDLER.post(() -> callback.onError(call, e, id));
                            return;
                        }
                        // Parsing happens here on the worker thread. The finally block closes the
                        // response right after, so parseNetworkResponse must read everything it
                        // needs, and onResponse sees only its result.
                        T result = callback.parseNetworkResponse(response, id);
                        MAIN_HANDLER.post(() -> callback.onResponse(result, id));
                    } catch (Exception e) {
                        // Catches what parseNetworkResponse throws, so a parse failure reaches
                        // onError just like a network one.
                        MAIN_HANDLER.post(() -> callback.onError(call, e, id));
                    } finally {
                        // Runs on every path, including the early return for a failed code.
                        response.close();
                    }
                }
            });
        }
    }
}
