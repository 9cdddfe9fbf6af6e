/*
 * Starts the local site server, points the API client at it through a system property, logs in as
 * "demo" over HTTP and writes the answer's session into the app preferences, so screens built
 * afterwards start logged in. Construct it before building an activity and call stop when done,
 * which clears the property and stops the server. The static helpers read back what the shadow
 * DownloadManager was asked to enqueue, as sorted "source -> path" strings that tests compare with
 * request.
 */
package com.welrarel.statussaver.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.os.Looper;

import app.api.InstagramApiClient;
import app.statussaver.AppPreferences;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;

import site.SiteServer;

/** The site stand-in with a logged-in "demo" session, and what DownloadManager was asked for. */
final class DownloadTestSupport {

    final SiteServer site = new SiteServer();
    final String base;

    DownloadTestSupport() throws Exception {
        base = site.start();
        System.setProperty(InstagramApiClient.ORIGIN_PROPERTY, base);
        Context app = RuntimeEnvironment.getApplication();
        AppPreferences.instance = null;
        // Storage permissions are granted first so screens that check them save at once instead of
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> cookies = LoginActivityTest.postLogin(base + "/accounts/login/", "demo", "demo-pass");
        for (String cookie : cookies) {
            String[] kv = cookie.split("=", 2);
            // Splitting with a limit of 2 keeps any "=" inside the value, e.g. "sessionid=a=b"
            // stores "a=b".
            if (kv[0].equals("sessionid")) {
                AppPreferences.getInstance(app).putPreference("session_id", kv[1]);
            }
        }
        AppPreferences.getInstance(app).putPreference("user_id", "101");
        AppPreferences.getInstance(app).putPreference("Cookies", String.join("; ", cookies));
        // commit writes synchronously, so the flag is stored before the constructor returns.
        AppPreferences.getInstance(app).preferences.edit().putBoolean("IsInstaLogin", true).commit();
    }

    void stop() {
        System.clearProperty(InstagramApiClient.ORIGIN_PROPERTY);
        site.stop();
    }

    /** Runs the main looper until the condition holds (the site answers on another thread). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of a 10 ms sleep plus a looper idle, about five seconds, so callbacks
        // posted from the server's thread get to run; it returns quietly when the condition never
        // holds and leaves the failure to the test's assertion.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
    }

    /**
     * Each enqueued request as "source -> path under the storage root", e.g.
     * "http://127.0.0.1:1/media/a.png -> Pictures/Welrarel/Posts/a.png".
     */
    static Set<String> requests() {
        Set<String> found = new TreeSet<>();
        ShadowDownloadManager dm = downloads();
        // Ids are probed from 0 until as many requests as getRequestCount are found, capped at id
        // 100; the TreeSet gives a stable order for comparing sets.
        for (long id = 0; found.size() < dm.getRequestCount() && id < 100; id++) {
            DownloadManager.Request request = dm.getRequest(id);
            if (request != null) {
                found.add(shadowOf(request).getUri() + " -> " + underRoot(new File(shadowOf(request).getDestination().getPath())));
            }
        }
        return found;
    }

    /** The request for a media file of the site saved as file, e.g. into an AppUtils folder. */
    String request(String media, File file) {
        return base + "/media/" + media + " -> " + underRoot(file);
    }

    /** The test host keeps its storage roots in other places than a device; the part from Pictures on is compared. */
    static String underRoot(File file) {
        // Cuts after the slash before "Pictures", e.g. "/tmp/x/Pictures/Welrarel/Posts/a.png"
        // gives "Pictures/Welrarel/Posts/a.png"; without "/Pictures/" the index is -1 and the
        // whole path is returned.
        return file.getPath().substring(file.getPath().lastIndexOf("/Pictures/") + 1);
    }
}
