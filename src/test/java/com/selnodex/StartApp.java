/*
 * Runs the app with no device. It starts OaServer on a fixed port, runs FirstScreen under
 * Robolectric through JUnitCore, prints any failure traces, stops the server, and exits with the
 * run's outcome.
 */
package com.selnodex;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.selnodex.control.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import oaserver.OaServer;

/**
 * Starts the program: the OA server stand-in on the app's default address (127.0.0.1:8081), then
 * the app from its launcher under Robolectric, its host here. Writes what the first screen shows:
 * its texts to standard output and a picture of it to target/first-screen.png.
 */
public class StartApp {
    public static void main(String[] args) throws Exception {
        // This is set before JUnitCore loads the Robolectric runner, which reads it when it
        // starts.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // Port 8081 is used instead of a free port because FirstScreen sets no BASE_URL, so the
        // app uses its default address.
        OaServer server = new OaServer(8081);
        server.start();
        System.out.println("OA server stand-in at " + server.baseUrl());
        Result result = JUnitCore.runClasses(FirstScreen.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        server.stop();
        // Exit code 0 only when every test in FirstScreen passed, otherwise 1.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class FirstScreen {
        @Test
        public void show() throws Exception {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            View root = login.getWindow().getDecorView();
            System.out.println("First screen (" + login.getClass().getSimpleName() + "):");
            System.out.print(OaTestBase.texts(root));
            // setup's layout pass gives the decor view its size; createBitmap rejects a zero width
            // or height.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/first-screen.png");
            // mkdirs creates the target folder when it is missing, so opening the stream does not
            // fail.
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture: " + png.getPath());
        }
    }
}
