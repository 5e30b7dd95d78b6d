package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

/**
 * Stand-in for the XXPermissions library: lets a caller act around the request. The default
 * method asks the system and reports the outcome to the callback.
 */
public interface IPermissionInterceptor {

    default void requestPermissions(Activity activity, OnPermissionCallback callback, List<String> allPermissions) {
        PermissionRequest.start(activity, callback, allPermissions);
    }
}
