/*
 * Subclasses choose T. parseNetworkResponse turns the raw response into it off the main thread,
 * and then one of onError or onResponse receives the outcome.
 */
package com.velnovex.xiangji.http.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Handles one request of {@link com.velnovex.xiangji.http.OkHttpUtils}: the response is parsed on
 * the worker thread; the result or the error is delivered on the main thread.
 */
public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
