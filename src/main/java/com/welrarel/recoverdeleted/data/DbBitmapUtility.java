/*
 * Static helpers with no shared state; each one is a pure conversion to Bitmap.
 */
package com.welrarel.recoverdeleted.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Converts the stored sender pictures: PNG bytes back to a bitmap, and notification icons to bitmaps.
 */
public class DbBitmapUtility {

    /**
     * Null bytes give null, and so do bytes that BitmapFactory cannot decode.
     */
    public static Bitmap getImage(byte[] image) {
        return image == null ? null : BitmapFactory.decodeByteArray(image, 0, image.length);
    }

    public static Bitmap toBitmap(Drawable drawable) {
        // A BitmapDrawable that already holds a bitmap is returned as that same bitmap, not a
        // copy.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable with no intrinsic size, such as a plain colour, reports -1; Math.max turns
        // that into a 1 by 1 bitmap that createBitmap accepts.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
