/*
 * Read-only holder for the profile in a login or refresh reply; only getters exist. vip_level is
 * an int field that starts at 0, which counts as not a member.
 */
package com.velnovex.xiangji.model.resp;

/**
 * The user profile the backend returns on login and on refresh. A vip_level above 0 is a member.
 */
public class UserLoginResp {
    private String nickname;
    private String headimgurl;
    private String userUUID;
    private int vip_level;
    private String time_left;

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getUserUUID() {
        return userUUID;
    }

    public int getVip_level() {
        return vip_level;
    }

    public String getTime_left() {
        return time_left;
    }
}
