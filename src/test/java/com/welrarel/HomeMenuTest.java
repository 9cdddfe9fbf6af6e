/*
 * Clicks entries of the home screen's options menu through Robolectric's activity shadow and
 * checks each visible effect. The dark-mode entry flips a stored flag and the global night mode.
 * Support and privacy start outgoing intents. The profile entry branches on whether a session
 * cookie is stored. Login state is written and read back through the AppPreferences singleton, the
 * same store the menu consults.
 */
package com.welrarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.statussaver.AppPreferences;

/** The home menu's dark mode, support mail, privacy page and login / logout. */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {

    @Test
    public void menuTogglesDarkModeMailsSupportOpensPrivacyAndLogsOut() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SharedPreferences dark = main.getSharedPreferences("darkModeSharedPref", 0);
        shadowOf(main).clickMenuItem(R.id.dark_mode);
        assertTrue(dark.getBoolean("isDarkModeOn", false));
        // The night mode is process-wide AppCompatDelegate state, so the second click, which sets
        // it back to NO, also leaves later tests in light mode.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        shadowOf(main).clickMenuItem(R.id.dark_mode);
        assertFalse(dark.getBoolean("isDarkModeOn", true));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());

        shadowOf(main).clickMenuItem(R.id.support);
        // getNextStartedActivity consumes the queued intent, so each check reads only the intent
        // from the click just before it.
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        shadowOf(main).clickMenuItem(R.id.privacy_policy);
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());

        // Not logged in: the login prompt. Logged in: the logout dialog, whose yes clears the session.
        AppPreferences prefs = AppPreferences.getInstance(main);
        // An empty cookie counts as logged out. The prompt is recognised by its login button, not
        // by its class.
        prefs.putPreference("Cookies", "");
        shadowOf(main).clickMenuItem(R.id.home_profile);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(prompt.findViewById(R.id.contentLoginButton));
        prompt.dismiss();
        prefs.putPreference("Cookies", "sessionid=1");
        prefs.putPreference("user_id", "42");
        shadowOf(main).clickMenuItem(R.id.home_profile);
        AlertDialog logout = (AlertDialog) ShadowDialog.getLatestDialog();
        logout.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets work posted by the positive button finish before the preferences are read.
        // Both the cookie and the user id come back as empty strings, not as missing values.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", prefs.getPreference("Cookies"));
        assertEquals("", prefs.getPreference("user_id"));
    }
}
