/*
 * Builds the app's bottom and top sheet popups from one CommonPopupWindow.Builder recipe: full
 * screen width, height wrapped to the layout, outside-touchable, with the given layout and
 * ViewInterface. The three factories differ only in background level and animation style.
 */
package com.velnovex.xiangji.popup;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.cysator.xianji.R;
import com.velnovex.xiangji.widget.CommonPopupWindow;

public class PopupHolder {

    /**
     * layoutView is a layout resource id, and viewInterface is handed to the builder as its view
     * callback.
     */
    public static CommonPopupWindow bottomPopupWindow(Activity context, int layoutView, CommonPopupWindow.ViewInterface viewInterface) {
        return new CommonPopupWindow.Builder(context)
                .setView(layoutView)// 设置弹出PopupWindow View布局
                .setBackGroundLevel(0.5f)// 设置背景级别，0.5表示压暗背景
                .setViewOnclickListener(viewInterface)// 监听回调
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.BottomInAndOutStyle)
                .setWidthAndHeight(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).create();
    }

    /**
     * Same as bottomPopupWindow except that the background level is 1f rather than 0.5f.
     */
    public static CommonPopupWindow bottomPopupWindowNoBack(Activity context, int layoutView, CommonPopupWindow.ViewInterface viewInterface) {
        return new CommonPopupWindow.Builder(context)
                .setView(layoutView)
                .setBackGroundLevel(1f)
                .setViewOnclickListener(viewInterface)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.BottomInAndOutStyle)
                .setWidthAndHeight(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).create();
    }

    /**
     * Same settings as bottomPopupWindow, but the popup enters and leaves with TopInAndOutStyle.
     */
    public static CommonPopupWindow topPopupWindow(Activity context, int layoutView, CommonPopupWindow.ViewInterface viewInterface) {
        return new CommonPopupWindow.Builder(context)
                .setView(layoutView)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(viewInterface)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.TopInAndOutStyle)
                .setWidthAndHeight(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).create();
    }
}
