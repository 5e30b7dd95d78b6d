/*
 * Builds the common parameter maps sent with requests, made of fixed package and version values, a
 * fresh random code, an optional device id and the user UUID saved at login. It also holds small
 * helpers for random strings, signed duration text, empty-collection checks and null-to-empty
 * strings. The map builders call getRandomStrings for their random code; the other helpers stand
 * alone.
 */
package com.velnovex.xiangji.utlis;

import android.text.TextUtils;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class CommonUtil {

    /**
     * Each call returns a new map with a new 32-character randomCode, so two calls never share a
     * map or a code.
     */
    public static Map<String, String> getCommonUserMap() {
        Map<String, String> map = new HashMap<>();
        map.put("AppPackage", "com.cysator.xianji");
        map.put("packages", "com.cysator.xianji");
        // 随机码
        map.put("randomCode", getRandomStrings(32, ""));

        String deviceUUID = DeviceUtils.getUniqueDeviceId();
        map.put("deviceUUID", deviceUUID);

        // The user UUID is read from the "sp_name_login" store and is added only when it is
        // non-empty, so before login the map has no userUUID key at all.
        String userUUID = SPUtils.getInstance("sp_name_login").getString("key_user_uuid");

        if (!TextUtils.isEmpty(userUUID))
            map.put("userUUID", userUUID);

        map.put("appVersion", "1.2.0");
        return map;
    }

    /**
     * Same keys and rules as getCommonUserMap, except that deviceUUID is left out.
     */
    public static Map<String, String> getCommonUserMapNoDevice() {
        Map<String, String> map = new HashMap<>();
        map.put("AppPackage", "com.cysator.xianji");
        map.put("packages", "com.cysator.xianji");
        // 随机码
        map.put("randomCode", getRandomStrings(32, ""));

        String userUUID = SPUtils.getInstance("sp_name_login").getString("key_user_uuid");

        if (!TextUtils.isEmpty(userUUID))
            map.put("userUUID", userUUID);

        map.put("appVersion", "1.2.0");
        return map;
    }

    /**
     * 生成一个指定长度的随机字符串
     *
     * @param strLenght 字符串长度
     * @param sign      字符串标识
     */
    public static String getRandomStrings(int strLenght, String sign) {
        //字符表
        String chars = "qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM0123456789";
        // The random part is strLenght minus the sign's length, so the result has strLenght
        // characters: (5, "ab") gives "ab" plus 3 random characters. A sign at least strLenght
        // long gives no random part and the sign alone.
        StringBuilder randomPart = new StringBuilder();
        for (int i = 0; i < strLenght - sign.length(); i++) {
            // Each character picks one of the 62 table entries, using a new Random for every pick.
            int index = new Random().nextInt(chars.length());
            randomPart.append(chars.charAt(index));
        }
        return sign + randomPart;
    }

    public static String formatDurationTime(Long time) {
        StringBuilder timeStr = new StringBuilder();
        String symbol;
        // The sign is kept apart and the magnitude comes from Math.abs, so the fields below are
        // always non-negative.
        if (time < 0) {
            symbol = "-";
        } else {
            symbol = "";
        }
        // Worked example: -3725000 ms gives totalSeconds=3725, so 1 h 2 min 5 s and "-1:02:05".
        // 65000 ms gives "01:05", with no hour field when hour is 0. time must not be null.
        long totalSeconds = Math.abs(time) / 1000;
        long second = totalSeconds % 60;
        long minute = totalSeconds / 60 % 60;
        long hour = totalSeconds / 3600;

        if (hour > 0) {
            timeStr.append(symbol).append(String.format(Locale.getDefault(), "%d:%02d:%02d", hour, minute, second));
        } else {
            timeStr.append(symbol).append(String.format(Locale.getDefault(), "%02d:%02d", minute, second));
        }
        return timeStr.toString();
    }

    /**
     * True only for a non-null collection with at least one element, the exact opposite of isNull.
     */
    public static boolean isNotNull(Collection list) {
        return list != null && list.size() > 0;
    }

    public static boolean isNull(Collection list) {
        return list == null || list.size() <= 0;
    }

    /**
     * Gives "" in place of null so callers can concatenate or compare without a null check.
     */
    public static String getStr(String str) {
        if (str == null)  return "";
        return str;
    }
}
