/*
 * Runs the profile screen against a local HTTP server whose origin is set through a system
 * property. The property is set before each test and cleared after it. A profile loads by pk and
 * username and fills the name, bio, follow count and picture. Saving is locked until the reward
 * dialog is confirmed, and the saved bytes must decode to the same pixels as the served image
 * file. Other cases force the SDK version below Android 10 so the picture is written as files, and
 * use an expired stored session so the request fails.
 */
package com.welrarel.profiledownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.api.InstagramApiClient;
import app.statussaver.AppPreferences;

import com.squareup.picasso.PicassoProvider;
import com.welrarel.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import site.SiteServer;

/** A profile from the stand-in shows; after the reward (free user) its full-size picture is saved to MediaStore. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileDownloaderMainTest {

    /**
     * A new server per test instance; start returns the origin the API client is pointed at.
     */
    SiteServer site = new SiteServer();

    @Before
    public void startSite() throws Exception {
        System.setProperty(InstagramApiClient.ORIGIN_PROPERTY, site.start());
        // Clears the AppPreferences singleton so session values stored by one test do not reach
        // the next.
        AppPreferences.instance = null;
        // Registers Picasso's provider under the app's authority so Picasso can pick up a context
        // in the test.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.welrarel.com.squareup.picasso");
    }

    @After
    public void stopSite() {
        System.clearProperty(InstagramApiClient.ORIGIN_PROPERTY);
        site.stop();
    }

    @Test
    public void profileShowsAndRewardUnlocksSavingThePicture() throws Exception {
        Intent intent = new Intent().putExtra("pk", "102").putExtra("username", "nature_cam");
        ProfileDownloaderMain activity = Robolectric.buildActivity(ProfileDownloaderMain.class, intent).setup().get();
        // Waits until the profile picture has loaded as a BitmapDrawable, which also means the
        // profile text has been bound.
        ProfileSearchActivityTest.await(() -> activity.binding.profileImage.getDrawable() instanceof BitmapDrawable);
        assertEquals("Nature Cam", activity.binding.nameText.getText().toString());
        assertEquals("Leaves and lakes.", activity.binding.bioText.getText().toString());
        assertEquals("1 Following", activity.binding.followText.getText().toString());
        // Save starts disabled until the reward is granted.
        assertFalse(activity.binding.saveButton.isEnabled());

        activity.binding.watchAdButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ProfileSearchActivityTest.await(() -> activity.binding.saveButton.isEnabled());
        // After the reward the watch-ad button must have been removed from its parent.
        assertTrue(activity.binding.watchAdButton.getParent() == null);

        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        // Ids 0 to 2 all write into one sink, whatever row id the insert gets.
        for (int id = 0; id <= 2; id++) {
            resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id), saved);
        }
        // Granted just before the tap so this save goes ahead without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.binding.saveButton.performClick();
        ProfileSearchActivityTest.await(() -> activity.getString(R.string.savedSuccessfully).equals(ShadowToast.getTextOfLatestToast()));

        Bitmap picture = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size());
        byte[] png = Files.readAllBytes(new File(site.dataDir, "media/pic_nature.png").toPath());
        Bitmap served = BitmapFactory.decodeByteArray(png, 0, png.length);
        // sameAs compares size, config and pixels against the file the server sends.
        assertTrue(served.sameAs(picture));
    }

    /** Before Android 10 the picture is written as a file: the first save follows the storage grant, and two saves in a minute keep two files. */
    @Test
    public void beforeAndroid10TwoSavesKeepTwoPictures() throws Exception {
        Intent intent = new Intent().putExtra("pk", "102").putExtra("username", "nature_cam");
        ProfileDownloaderMain activity = Robolectric.buildActivity(ProfileDownloaderMain.class, intent).setup().get();
        ProfileSearchActivityTest.await(() -> activity.binding.profileImage.getDrawable() instanceof BitmapDrawable);
        activity.binding.watchAdButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ProfileSearchActivityTest.await(() -> activity.binding.saveButton.isEnabled());

        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ProfilePictures");
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // The real SDK level and the toast count are kept so the finally block can restore the
        // level and the waits can count only new toasts.
        int sdk = Build.VERSION.SDK_INT;
        int toasts = ShadowToast.shownToastCount();
        // The host runs one framework version; for the save, the app's version checks read Android 9.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            activity.binding.saveButton.performClick();
            // The first save must ask for storage with code 1002.
            assertEquals(1002, shadowOf(activity).getLastRequestedPermission().requestCode);
            // Clears the pending-request flag, as the system does when its dialog closes.
            ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
            activity.onRequestPermissionsResult(1002, storage, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
            // Waits for exactly one new toast, which marks the end of the first save.
            ProfileSearchActivityTest.await(() -> ShadowToast.shownToastCount() == toasts + 1);
            activity.binding.saveButton.performClick();
            ProfileSearchActivityTest.await(() -> ShadowToast.shownToastCount() == toasts + 2);
        } finally {
            // Restored in finally so a failed assertion does not leave later tests reading Android
            // 9.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // Two saves a short time apart must leave two separate files in the folder.
        assertEquals(2, folder.list().length);
    }

    /** A stored session the site no longer accepts: the request fails, the progress bar stops and the user is told. */
    @Test
    public void failedProfileRequestIsReported() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Both the cookie and the session id are set to expired, so the request is made with that
        // session.
        AppPreferences.getInstance(app).putPreference("Cookies", "sessionid=expired");
        AppPreferences.getInstance(app).putPreference("session_id", "expired");
        Intent intent = new Intent().putExtra("pk", "102").putExtra("username", "nature_cam");
        ProfileDownloaderMain activity = Robolectric.buildActivity(ProfileDownloaderMain.class, intent).setup().get();
        // Waits for any toast; it must be the went-wrong message, with the progress bar gone.
        ProfileSearchActivityTest.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.went_wrong), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());
    }
}
