/*
 * Changes the activity window's system UI flags and reads one platform dimension.
 * setTranslucentStatus and setLightStatusBar both start from the decor view's current flags and
 * only add or remove their own bits, so they can run in either order without undoing each other.
 * getStatusBarHeight lets content that now reaches under the bar pad itself.
 */
package com.velnovex.xiangji.utlis;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar look: drawing the content behind a transparent bar, light or dark icons, and the
 * bar's height.
 */
public class StatusBarUtils {

    /**
     * Makes the status bar transparent and lets the content reach under it.
     */
    public static void setTranslucentStatus(Activity activity) {
        Window window = activity.getWindow();
        // The translucent flag draws its own tint over the bar and overrides the colour set below,
        // so it is cleared first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // OR-ing with the current flags keeps bits that are already set, such as the light-bar
        // bit.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * darkIcons true gives dark icons, for a light status bar; false gives light icons.
     */
    public static void setLightStatusBar(Activity activity, boolean darkIcons) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (darkIcons) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * The status bar height in px.
     */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier answers 0 when the resource is missing, so a result of 0 means the height
        // is unknown.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
