/*
 * Renders the main screen to a PNG file and prints its texts. It grants access, builds
 * scholarstudio_MainActivity, draws the decor view into a bitmap of the same size, and walks the
 * view tree printing every TextView's text.
 */
package com.telsabex.autoreplybot.autoreplyforfacebook;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app as the host does, with contacts and notification access allowed in the
 * system's settings; writes target/main-screen.png and prints the texts on screen. Not a test:
 * run it with mvn test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        MainActivityTest.allow(app, true, true);
        scholarstudio_MainActivity activity = Robolectric.buildActivity(scholarstudio_MainActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's laid-out size; createBitmap rejects a width or
        // height of 0.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Native graphics mode makes the drawing produce real pixels in the file.
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Main screen drawn to target/main-screen.png; texts on screen:");
        printTexts(screen);
    }

    static void printTexts(View view) {
        // TextView is checked before ViewGroup; the walk goes depth first, so texts print in view
        // tree order.
        if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
