package com.hjq.permissions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the XXPermissions library: one request to the system. All-files access (API 30
 * and up) is asked for on its settings page first, then the runtime permissions through the
 * system dialog; the outcome goes to the callback as the library reports it: all granted gives
 * onGranted(all, true); otherwise onDenied(denied, never), then onGranted(granted, false) when
 * some were granted.
 */
final class PermissionRequest {

    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private PermissionRequest() {
    }

    static void start(Activity activity, OnPermissionCallback callback, List<String> all) {
        // A plain Activity that is not a ComponentActivity makes this cast throw
        // ClassCastException in this stub, unlike the XXPermissions library, which accepts any
        // Activity; the stub needs the ComponentActivity for its activity result registry.
        ComponentActivity host = (ComponentActivity) activity;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && all.contains(Permission.MANAGE_EXTERNAL_STORAGE)
                && !XXPermissions.isGranted(host, Permission.MANAGE_EXTERNAL_STORAGE)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.fromParts("package", host.getPackageName(), null));
            launch(host, new ActivityResultContracts.StartActivityForResult(), intent,
                    result -> askRuntime(host, callback, all));
        } else {
            askRuntime(host, callback, all);
        }
    }

    private static void askRuntime(ComponentActivity host, OnPermissionCallback callback, List<String> all) {
        List<String> runtime = new ArrayList<>();
        for (String permission : all) {
            List<String> names = Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)
                    ? (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? new ArrayList<>() : Arrays.asList(Permission.Group.STORAGE))
                    : Arrays.asList(permission);
            for (String name : names) {
                if (!runtime.contains(name) && !XXPermissions.isGranted(host, name)) {
                    runtime.add(name);
                }
            }
        }
        if (runtime.isEmpty()) {
            report(host, callback, all);
            return;
        }
        launch(host, new ActivityResultContracts.RequestMultiplePermissions(), runtime.toArray(new String[0]),
                result -> report(host, callback, all));
    }

    private static void report(Activity activity, OnPermissionCallback callback, List<String> all) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : all) {
            (XXPermissions.isGranted(activity, permission) ? granted : denied).add(permission);
        }
        if (denied.isEmpty()) {
            callback.onGranted(granted, true);
            return;
        }
        boolean never = false;
        for (String permission : denied) {
            never |= isPermanentlyDenied(activity, permission);
        }
        callback.onDenied(denied, never);
        if (!granted.isEmpty()) {
            callback.onGranted(granted, false);
        }
    }

    /**
     * The system shows no rationale for a permission it will not ask for again. All-files access
     * can always be asked for again on its page.
     */
    private static boolean isPermanentlyDenied(Activity activity, String permission) {
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return false;
            }
            return isPermanentlyDenied(activity, Permission.READ_EXTERNAL_STORAGE)
                    || isPermanentlyDenied(activity, Permission.WRITE_EXTERNAL_STORAGE);
        }
        return !XXPermissions.isGranted(activity, permission)
                && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    @SuppressWarnings("unchecked")
    private static <I, O> void launch(ComponentActivity host, ActivityResultContract<I, O> contract, I input,
                                      ActivityResultCallback<O> then) {
        ActivityResultLauncher<I>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = host.getActivityResultRegistry().register("xxpermissions_" + NEXT_KEY.getAndIncrement(),
                contract, result -> {
                    launcher[0].unregister();
                    then.onActivityResult(result);
                });
        launcher[0].launch(input);
    }
}
