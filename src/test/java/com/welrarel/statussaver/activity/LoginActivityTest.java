/*
 * Runs the login screen against the local site server without really loading the web view: logIn
 * posts the form with HttpURLConnection, copies each returned cookie into CookieManager and calls
 * the web view client's onPageFinished. Before each test the preferences singleton is reset, the
 * server started and the origin property set; After undoes the last two. The tests cover a good
 * password, a wrong one, and logging out from the home menu before a second account logs in.
 * postLogin is also used by DownloadTestSupport to get a session with no screen.
 */
package com.welrarel.statussaver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.welrarel.MainActivity;
import com.welrarel.R;

import app.api.InstagramApiClient;
import app.statussaver.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import site.SiteServer;

/** Logging in through the site's login page stores the session the fetchers send. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * sessions maps each session id the server issued to its user id, as the first test asserts.
     */
    SiteServer site = new SiteServer();
    String base;

    @Before
    public void startSite() throws Exception {
        AppPreferences.instance = null; // the app's one-per-process instance; each test has a new application
        base = site.start();
        System.setProperty(InstagramApiClient.ORIGIN_PROPERTY, base);
    }

    @After
    public void stopSite() {
        System.clearProperty(InstagramApiClient.ORIGIN_PROPERTY);
        site.stop();
    }

    /** Posts the login form as the web view would; returns the cookies the answer sets. */
    public static List<String> postLogin(String loginUrl, String user, String password) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(loginUrl).openConnection();
        // Redirects are not followed, so the Set-Cookie headers read are those of the login answer
        // itself.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        // Values are sent without URL encoding, so they must hold only characters that need none,
        // as the ones used here do.
        connection.getOutputStream().write(("username=" + user + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        // getResponseCode sends the request and waits for the answer, so the header fields are
        // complete when read.
        connection.getResponseCode();
        List<String> cookies = new ArrayList<>();
        connection.getHeaderFields().forEach((name, values) -> {
            if ("Set-Cookie".equalsIgnoreCase(name)) {
                // Only the part before the first ";" is kept, e.g. "sessionid=abc; Path=/" gives
                // "sessionid=abc"; header names are matched ignoring case.
                values.forEach(header -> cookies.add(header.split(";")[0]));
            }
        });
        return cookies;
    }

    /** Does the web view's part: posts the form, keeps its cookies, reports the page finished. */
    static void logIn(LoginActivity activity, String user, String password) throws Exception {
        WebView webView = activity.binding.webView;
        // The URL the activity last loaded, so it follows the origin property set in startSite.
        String loginUrl = shadowOf(webView).getLastLoadedUrl();
        for (String cookie : postLogin(loginUrl, user, password)) {
            CookieManager.getInstance().setCookie(loginUrl, cookie);
        }
        // Cookies go into CookieManager before onPageFinished, so they are there when the client
        // handles the finished page.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, loginUrl);
    }

    @Test
    public void loginStoresTheSessionAndReturnsOk() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(base + "/accounts/login/", shadowOf(activity.binding.webView).getLastLoadedUrl());

        logIn(activity, "demo", "demo-pass");

        SharedPreferences prefs = AppPreferences.getInstance(activity).preferences;
        assertTrue(prefs.getBoolean("IsInstaLogin", false));
        assertEquals("101", prefs.getString("user_id", ""));
        // The stored session id must be one the server issued for user 101.
        assertEquals("101", site.sessions.get(prefs.getString("session_id", "")));
        assertFalse(prefs.getString("csrf", "").isEmpty());
        assertTrue(prefs.getString("Cookies", "").contains("sessionid=" + prefs.getString("session_id", "")));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result intent must carry a "key" extra.
        assertTrue(shadowOf(activity).getResultIntent().hasExtra("key"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPasswordStoresNothingAndStaysOpen() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        logIn(activity, "demo", "wrong");

        SharedPreferences prefs = AppPreferences.getInstance(activity).preferences;
        assertFalse(prefs.getBoolean("IsInstaLogin", false));
        assertEquals("", prefs.getString("session_id", ""));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void afterLogoutAnotherAccountLogsIn() throws Exception {
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logIn(first, "demo", "demo-pass");
        SharedPreferences prefs = AppPreferences.getInstance(first).preferences;
        assertEquals("101", prefs.getString("user_id", ""));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // While logged in, this menu item asks for confirmation; its positive button logs out and
        // empties user_id.
        shadowOf(main).clickMenuItem(R.id.home_profile);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", prefs.getString("user_id", ""));

        // Log in again from the home menu, as a user does: its prompt now opens the login screen.
        shadowOf(main).clickMenuItem(R.id.home_profile);
        // Logged out, the same menu item shows a prompt whose contentLoginButton starts
        // LoginActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.contentLoginButton).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The form page finishing loading, before anything is typed, logs nobody in.
        LoginActivity second = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        WebView webView = second.binding.webView;
        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        assertFalse(second.isFinishing());
        assertFalse(prefs.getBoolean("IsInstaLogin", false));

        logIn(second, "nature_cam", "nature-pass");
        // nature_cam's session belongs to user 102, replacing the first account's id.
        assertEquals("102", prefs.getString("user_id", ""));
        assertTrue(second.isFinishing());
    }
}
