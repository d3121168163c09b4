package com.zalbenix.ezf;

import android.app.Activity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README): launches the app twice as a person would from the launcher, the first
 * time on a new install (the guide shows), the second time later (the main screen shows), and prints
 * each screen reached with its texts and writes its screenshot into target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        try {
            for (int launch = 1; launch <= 2; launch++) {
                host.launch();
                Activity reached = host.run(Long.getLong("start.millis", 4000));
                System.out.println("Launch " + launch + " reached " + reached.getClass().getName());
                System.out.println("  texts: " + AppHost.texts(reached.getWindow().getDecorView()));
                File png = new File("target/start-" + launch + ".png");
                AppHost.screenshot(reached, png);
                System.out.println("  screenshot: " + png.getAbsolutePath());
            }
        } finally {
            host.close();
        }
    }
}
