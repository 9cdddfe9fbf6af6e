/*
 * Loads the site's login page with JavaScript on and cookies accepted, and checks each finished
 * page for a session cookie. The first page that finishes with one triggers saveSession. That
 * method stores the raw cookie string and three values that cookieValue parses from it, sets the
 * login flag, returns the cookies to the caller and closes the screen.
 */
package com.welrarel.statussaver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.api.InstagramApiClient;
import app.binding.WebActivityBinding;
import app.statussaver.AppPreferences;

import com.welrarel.R;

/**
 * Shows the site's login page in a web view. Once the page has set the session cookie, the session
 * is stored (IsInstaLogin, Cookies, csrf, session_id, user_id), the result is RESULT_OK with the
 * extra "key", and the screen closes.
 */
public class LoginActivity extends AppCompatActivity {

    public WebActivityBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_webview);
        binding.titleText.setText(R.string.login_button);
        binding.imageView.setOnClickListener(v -> finish());
        // Pulling down reloads the page; the spinner is stopped in onPageFinished.
        binding.swipeRefresh.setOnRefreshListener(() -> binding.webView.reload());
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().removeAllCookies(null); // a logged-out session must not log in again
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                binding.swipeRefresh.setRefreshing(false);
                // onPageFinished fires for every loaded page, including redirects, so the check
                // runs on each one until sessionid appears.
                String cookies = CookieManager.getInstance().getCookie(url);
                if (cookies != null && cookies.contains("sessionid=")) {
                    saveSession(cookies);
                }
            }
        });
        binding.webView.loadUrl(InstagramApiClient.origin() + "/accounts/login/");
    }

    public void saveSession(String cookies) {
        AppPreferences preferences = AppPreferences.getInstance(this);
        preferences.putPreference("Cookies", cookies);
        preferences.putPreference("csrf", cookieValue(cookies, "csrftoken"));
        preferences.putPreference("session_id", cookieValue(cookies, "sessionid"));
        preferences.putPreference("user_id", cookieValue(cookies, "ds_user_id"));
        preferences.preferences.edit().putBoolean("IsInstaLogin", true).apply();
        // The caller receives the whole cookie string under the extra key.
        setResult(RESULT_OK, new Intent().putExtra("key", cookies));
        finish();
    }

    /**
     * The value of one cookie in a "a=1; b=2" string, or "" when it is absent.
     */
    public static String cookieValue(String cookies, String name) {
        for (String pair : cookies.split(";")) {
            // Splitting with a limit of 2 keeps any later = in the value: for "csrftoken=ab;
            // sessionid=x=y" and the name sessionid, the loop trims " sessionid=x=y" and returns
            // x=y. A piece with no = has one part and is skipped, and names must match exactly,
            // case included.
            String[] parts = pair.trim().split("=", 2);
            if (parts.length == 2 && parts[0].equals(name)) {
                return parts[1];
            }
        }
        return "";
    }
}
