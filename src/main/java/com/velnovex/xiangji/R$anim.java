/*
 * Holds integer identifiers for animation resources as compile-time constants, so callers get each
 * value copied in at compile time and can use it in switch labels; the values rise in declaration
 * order.
 */
package com.velnovex.xiangji;

public final class R$anim {
    public static final int bottom_in = 2130771994;
    public static final int bottom_out = 2130771995;
    public static final int bottom_silent = 2130771996;
    public static final int popup_anim_enter = 2130772033;
    public static final int popup_anim_exit = 2130772034;
    public static final int popup_bottom_in = 2130772035;
    public static final int popup_bottom_out = 2130772036;
    public static final int popup_top_in = 2130772037;
    public static final int popup_top_out = 2130772038;

    private R$anim() {
    }
}
