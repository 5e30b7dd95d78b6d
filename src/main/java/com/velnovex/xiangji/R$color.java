/*
 * Gives each named color resource a fixed integer identifier. All values are compile-time
 * constants that rise with declaration order, so no two fields share a value. They fall between
 * 2131034152 and 2131034547, a range that no other identifier class in this package reaches into.
 */
package com.velnovex.xiangji;

public final class R$color {
    public static final int bg_color = 2131034152;
    public static final int black = 2131034153;
    public static final int color_000000_30 = 2131034194;
    public static final int color_000000_60 = 2131034195;
    public static final int color_000000_70 = 2131034196;
    public static final int color_0A62D0 = 2131034197;
    public static final int color_172349 = 2131034198;
    public static final int color_1CB3EC = 2131034199;
    public static final int color_1D1E22 = 2131034200;
    public static final int color_1D214E = 2131034201;
    public static final int color_285185 = 2131034202;
    public static final int color_333333 = 2131034203;
    public static final int color_46bb36 = 2131034204;
    public static final int color_4F4F4F = 2131034205;
    public static final int color_666666 = 2131034206;
    public static final int color_79A9AB = 2131034207;
    /**
     * A suffixed name such as color_79A9AB_60 is its own field with its own identifier,
     * 2131034208, one above color_79A9AB at 2131034207. The suffix is part of the name and nothing
     * in this class derives one value from the other.
     */
    public static final int color_79A9AB_60 = 2131034208;
    public static final int color_858585 = 2131034209;
    public static final int color_8B8B8B = 2131034210;
    public static final int color_8B8B8B_60 = 2131034211;
    public static final int color_8CA9D3 = 2131034212;
    public static final int color_929292 = 2131034213;
    public static final int color_999999 = 2131034214;
    public static final int color_999999_30 = 2131034215;
    public static final int color_9B9B9B = 2131034216;
    public static final int color_AAAAAA = 2131034217;
    public static final int color_B4B4B4 = 2131034218;
    public static final int color_B5BFCD = 2131034219;
    public static final int color_BBBBBB = 2131034220;
    public static final int color_CCCCCC = 2131034221;
    public static final int color_D2D2D2 = 2131034222;
    public static final int color_D3D3D3 = 2131034223;
    public static final int color_E59560 = 2131034224;
    public static final int color_EBC999 = 2131034225;
    public static final int color_EBEBEB = 2131034226;
    public static final int color_F1D357 = 2131034227;
    public static final int color_F3F5F7 = 2131034228;
    public static final int color_F5B617 = 2131034229;
    public static final int color_F8F8F8 = 2131034230;
    public static final int color_FCA3B9 = 2131034231;
    public static final int color_FDC032 = 2131034232;
    public static final int color_FF4C47 = 2131034233;
    public static final int color_FFFFFF_60 = 2131034234;
    /**
     * color_ff4c47_50 and color_FF4C47 are two distinct fields with different values (2131034235
     * and 2131034233). Java field names are case-sensitive, so writing the hex part in the other
     * case names another field.
     */
    public static final int color_ff4c47_50 = 2131034235;
    public static final int home_bg_color = 2131034293;
    public static final int main_color = 2131034294;
    public static final int main_color_30 = 2131034295;
    public static final int main_color_70 = 2131034296;
    public static final int nav_color = 2131034382;
    /**
     * sel_color_333333 (2131034504) differs from color_333333 (2131034203). Picking the prefixed
     * name yields a different resource even though the hex part matches.
     */
    public static final int sel_color_333333 = 2131034504;
    public static final int sel_color_999999 = 2131034505;
    public static final int sel_color_white = 2131034506;
    public static final int sel_main = 2131034507;
    public static final int white = 2131034547;

    private R$color() {
    }
}
