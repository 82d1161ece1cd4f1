package com.dravelin.cvt;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dravelin.android.cvt.R;
import com.dravelin.cvt.ui.activity.ConverterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import rates.RateServer;

/**
 * The start. Robolectric is this app's host, so this does the host's part and no more: it starts
 * the exchange-rate stand-in on 127.0.0.1, launches ConverterActivity on a phone-sized screen,
 * saves the window as target/screen.png and prints what the converter shows.
 * Run: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        RateServer server = RateServer.start(0);
        System.setProperty("cvt.rates.url", server.baseUrl());
        try {
            ConverterActivity activity = Robolectric.buildActivity(ConverterActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            View window = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("category: " + activity.getSupportActionBar().getTitle());
            System.out.println("from: " + text(activity, R.id.tvVal1) + " " + text(activity, R.id.tvUnit1));
            System.out.println("to:   " + text(activity, R.id.tvVal2) + " " + text(activity, R.id.tvUnit2));
            System.out.println("screen: target/screen.png");
        } finally {
            server.stop();
        }
    }

    private static CharSequence text(ConverterActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText();
    }
}
