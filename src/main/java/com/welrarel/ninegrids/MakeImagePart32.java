/*
 * Loads the image named by the "urii" extra, cuts it into a grid from the "row" and "column"
 * extras, and shows the first six tiles, stored in row-major order in cellBitmaps. The down button
 * is handed to a WalkChatPromptOrSaveListener built with this activity and the value 1. Two public
 * save methods each write a single given tile as a full-quality JPEG, one to a file in the public
 * Pictures folder followed by a media-scan broadcast, the other through a MediaStore insert that
 * ends with a toast. onCreate must finish slicing before cellBitmaps is read, and the list is left
 * null if the image cannot be loaded.
 */
package com.welrarel.ninegrids;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.welrarel.R;

import app.listeners.WalkChatPromptOrSaveListener;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class MakeImagePart32 extends AppCompatActivity {
    /**
     * Tiles in row-major order: with column = 3, index 4 is the middle tile of the second row.
     */
    public ArrayList<Bitmap> cellBitmaps;
    public ImageView cellImage0;
    public ImageView cellImage1;
    public ImageView cellImage2;
    public ImageView cellImage3;
    public ImageView cellImage4;
    public ImageView cellImage5;

    public final MakeImagePart32 self = this;

    public MaterialButton downButton;
    public Dialog animationDialog;

    // Writes a tile into the public Pictures folder and asks the media scanner to index it.
    public final void saveBitmapToFile(Bitmap bitmap, int index) {
        File file;
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "/Welrarel/9 Grids");
        // file stays null only when the folder is missing and mkdirs fails; the method then logs
        // and returns before any write.
        if (!dir.exists() && !dir.mkdirs()) {
            file = null;
        } else {
            // Index 2 gives "2_", the app name, "-", a day-month-year-hour-minute stamp and
            // ".jpg"; saves of one index in the same minute share this name, and FileOutputStream
            // replaces the older file.
            file = new File(dir.getPath() + File.separator + index + "_" +
                    getString(R.string.app_name) + "-" + new SimpleDateFormat("ddMMyyyy_HHmm", Locale.getDefault()).format(new Date()) + ".jpg");
        }

        if (file == null) {
            Log.e("save", "Error creating media file, check storage permissions: ");
            return;
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // JPEG at quality 100, the highest setting, written straight into the stream.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();

        } catch (FileNotFoundException e) {
            Log.e("save1", "File not found: " + e.getMessage());
        } catch (IOException e) {
            Log.e("save2", "Error accessing file: " + e.getMessage());
        }

        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + file.toString())));

        String mCurrentPhotoPath = file.toString();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Bitmap bitmap;

        super.onCreate(bundle);
        // The title is removed. It must be requested before setContentView, or Android
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.nine_cut_custom_grid_32);

        this.cellImage0 = findViewById(R.id.imageView00);
        this.cellImage1 = findViewById(R.id.ImageView01);
        this.cellImage2 = findViewById(R.id.ImageView02);
        this.cellImage3 = findViewById(R.id.ImageView03);
        this.cellImage4 = findViewById(R.id.ImageView04);
        this.cellImage5 = findViewById(R.id.ImageView05);
        this.downButton = findViewById(R.id.down);
        ImageView markView0 = findViewById(R.id.imageViewmark_00);
        ImageView markView1 = findViewById(R.id.imageViewmark_01);
        ImageView markView2 = findViewById(R.id.imageViewmark_02);
        ImageView markView3 = findViewById(R.id.imageViewmark_03);
        ImageView markView4 = findViewById(R.id.imageViewmark_04);
        ImageView markView5 = findViewById(R.id.imageViewmark_05);
        markView5.setImageResource(R.drawable.mark2);


        Bundle extras = getIntent().getExtras();
        // Missing keys read as 0 from getInt; a row or column count of 0 makes the tile-size
        // divisions throw ArithmeticException.
        int row = extras.getInt("row");
        int column = extras.getInt("column");
        int tileCount = row * column;
        try {
            ContentResolver contentResolver = getContentResolver();
            // On IOException, or when the data is no image, bitmap is left null and the screen
            // closes below.
            bitmap = MediaStore.Images.Media.getBitmap(contentResolver, Uri.parse(getIntent().getExtras().getString("urii")));
        } catch (IOException e) {
            Log.e("onCreate: ", "onCreate: ", e);
            bitmap = null;
        }
        if (bitmap == null) {
            finish();
            return;
        }
        this.cellBitmaps = new ArrayList<>(tileCount);
        // The copy keeps the source's width and height, so the tile offsets computed from bitmap
        // apply to it.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
        // Remainders are dropped: a 1000 x 700 image with row 2 and column 3 gives 333 x 350
        // tiles, leaving pixel column 999 out of every tile.
        int tileHeight = bitmap.getHeight() / row;
        int tileWidth = bitmap.getWidth() / column;
        // Cut the image into row x column tiles, left to right, top to bottom
        int y = 0;
        for (int rowIndex = 0; rowIndex < row; rowIndex++) {
            int x = 0;
            for (int columnIndex = 0; columnIndex < column; columnIndex++) {
                this.cellBitmaps.add(Bitmap.createBitmap(scaledBitmap, x, y, tileWidth, tileHeight));
                x += tileWidth;
            }
            y += tileHeight;
        }

        File dir = Environment.getExternalStorageDirectory();
        Objects.toString(dir);
        String app_name = getResources().getString(R.string.app_name);
        // Requires row * column of at least 6; a smaller grid makes get throw
        // IndexOutOfBoundsException before the button is wired, and tiles past index 5 are not
        // shown.
        this.cellImage0.setImageBitmap(this.cellBitmaps.get(0));
        this.cellImage1.setImageBitmap(this.cellBitmaps.get(1));
        this.cellImage2.setImageBitmap(this.cellBitmaps.get(2));
        this.cellImage3.setImageBitmap(this.cellBitmaps.get(3));
        this.cellImage4.setImageBitmap(this.cellBitmaps.get(4));
        this.cellImage5.setImageBitmap(this.cellBitmaps.get(5));
        // The listener gets this activity and the value 1 and handles every tap of the down
        // button.
        this.downButton.setOnClickListener(new WalkChatPromptOrSaveListener(this, 1));
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            // Throws NullPointerException if no action bar was set; the up arrow exists only when
            // the layout has this toolbar.
            Objects.requireNonNull(actionBar);
            actionBar.setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

    }

    @Override
    public final boolean onSupportNavigateUp() {
        // The up arrow behaves as back; true marks the navigation as handled.
        onBackPressed();
        return true;
    }

    // Stores a tile through MediaStore under Pictures/Welrarel/9 Grids.
    public final void saveBitmapToGallery(Bitmap bitmap, int index) {
        // index = 2 gives "2_" + app name + current milliseconds + ".jpg". The millisecond stamp
        // keeps repeated saves apart.
        String fileName = index + "_" + getString(R.string.app_name) + System.currentTimeMillis() + ".jpg";
        try {
            ContentResolver contentResolver = getContentResolver();
            ContentValues contentValues = new ContentValues();
            // MediaStore column keys: the display name sets the file name, and the relative path
            // sets the folder under shared storage.
            contentValues.put("_display_name", fileName);
            contentValues.put("mime_type", "image/jpeg");
            contentValues.put("relative_path", Environment.DIRECTORY_PICTURES + "/Welrarel/9 Grids");
            // insert returns the new item's content URI and openOutputStream writes into it;
            // try-with-resources closes the stream even if compress fails.
            try (OutputStream outputStream = contentResolver.openOutputStream(contentResolver.insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues))) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
            }
            Toast.makeText(this, R.string.downloaded, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Failures, including a failed insert, are only printed; the toast is skipped and the
            // caller is not told.
            e.printStackTrace();
        }
    }

}
