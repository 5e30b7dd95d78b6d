package com.hjq.permissions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class XXPermissionsTest {

    private final List<String> events = new ArrayList<>();

    /** Asks the way the screens do: through an interceptor that calls the default request. */
    private void request(Activity activity) {
        XXPermissions.with(activity)
                .permission(Permission.CAMERA, Permission.ACCESS_FINE_LOCATION)
                .interceptor(new IPermissionInterceptor() {
                    @Override
                    public void requestPermissions(Activity activity, OnPermissionCallback callback, List<String> allPermissions) {
                        events.add("asked");
                        IPermissionInterceptor.super.requestPermissions(activity, callback, allPermissions);
                    }
                })
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        events.add("granted " + permissions + " all=" + all);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        events.add("denied " + permissions + " never=" + never);
                    }
                });
    }

    /** Plays the user's answer in the system dialog. */
    private void answer(ComponentActivity activity, boolean grantLocation) {
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        String[] names = asked.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        shadowOf(activity.getApplication()).grantPermissions(Permission.CAMERA);
        if (grantLocation) {
            shadowOf(activity.getApplication()).grantPermissions(Permission.ACCESS_FINE_LOCATION);
        }
        int[] results = new int[names.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = activity.checkSelfPermission(names[i]);
        }
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    @Test
    public void requestReachesGrantedAndDeniedWithTheirFlags() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        PackageManager pm = activity.getPackageManager();

        // A plain denial: the system would ask again, so never is false.
        shadowOf(pm).setShouldShowRequestPermissionRationale(Permission.ACCESS_FINE_LOCATION, true);
        request(activity);
        answer(activity, false);
        assertEquals("[asked, denied [android.permission.ACCESS_FINE_LOCATION] never=false, "
                + "granted [android.permission.CAMERA] all=false]", events.toString());

        // Denied for good: only the settings page can grant it.
        events.clear();
        shadowOf(pm).setShouldShowRequestPermissionRationale(Permission.ACCESS_FINE_LOCATION, false);
        request(activity);
        answer(activity, false);
        assertEquals("denied [android.permission.ACCESS_FINE_LOCATION] never=true", events.get(1));

        // Granted in the dialog, then granted already: reported at once without asking.
        events.clear();
        request(activity);
        answer(activity, true);
        request(activity);
        assertEquals("[asked, granted [android.permission.CAMERA, android.permission.ACCESS_FINE_LOCATION] all=true, "
                + "granted [android.permission.CAMERA, android.permission.ACCESS_FINE_LOCATION] all=true]", events.toString());
    }
}
