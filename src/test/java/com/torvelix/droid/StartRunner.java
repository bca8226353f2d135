/*
 * Runs the app's start-up path under Robolectric against a live server. It starts
 * LauncherActivity, pumps the main looper until the launcher asks for HomeActivity, then builds
 * that page from the same intent and waits for its data. The visible texts are printed
 * depth-first, and the decor view is drawn into a PNG; native graphics mode makes that drawing
 * produce real pixels.
 */
package com.torvelix.droid;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mengdie.calendar.R;
import com.torvelix.droid.module.home.activity.HomeActivity;
import com.torvelix.droid.module.start.activity.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app against the server the app is set to (start the stand-in first): LauncherActivity,
 * then the home page it opens; prints the texts on screen and saves target/start-screen.png.
 * Not part of the test run (surefire excludes it); run it with -Dtest=StartRunner.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartRunner {

    @Test
    public void start() throws Exception {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        Intent home = null;
        // Each round idles the looper and sleeps 20 ms, which gives the launcher about 20 seconds.
        // Other started activities are popped and skipped.
        for (int i = 0; i < 1000 && home == null; i++) {
            idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && HomeActivity.class.getName().equals(next.getComponent().getClassName())) {
                home = next;
            }
        }
        if (home == null) {
            throw new AssertionError("the home page did not open: is the server running?");
        }
        // Building the page from the launcher's intent keeps that intent's extras.
        Activity page = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        TextView week = page.findViewById(R.id.tv_calendar_week);
        // A non-empty week text is taken as the sign that the first answers have arrived.
        for (int i = 0; i < 500 && week.getText().length() == 0; i++) {
            idle();
        }
        for (int i = 0; i < 50; i++) {
            idle(); // the remaining answers and images
        }

        View screen = page.getWindow().getDecorView();
        System.out.println("---- texts on screen ----");
        printTexts(screen);
        // The bitmap takes the decor view's laid-out size. At xhdpi one dp is two pixels, so the
        // 360 by 640 dp screen is 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // for the stream to open.
        File png = new File("target/start-screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("---- screen saved to " + png.getAbsolutePath() + " ----");
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        // The pause lets network threads deliver answers, which the next idle then runs.
        Thread.sleep(20);
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is not visible, so hidden subtrees are
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
