/*
 * Runs the app once from a command line. main stores the PNG path and notice text as system
 * properties, runs the nested Host class through JUnitCore so Robolectric supplies the Android
 * runtime, prints any failure traces and exits with 0 or 1. Host.start serves the notice page,
 * builds the launcher activity the package manager names, and advances the main looper one second
 * so the splash starts the next screen. It then builds that screen, draws its window to a PNG, and
 * prints the visible texts of the screen and of every showing dialog.
 */
package com.welrarel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * Start command: starts the app in its host, Robolectric, as Android would (the Application and the
 * launcher activity from the manifest, the splash handing over to the home screen), saves a PNG of the
 * screen and prints its texts. It serves the launch notice page on this machine while it runs.
 * Usage: StartApp [png path] [notice text]
 */
public final class StartApp {

    public static void main(String[] args) {
        // System properties carry the arguments because JUnitCore creates Host itself and passes
        // it nothing. The defaults are a path under target and an empty notice.
        System.setProperty("startapp.png", args.length > 0 ? args[0] : "target/start-screen.png");
        System.setProperty("startapp.notice", args.length > 1 ? args[1] : "");
        Result result = new JUnitCore().run(Host.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // System.exit ends the process whatever threads the run left behind, and reports success
        // or failure as the exit code.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * NATIVE graphics mode makes Canvas draw real pixels, so the saved PNG shows the screen rather
     * than a blank bitmap.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Host {
        @Test
        public void start() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            Uri notice = Uri.parse(app.getString(R.string.notice_page_url));
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", notice.getPort()), 0);
            server.createContext(notice.getPath(), exchange -> {
                // The page wraps the notice text in a body; with the empty default, the body is
                // empty.
                byte[] body = ("<html><body>" + System.getProperty("startapp.notice") + "</body></html>").getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            server.start();
            try {
                // Creating the androidx startup InitializationProvider under its authority runs
                // its initializers before any activity is built.
                Robolectric.setupContentProvider(InitializationProvider.class, "com.welrarel.androidx-startup");
                Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
                // The launcher class is loaded by name, so the command always starts whichever
                // activity the manifest marks as launcher.
                Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
                // One second of main-looper time lets the splash's delayed handover run; the
                // intent it started is then read from the splash's shadow.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
                Intent next = shadowOf(splash).getNextStartedActivity();
                Activity home = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                // The half-second real sleep gives threads started by the home screen, such as the
                // notice fetch, time to post their results before the idle.
                Thread.sleep(500);
                shadowOf(Looper.getMainLooper()).idle();

                View root = home.getWindow().getDecorView();
                // The bitmap takes the decor view's laid-out size, and ARGB_8888 keeps full colour
                // for the PNG.
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(System.getProperty("startapp.png"))) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("screen: " + home.getClass().getName() + " -> " + System.getProperty("startapp.png"));
                printTexts(root);
                for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                    if (dialog.isShowing()) {
                        System.out.println("dialog:");
                        printTexts(dialog.getWindow().getDecorView());
                    }
                }
            } finally {
                server.stop(0);
            }
        }

        /**
         * Walks the view tree depth first and prints each shown TextView with non-empty text,
         * indented two spaces. Buttons and EditTexts are printed too, as both extend TextView.
         */
        private static void printTexts(View view) {
            if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    printTexts(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
