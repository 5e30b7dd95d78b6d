/*
 * Stores the application Context in a static field and starts UtilCode and DialogX with it;
 * getContext returns null until init has run.
 */
package com.velnovex.xiangji.utlis;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.kongzue.dialogx.DialogX;

/**
 * Keeps the application Context for code that has none at hand, and initialises the libraries the
 * app uses before anything else touches them.
 */
public class BaseUtils {
    private static Context context;

    public static void init(Context context) {
        BaseUtils.context = context;
        // The cast requires an Application, so init must be given the application context.
        Utils.init((Application) context);
        DialogX.init(context);
    }

    public static Context getContext() {
        return context;
    }
}
