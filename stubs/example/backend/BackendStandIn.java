package example.backend;

import com.google.gson.Gson;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Stand-in for the app's backend (https://api.example/..., https://service.example/...): an OkHttp
 * Interceptor that answers the paths the app calls from in-memory state and never reaches the
 * network. Settings values are the ones it is given; a WeChat login code makes or finds a user;
 * the profile, account deletion and WeChat Pay orders work on those users. Billing answers
 * unpaid: an order is made, but vip_level stays 0 unless the caller's own setVip sets it.
 * Install it with OkHttpUtils.initClient(standIn.client()).
 */
public class BackendStandIn implements Interceptor {

    /** A user as the profile calls return it (field names as in UserLoginResp). */
    public static class User {
        public String nickname;
        public String headimgurl = "";
        public String userUUID;
        public int vip_level = 0;
        public String time_left = "";
    }

    private final Map<String, String> settings = new HashMap<>();
    public final Map<String, User> usersByCode = new HashMap<>();
    public final Map<String, User> usersByUuid = new HashMap<>();
    /** When set, every call fails as an unreachable server does. */
    public boolean down = false;
    /** The app's WeChat app id, as the server knows it. */
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    private final Gson gson = new Gson();
    private int next = 1;

    public OkHttpClient client() {
        return new OkHttpClient.Builder().addInterceptor(this).build();
    }

    public void setting(String pkg, String key, String value) {
        settings.put(pkg + "/" + key, value);
    }

    /** The billing side: only a caller's own call makes a user a member. */
    public void setVip(String userUUID, int level, String timeLeft) {
        User user = usersByUuid.get(userUUID);
        user.vip_level = level;
        user.time_left = timeLeft;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        if (down) {
            throw new IOException("无法连接服务器");
        }
        Map<String, String> params = new HashMap<>();
        for (String name : url.queryParameterNames()) {
            params.put(name, url.queryParameter(name));
        }
        if (request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            HttpUrl form = HttpUrl.get("http://form/?" + buffer.readUtf8());
            for (String name : form.queryParameterNames()) {
                params.put(name, form.queryParameter(name));
            }
        }
        String path = url.encodedPath();
        String host = url.host();
        Object[] answer;
        if (host.equals("api.example") && path.equals("/8195/settings/getValue")) {
            String value = settings.get(params.get("pkg") + "/" + params.get("key"));
            answer = value != null ? ok(value) : fail(404, "未找到配置");
        } else if (host.equals("api.example") && path.equals("/8227/Weixin/wx_getInfo")) {
            answer = login(params.get("code"));
        } else if (host.equals("api.example") && path.equals("/8227/Weixin/user_getInfo")) {
            User user = usersByUuid.get(params.get("userUUID"));
            answer = user != null ? ok(user) : fail(401, "用户不存在");
        } else if (host.equals("service.example") && path.equals("/8227/Weixin/delete_user")) {
            User user = usersByUuid.remove(params.get("userUUID"));
            usersByCode.values().remove(user);
            answer = user != null ? ok("") : fail(401, "用户不存在");
        } else if (host.equals("api.example") && path.equals("/8227/Weixin/wx_pay")) {
            User user = usersByUuid.get(params.get("userUUID"));
            answer = user != null ? ok(order(params.get("menuId"))) : fail(401, "请先登录");
        } else {
            throw new IOException("no such host or path here: " + url);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", answer[0]);
        body.put("message", answer[1]);
        body.put("data", answer[2]);
        return new Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(200)
                .message("OK")
                .body(ResponseBody.create(MediaType.get("application/json; charset=utf-8"), gson.toJson(body)))
                .build();
    }

    private Object[] login(String code) {
        if (code == null || code.isEmpty()) {
            return fail(400, "登录失败");
        }
        // Users are keyed by the login code itself. WeChat issues a new one-time code for each
        // authorization, so a fresh login here makes a new user unless the same code is sent
        // again.
        User user = usersByCode.get(code);
        if (user == null) {
            user = new User();
            user.userUUID = "user-" + next;
            user.nickname = "微信用户" + next++;
            usersByCode.put(code, user);
            usersByUuid.put(user.userUUID, user);
        }
        return ok(user);
    }

    /** The order WeChat Pay needs, signed as the pay platform expects (keys sorted, then MD5). */
    private Map<String, String> order(String menuId) {
        Map<String, String> order = new TreeMap<>();
        order.put("appid", WX_APP_ID);
        order.put("partnerid", "1900000001");
        // The prepay id is made here from nanoTime and menuId rather than returned by WeChat's
        // unified order API, so the WeChat app has no real order to pay with it.
        order.put("prepayid", "wx" + System.nanoTime() + menuId);
        order.put("package", "Sign=WXPay");
        order.put("noncestr", Long.toHexString(System.nanoTime()));
        order.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : order.entrySet()) {
            text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        text.append("key=stand-in");
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(text.toString().getBytes("UTF-8"));
            order.put("sign", String.format("%032X", new BigInteger(1, md5)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return order;
    }

    private static Object[] ok(Object data) {
        return new Object[]{200, "success", data};
    }

    private static Object[] fail(int code, String message) {
        return new Object[]{code, message, null};
    }
}
