/*
 * Lets the user pick a photo, re-encodes it as a JPEG in the app cache and opens one of two
 * editors on a content URI for it. onCreate reads the isNoCrop extra, which sets both the toolbar
 * title and, in launchEditor, whether NoCropMain or ProfileMakerMain starts. onActivityResult
 * decodes the picked image, writes cache/images/image.jpg and then calls launchEditor.
 */
package com.welrarel.nocrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.material.appbar.MaterialToolbar;
import com.welrarel.R;
import com.welrarel.profilemaker.ProfileMakerMain;

import app.listeners.HashtagOrPickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public class SelectPhoto extends AppCompatActivity {
    /**
     * Chooses both the editor and the title; onCreate sets it from the intent, so the false
     * default only holds before that.
     */
    public boolean isNoCrop = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is processed; a cancelled pick or any other code falls to the toast in
        // the else branch.
        if (resultCode == RESULT_OK) {
            try {
                final Uri imageUri = data.getData();
                InputStream imageStream = getContentResolver().openInputStream(imageUri);
                final Bitmap pickedBitmap = BitmapFactory.decodeStream(imageStream);
                imageStream.close();
                // Data that is no image decodes to null and counts as no image picked.
                if (pickedBitmap == null) {
                    Toast.makeText(getApplicationContext(), R.string.no_image_picked, Toast.LENGTH_LONG).show();
                    return;
                }
                File imageDir = new File(getApplicationContext().getCacheDir(), "images");
                // mkdirs returns false when the directory already exists, as it does after the
                // first pick, so its result is not checked.
                imageDir.mkdirs();
                File file = new File(imageDir + "/image" + ".jpg");
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                // Quality 100 keeps JPEG loss low, and the fixed file name means each pick
                // overwrites the previous one.
                pickedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.close();
                File imagePath = new File(getCacheDir(), "images");
                File newFile = new File(imagePath, "image" + ".jpg");

                // The authority must match a FileProvider declared under that name whose paths
                // cover the cache images directory, or getUriForFile throws.
                Uri fileUri = FileProvider.getUriForFile(SelectPhoto.this, "com.welrarel.provider", newFile);
                Log.d("NoCropImageUri", String.valueOf(fileUri));
                launchEditor(fileUri);

            } catch (IOException e) {
                // A failure to open, read or write shows the same toast as an empty pick, and no
                // editor is launched.
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), R.string.no_image_picked, Toast.LENGTH_LONG).show();
            }

        } else {
            Toast.makeText(getApplicationContext(), R.string.no_image_picked, Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_photo);

        Button galleryButton = findViewById(R.id.gallery_button_text);
        galleryButton.setOnClickListener(new HashtagOrPickListener(this, 1));

        MaterialToolbar toolbar = findViewById(R.id.selectPhotoTopBar);
        // A missing extra defaults to true, so a caller that doesn't set it gets the no-crop
        // editor and title.
        isNoCrop = getIntent().getBooleanExtra("isNoCrop", true);

        if (toolbar != null) {
            // use the toolbar as the action bar
            setSupportActionBar(toolbar);
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }
        if (isNoCrop) {
            Objects.requireNonNull(getSupportActionBar()).setTitle(R.string.no_crop_activity);
        } else {
            Objects.requireNonNull(getSupportActionBar()).setTitle(R.string.profile_maker_title);
        }

    }

    // navigating up goes back
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public void launchEditor(Uri uri){
        Intent intent;
        if(isNoCrop){
            intent = new Intent(SelectPhoto.this, NoCropMain.class);
        } else {
            intent = new Intent(SelectPhoto.this, ProfileMakerMain.class);
        }
        intent.putExtra("ImageUri", uri);
        startActivity(intent);
    }


}
