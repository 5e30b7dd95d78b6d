/*
 * Keeps the single LoadingDialog in a static field, so any screen can close a dialog that another
 * screen opened.
 */
package com.velnovex.xiangji.utlis.help;

import android.app.Activity;

import com.velnovex.xiangji.widget.LoadingDialog;

/**
 * One waiting dialog for the whole app: showWait opens it, delWait closes it (and does nothing
 * when none is open).
 */
public class WaitHelper {

    private static LoadingDialog loadingDialog;

    public static void showWait(Activity activity) {
        // Closing any earlier dialog first keeps only one open and never drops the reference to a
        // showing one.
        delWait();
        loadingDialog = new LoadingDialog(activity, "请稍等..");
        loadingDialog.show();
    }

    public static void delWait() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Cleared so that a second delWait does nothing.
            loadingDialog = null;
        }
    }
}
