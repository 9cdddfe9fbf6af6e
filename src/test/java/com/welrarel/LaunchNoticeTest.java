/*
 * Serves the launch notice page from an in-process HTTP server bound to the host port and path of
 * the app's notice_page_url string, so the home screen's real fetch reaches it. The first part
 * waits for the dialog built from the page body and checks that its button opens the store page
 * and closes the dialog. The second part swaps in a page with an empty body and runs
 * FetchBodyRunnable directly, expecting no new dialog. The server is stopped in finally, so a
 * failing assertion does not leave the port bound.
 */
package com.welrarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import app.listeners.FetchBodyRunnable;

/** The launch notice page's body text is shown with a button to the store page; no text, no dialog. */
@RunWith(RobolectricTestRunner.class)
public class LaunchNoticeTest {

    @Test
    public void noticePageBodyIsShownAndItsButtonOpensTheStore() throws Exception {
        Uri url = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.notice_page_url));
        // A one-element array lets the handler lambda see a page the test replaces later; a plain
        // local would have to be effectively final.
        String[] page = {"<html><head><title>t</title></head><body><p>Version 2 is out</p></body></html>"};
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", url.getPort()), 0);
        server.createContext(url.getPath(), exchange -> {
            byte[] body = page[0].getBytes(StandardCharsets.UTF_8);
            // Passing the exact byte count sends a fixed-length response rather than a chunked
            // one.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // The home screen fetches the page on its own thread at launch and shows the notice.
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Dialog notice = null;
            // The fetch runs on another thread, so this polls up to 100 times at 50 ms, about five
            // seconds, idling the main looper each round so posted UI work runs. The notice is
            // whichever shown dialog holds noticeText; if none appears, notice stays null and the
            // next line fails.
            for (int i = 0; i < 100 && notice == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    notice = d.findViewById(R.id.noticeText) != null ? d : notice;
                }
            }
            assertEquals("Version 2 is out", ((TextView) notice.findViewById(R.id.noticeText)).getText().toString());
            notice.findViewById(R.id.noticeButton).performClick();
            assertEquals("https://play.google.com/store/apps/details?id=com.welrarel", shadowOf(main).getNextStartedActivity().getDataString());
            assertFalse(notice.isShowing());

            // Here the runnable runs synchronously, and one idle then lets any dialog it posted be
            // shown, so an unchanged count means no dialog was added.
            page[0] = "<html><body></body></html>";
            int shown = ShadowDialog.getShownDialogs().size();
            new FetchBodyRunnable(main).run();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(shown, ShadowDialog.getShownDialogs().size());
        } finally {
            server.stop(0);
        }
    }
}
