package com.velnovex.xiangji;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: plays Android's part and runs the app from its manifest (App first). Run it with
 * {@code mvn -q test -Dtest=AppStart}; it is not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertNotNull(app.wxApi);
        System.out.println("App started: " + app.getPackageName());
    }
}
