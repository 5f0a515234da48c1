/*
 * Starts the service, makes AsyncTask work run inline, and builds the activity named by the
 * package's launch intent. It lets four seconds of main-looper time pass, then follows each
 * activity started in turn, building each one until none are left. The last one built is laid out
 * at 1080 by 1920, drawn into a bitmap and written as a PNG. The finally block stops the service
 * even if a step throws.
 */
package com.app.winningfishing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stub.catchlog.CatchLogService;

/**
 * The start command (README), not part of the test suite: runs the app as its host does. Starts the service
 * stand-in, launches the manifest's MAIN/LAUNCHER activity, lets the splash route, prints the screen it reached
 * and saves a PNG of it (target/start-screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        CatchLogService service = CatchLogService.start();
        try {
            ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
            Application app = RuntimeEnvironment.getApplication();
            // The launch intent comes from the manifest's launcher entry, so the first screen is
            // resolved, not hard-coded.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            System.out.println("Launched " + activity.getClass().getSimpleName());
            // Advances the looper clock by four seconds, so delayed posts such as a timed route to
            // the next screen run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            Intent next;
            // Each call takes one pending intent from the application, so the loop builds screens
            // until the chain ends, and activity holds the last one.
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("Screen reached: " + activity.getClass().getSimpleName());
            View root = activity.getWindow().getDecorView();
            // Fixed exact size so the view tree has real bounds to draw into the bitmap of the
            // same size.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The start.png system property overrides the output path.
            File png = new File(System.getProperty("start.png", "target/start-screen.png"));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved " + png.getAbsolutePath());
        } finally {
            service.stop();
        }
    }
}
