/*
 * The samples are parsed first and the band is connected before the activity is built, so the
 * first screen already sees a connected band. The main looper is drained before the view tree is
 * walked and drawn, so posted work shows up in both the printed texts and the picture.
 */
package com.zaltator.app;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltator.protocol.core.BHUartBinder;
import com.zaltator.protocol.core.SimulatedBand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * Starts the app under Robolectric as its launcher does, with the band stand-in connected and
 * given the samples of -Dband.samples; prints the texts on screen and writes target/start.png.
 * Not a test: run it with mvn test -Dtest=StartApp (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        SimulatedBand band = new SimulatedBand();
        // Takes a comma-separated list and trims each value; a value that is not an integer ends
        // the run with NumberFormatException.
        band.setSamples(Arrays.stream(System.getProperty("band.samples", "72,75,80,78,76,74,73").split(","))
                .mapToInt(sample -> Integer.parseInt(sample.trim())).toArray());
        BHUartBinder.getInstance().connect(band);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        printTexts(screen);
        // The bitmap takes the laid-out size of the decor view; native graphics mode makes drawing
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist, or opening the stream throws
        // FileNotFoundException; PNG is lossless, so the quality of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to target/start.png");
    }

    /**
     * Walks the tree depth first. isShown also needs every ancestor to be visible, and buttons and
     * edit fields print too because they extend TextView.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
