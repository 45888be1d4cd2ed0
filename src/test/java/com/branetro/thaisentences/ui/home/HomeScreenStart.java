/*
 * Renders the home screen without a device and prints it. It polls the title for up to about ten
 * seconds, then measures the decor view at 1080 by 1920 and draws it into an ARGB bitmap saved as
 * PNG. printTexts lists the visible texts first. NATIVE graphics mode is needed so that draw
 * produces real pixels.
 */
package com.branetro.thaisentences.ui.home;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

/**
 * The README's start command: does the host's part and no more. It boots the app (App, from the
 * manifest) under Robolectric, opens the launcher HomeActivity, lets the first sync import the
 * sentences that the storage stand-in serves from stubs/storage, then prints the texts on screen
 * and writes a picture of it to target/home.png.
 * Run: mvn -q test -Dtest=HomeScreenStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreenStart {

    @Test
    public void start() throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        // The sync runs on background threads and reports back on the main thread.
        for (int i = 0; i < 100 && activity.binding.titleText.getText().length() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // Measuring and laying out at exactly 1080 by 1920 gives the views the bitmap's size
        // before draw.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory. PNG is lossless, so the quality value 100
        // does not change the output.
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getAbsolutePath());
    }

    /**
     * Depth-first walk that skips any view that is not VISIBLE together with its whole subtree, so
     * hidden texts are not printed; empty TextViews are skipped as well.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
