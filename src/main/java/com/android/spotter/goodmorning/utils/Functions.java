package com.android.spotter.goodmorning.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.android.spotter.goodmorning.classes.Backgrounds;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap helpers shared by the panels, the picker and the renderer.
 */
public class Functions {

    /**
     * The background picture, blurred when asked, or a plain bitmap of the colour when there is
     * no picture.
     */
    public static Bitmap setBackgrond(Context mContext, Backgrounds mBackground) {
        Bitmap bm = mBackground.getImage();
        if (bm == null) {
            bm = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            bm.eraseColor(mBackground.getColor());
            return bm;
        }
        if (mBackground.isBlur()) {
            // Shrinking to a twentieth and stretching back with filtering averages each pixel
            // with its neighbours.
            Bitmap small = Bitmap.createScaledBitmap(bm, Math.max(1, bm.getWidth() / 20), Math.max(1, bm.getHeight() / 20), true);
            return Bitmap.createScaledBitmap(small, bm.getWidth(), bm.getHeight(), true);
        }
        return bm;
    }

    /**
     * Decodes the picture behind the uri, sampled down by powers of two while its longer side
     * stays at least size.
     */
    public static Bitmap getBitmapFromUri(Activity activity, Uri uri, int size) throws FileNotFoundException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(activity, uri, options);
        int longer = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        while (longer / (options.inSampleSize * 2) >= size) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return decode(activity, uri, options);
    }

    private static Bitmap decode(Activity activity, Uri uri, BitmapFactory.Options options) throws FileNotFoundException {
        InputStream in = activity.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static Bitmap getResizedBitmap(Bitmap bm, int width, int height) {
        return Bitmap.createScaledBitmap(bm, width, height, true);
    }

    /**
     * The asset decoded, or null when it can't be read.
     */
    public static Bitmap getBitmapFromAsset(Context mContext, String path) {
        try {
            InputStream in = mContext.getAssets().open(path);
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
