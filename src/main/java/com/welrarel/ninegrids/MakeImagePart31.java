/*
 * Loads the image named by the "urii" extra, cuts it into a grid sized by the "row" and "column"
 * extras, and shows the first three tiles in three image views. The tiles are kept in cellBitmaps
 * in row-major order, so index 0 is the top-left tile. Tapping the down button shows a
 * non-cancelable dialog and, 3000 ms later, runs SaveImagesRunnable31 with this activity. Each
 * save method writes one given tile as a full-quality JPEG: one through a plain file followed by a
 * media-scan broadcast, the other through a MediaStore insert.
 */
package com.welrarel.ninegrids;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.welrarel.R;

import app.actions.SaveImagesRunnable31;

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

public class MakeImagePart31 extends AppCompatActivity {
    /**
     * Tiles in row-major order, filled once in onCreate with row * column entries; it stays null
     * when the image fails to load, because onCreate finishes before creating it.
     */
    public ArrayList<Bitmap> cellBitmaps;
    public ImageView cellImage0;
    public ImageView cellImage1;
    public ImageView cellImage2;
    public MaterialButton downButton;
    public Dialog animationDialog;

    /**
     * Alias of this activity, used as the Context for loading the rotate animation inside the
     * anonymous click listener.
     */
    public final MakeImagePart31 self = this;

    // Writes a tile into the public Pictures folder and asks the media scanner to index it.
    public final void saveBitmapToFile(Bitmap bitmap, int index) {
        // The caller's index goes into the file name.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "/Welrarel/9 Grids");
        // The folder is used only if it exists or mkdirs creates it; otherwise file is null and
        // the method logs and returns. Index 4 gives "4_", the app name, "-", a
        // day-month-year-hour-minute stamp and ".jpg", so two saves of one index in the same
        // minute share a name and the second overwrites the first.
        File file = (dir.exists() || dir.mkdirs())
                ? new File(dir.getPath() + File.separator + index + "_" +
                getString(R.string.app_name) + "-" + new SimpleDateFormat("ddMMyyyy_HHmm", Locale.getDefault()).format(new Date()) + ".jpg")
                : null;

        if (file == null) {
            Log.e("save", "Error creating media file, check storage permissions: ");
            return;
        }

        try {
            FileOutputStream fos = new FileOutputStream(file);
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
        // The title is removed. Window features must be requested before setContentView, or
        // Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.nine_cut_custom_grid_31);

        this.cellImage0 = findViewById(R.id.ImageView03);
        this.cellImage1 = findViewById(R.id.ImageView04);
        this.cellImage2 = findViewById(R.id.ImageView05);
        this.downButton = findViewById(R.id.down);
        ImageView markView0 = findViewById(R.id.imageViewmark_03);
        ImageView markView1 = findViewById(R.id.imageViewmark_04);
        ImageView markView2 = findViewById(R.id.imageViewmark_05);
        markView2.setImageResource(R.drawable.mark2);

        Bundle extras = getIntent().getExtras();
        // Bundle.getInt gives 0 for a missing key, and a row or column count of 0 makes the
        // tile-size divisions below throw ArithmeticException.
        int row = extras.getInt("row");
        int column = extras.getInt("column");
        int tileCount = row * column;
        try {
            ContentResolver contentResolver = getContentResolver();
            bitmap = MediaStore.Images.Media.getBitmap(contentResolver, Uri.parse(getIntent().getExtras().getString("urii")));
        } catch (IOException e) {
            Log.e("onCreate: ", "onCreate: ", e);
            bitmap = null;
        }
        if (bitmap == null) {
            // The return matters: everything below dereferences bitmap.
            finish();
            return;
        }
        this.cellBitmaps = new ArrayList<>(tileCount);
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
        // Integer division drops leftover pixels: a 1000 x 700 image with row 1 and column 3 gives
        // 333 x 700 tiles at x = 0, 333 and 666, so pixel column 999 is in no tile. The scaled
        // copy has the source's size, so these offsets fit it.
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
        Log.e("nummm", String.valueOf(this.cellBitmaps.size()));

        File dir = Environment.getExternalStorageDirectory();
        Objects.toString(dir);
        String app_name = getResources().getString(R.string.app_name);
        // Needs at least 3 tiles, or get(1) or get(2) throws IndexOutOfBoundsException; only tiles
        // 0 to 2 are shown even when the grid has more.
        this.cellImage0.setImageBitmap(this.cellBitmaps.get(0));
        this.cellImage1.setImageBitmap(this.cellBitmaps.get(1));
        this.cellImage2.setImageBitmap(this.cellBitmaps.get(2));
        this.downButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                animationDialog = new Dialog(MakeImagePart31.this);
                animationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                animationDialog
                        .getWindow()
                        .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                animationDialog.setContentView(R.layout.nine_cut_animationn);

                ImageView rotatingImage =
                        animationDialog.findViewById(R.id.imageView1);
                rotatingImage.startAnimation(
                        AnimationUtils.loadAnimation(MakeImagePart31.this.self,
                                R.anim.rotate));
                // Non-cancelable, so back presses and outside touches cannot close the dialog
                // during the wait.
                animationDialog.setCancelable(false);
                animationDialog.show();

                // new Handler() binds to the main looper here, since click callbacks run on it, so
                // the runnable runs on the UI thread after 3000 ms; each tap builds a new dialog
                // and posts another runnable.
                new Handler().postDelayed(new SaveImagesRunnable31(MakeImagePart31.this), 3000);
            }
        });

        Toolbar toolbar = findViewById(R.id.two_one_toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            // Throws NullPointerException if setSupportActionBar left no action bar; the up arrow
            // is set up only when the layout contains this toolbar.
            Objects.requireNonNull(actionBar);
            actionBar.setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

    }

    @Override
    public final boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts as back; returning true reports the navigation as handled.
        onBackPressed();
        return true;
    }

    // Stores a tile through MediaStore under Pictures/Welrarel/9 Grids.
    public final void saveBitmapToGallery(Bitmap bitmap, int index) {
        // index = 4 gives "4_" + app name + current milliseconds + ".jpg". The millisecond stamp
        // keeps repeated saves of one index apart.
        String fileName = index + "_" + getString(R.string.app_name) + System.currentTimeMillis() + ".jpg";
        try {
            ContentResolver contentResolver = getContentResolver();
            ContentValues contentValues = new ContentValues();
            // These keys are MediaStore's display name, MIME type and relative path columns, so
            // the resolver picks the storage location from them instead of a file path.
            contentValues.put("_display_name", fileName);
            contentValues.put("mime_type", "image/jpeg");
            contentValues.put("relative_path", Environment.DIRECTORY_PICTURES + "/Welrarel/9 Grids");
            // insert creates the media row and returns its content URI, openOutputStream opens it
            // for writing, and try-with-resources closes the stream even when compress throws.
            try (OutputStream outputStream = contentResolver.openOutputStream(contentResolver.insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues))) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
            }
            Toast.makeText(this, R.string.downloaded, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Any failure, including a failed insert or open, is only printed: the caller gets no
            // signal and no toast appears.
            e.printStackTrace();
        }
    }


}
