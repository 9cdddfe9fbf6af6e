/*
 * Splits an image into a row-by-column grid and shows the first four pieces in a 2×2 layout with a
 * download button. Intent extras give "row", "column" and the image URI "urii". If decoding fails
 * the screen finishes at once; otherwise the image is sliced top to bottom and left to right into
 * pieces. ColorPickerOrSaveListener gets the button with code 1. Two save paths write a piece as a
 * JPEG: one writes to a file path and then notifies the media scanner, and the other inserts the
 * image through MediaStore.
 */
package com.welrarel.ninegrids;

import android.annotation.SuppressLint;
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

import app.listeners.ColorPickerOrSaveListener;

import com.google.android.material.button.MaterialButton;
import com.welrarel.R;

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

public class MakeImagePart22 extends AppCompatActivity {
    /**
     * Piece (i, j) is stored at index i * column + j; in a 2×2 grid, 0 and 1 are the top row and 2
     * and 3 the bottom row.
     */
    public ArrayList <Bitmap> pieces;
    public final MakeImagePart22 self = this;
    public ImageView topLeftView;
    public ImageView topRightView;
    public ImageView bottomLeftView;
    public ImageView bottomRightView;
    public Dialog dialog;

    public static final int defaultCode = 0;

    @SuppressLint("Recycle")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.nine_cut_custom_grid_22);

        topLeftView = findViewById(R.id.imageView00);
        topRightView = findViewById(R.id.ImageView01);
        bottomLeftView = findViewById(R.id.ImageView03);
        bottomRightView = findViewById(R.id.ImageView04);

        MaterialButton downloadButton = findViewById(R.id.down);
        // The listener is attached before the image is decoded, so it is already in place if
        // onCreate finishes early.
        downloadButton.setOnClickListener(new ColorPickerOrSaveListener(this, 1));

        ImageView markTopLeft = findViewById(R.id.imageViewmark_00);
        ImageView markTopRight = findViewById(R.id.imageViewmark_01);
        ImageView markBottomLeft = findViewById(R.id.imageViewmark_03);
        ImageView markBottomRight = findViewById(R.id.imageViewmark_04);

        // Only the bottom-right mark gets mark2; the other three marks keep the images set in the
        // layout.
        markBottomRight.setImageResource(R.drawable.mark2);
        int row = getIntent().getExtras().getInt("row");
        int column = getIntent().getExtras().getInt("column");
        // A missing "row" or "column" extra reads as 0, and a zero value makes the divisions below
        // throw ArithmeticException.
        int totalPartNum = row * column;


        Bitmap bitmapTemp = null;
        try {
            // On IOException, or when the data is no image, bitmapTemp stays null and the screen
            // closes below.
            bitmapTemp = MediaStore.Images.Media.getBitmap(
                    getContentResolver(), Uri.parse(getIntent().getExtras().getString("urii")));
        } catch (IOException e) {
            Log.e("onCreate: ", "onCreate: ", e);
        }
        if (bitmapTemp == null) {
            finish();
            return;
        }

        pieces = new ArrayList<>(totalPartNum);
        // Scaling to the bitmap's own width and height keeps its size, so the piece sizes come
        // from the decoded image.
        bitmapTemp = Bitmap.createScaledBitmap(
                bitmapTemp, bitmapTemp.getWidth(), bitmapTemp.getHeight(), true
        );

        // The remainder of the integer division is dropped. A 801×601 image in a 2×2 grid gives
        // 400×300 pieces, leaving out the last pixel row and column.
        int pieceHeight = bitmapTemp.getHeight()/row;
        int pieceWidth = bitmapTemp.getWidth()/column;

        // cut the image into row x column pieces, left to right, top to bottom
        int yCoord = 0;
        for (int i = 0; i < row; i++) {
            int xCoord = 0;
            for (int j = 0; j < column; j++) {
                // pieceWidth * column is at most the width and pieceHeight * row at most the
                // height, so each rectangle passed to createBitmap lies inside the source.
                Bitmap createdBitmap = Bitmap.createBitmap(bitmapTemp, xCoord, yCoord, pieceWidth, pieceHeight);
                pieces.add(createdBitmap);
                xCoord += pieceWidth;
            }
            yCoord += pieceHeight;
        }

        String storedPhotoAddress = Objects.toString(Environment.getExternalStorageDirectory());
        storedPhotoAddress.concat(getResources().getString(R.string.app_name) + "/");

        // The four views read indexes 0 to 3, so the grid needs at least four pieces; for example,
        // a 1×3 grid throws IndexOutOfBoundsException at get(3).
        topLeftView.setImageBitmap(pieces.get(0));
        topRightView.setImageBitmap(pieces.get(1));
        bottomLeftView.setImageBitmap(pieces.get(2));
        bottomRightView.setImageBitmap(pieces.get(3));

        //TOOLBAR
        Toolbar myToolBar = findViewById(R.id.two_two_toolbar);

        if (myToolBar != null) {
            setSupportActionBar(myToolBar);
            /****BACK BUTTON****/
            ActionBar actionBar = getSupportActionBar();
            Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

    }

    /**
     * Writes to Pictures/Welrarel/9 Grids by direct file path, then asks the media scanner to index
     * the file. The name holds the index, app name and a minute-precision timestamp, so repeated
     * saves of one index within a minute share one file.
     */
    public void saveBitmapToFile(Bitmap bitmap, int index) {
        File file = null;
        String extStorageDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        File folder = new File(extStorageDirectory + File.separator + "/Welrarel/9 Grids");

        // If the folder neither exists nor can be created, file stays null and the null check
        // below logs and returns.
        if (folder.exists() || folder.mkdirs()) {
            // For index 2 the name is "2_", then the app name, "-", the current day and minute as
            // ddMMyyyy_HHmm, and ".jpg".
            String fileName = index + "_" + getString(R.string.app_name) + "-" + new SimpleDateFormat("ddMMyyyy_HHmm", Locale.getDefault()).format(new Date()) +".jpg";
            file = new File(folder.getPath() + File.separator + fileName);
        }

        if (file == null) {
            Log.e("save", "Error creating media file, check storage permissions: ");
            return;
        }
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // A quality of 100 is the top of JPEG's 0 to 100 range.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            Log.e("save1", "File not found: " + e.getMessage());
        } catch (IOException e) {
            Log.e("save2", "Error accessing file: " + e.getMessage());
        }
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.parse("file://" + file.toString());
        scanIntent.setData(contentUri);
        this.sendBroadcast(scanIntent);
        file.toString();
    }

    public void saveImageToGallery(Bitmap bitmap, int index) {
        // The app name is followed directly by System.currentTimeMillis(), so each save gets its
        // own display name unless two fall in the same millisecond.
        String fileName = index + "_" + getString(R.string.app_name) + System.currentTimeMillis() + ".jpg";
        try {
            ContentResolver contentResolver = getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // The RELATIVE_PATH column places the image in the Pictures subfolder; it exists from
            // Android 10 (API 29).
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Welrarel/9 Grids");
            final Uri imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

            // JPEG bytes go into the stream of the row that insert returned. Try-with-resources
            // closes the stream even when writing throws.
            try (OutputStream fos = contentResolver.openOutputStream(imageUri)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            }
            // The toast is reached only after a successful write; any exception is printed
            // instead.
            Toast.makeText(this, R.string.downloaded,Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onSupportNavigateUp() {
        // Up in the toolbar behaves like back, and returning true marks the event as handled.
        onBackPressed();
        return true;
    }

}
