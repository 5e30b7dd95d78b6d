/*
 * Holds the two menu resource identifiers as compile-time constants.
 */
package com.velnovex.xiangji;

public final class R$menu {
    public static final int camera_nav_menu = 2131492864;
    public static final int home_nav_menu = 2131492865;

    private R$menu() {
    }
}
