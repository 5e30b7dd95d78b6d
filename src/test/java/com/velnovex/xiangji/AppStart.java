/*
 * Drives one whole app launch in a single test, handing each screen over by hand. Robolectric
 * records the intents an activity starts but does not start them, so each next activity is built
 * from the intent the previous one started. The main looper is advanced by fixed amounts so that
 * delayed steps and first layouts run. The screenshot helpers lay a view out at a fixed size and
 * write it to a PNG file.
 */
package com.velnovex.xiangji;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.cysator.xianji.R;
import com.velnovex.xiangji.activities.MainActivity;
import com.velnovex.xiangji.activities.common.CameraActivity;
import com.velnovex.xiangji.http.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import example.backend.BackendStandIn;

/**
 * The start: plays Android's part and runs the app from its manifest — App first, then the
 * launcher activity, the agreement, the main screen's Home and Mine tabs and the camera, then a
 * second start — with the backend stand-in installed. A screenshot of each screen goes to target/start/. Run it with
 * {@code mvn -q test -Dtest=AppStart}; it is not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        // The client is swapped before any activity exists, so every request made during the
        // launch reaches the BackendStandIn.
        OkHttpUtils.initClient(new BackendStandIn().client());
        // Permissions are granted up front, so no system permission prompt appears during the run.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // The launcher is resolved from the manifest rather than named in code, so the test
        // follows whichever activity the manifest declares.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class), launcher).setup().get();
        // On a first launch, the newest dialog shown is the agreement, whose agree button is
        // clicked below.
        Dialog agreement = ShadowDialog.getLatestDialog();
        screenshot(agreement.getWindow().getDecorView(), "1-agreement");
        agreement.findViewById(R.id.agree).performClick();
        // The 1500 ms covers the delay between agreeing and starting the main screen, which
        // SplashActivityTest places after 1400 ms and by 1500 ms.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);

        Intent toMain = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        screenshot(main, "2-home");
        main.findViewById(R.id.navigation_me).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        screenshot(main, "3-mine");

        main.findViewById(R.id.fab_btn).performClick();
        // The started intent is checked first, then the camera activity is built from it.
        Intent toCamera = shadowOf(main).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), toCamera.getComponent().getClassName());
        Activity camera = Robolectric.buildActivity(CameraActivity.class, toCamera).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        screenshot(camera, "4-camera");

        // A second start remembers the agreement and goes straight on to the main screen.
        Activity again = Robolectric.buildActivity(splash.getClass(), launcher).setup().get();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        System.out.println("App started: agreement, Home, Mine and the camera shown; a second start went straight to the main screen; screenshots in target/start/");
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        screenshot(activity.getWindow().getDecorView(), name);
    }

    private static void screenshot(View view, String name) throws Exception {
        // A view with no size yet gets a 1080 by 1920 frame. The height is AT_MOST, so a short
        // view such as the dialog keeps its own height.
        int width = view.getWidth() > 0 ? view.getWidth() : 1080;
        int height = view.getHeight() > 0 ? view.getHeight() : 1920;
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // ARGB_8888 keeps the transparency around a dialog. PNG is lossless, so the quality of 100
        // has no effect.
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/start");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
