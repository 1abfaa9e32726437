/*
 * Robolectric tests, run with native graphics so bitmaps really encode, decode and blur, covering
 * the bitmap helpers in Functions: downsampled decoding from a content Uri, the error for a
 * missing file, picking a background from a colour, a picture or its blur, and null for a missing
 * asset. Each test gets its own freshly created activity as the Context, and most build pictures
 * with halves, whose sharp black-to-white edge makes blurring measurable.
 */
package com.android.spotter.goodmorning.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.android.spotter.goodmorning.classes.Backgrounds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FunctionsTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own activity and content
     * resolver.
     */
    Activity activity = Robolectric.buildActivity(Activity.class).create().get();

    /**
     * Left columns black, the rest white; the white part starts at width / 2, so for width 200
     * columns 100 to 199 are white.
     */
    static Bitmap halves(int width, int height) {
        Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bm.eraseColor(Color.BLACK);
        for (int y = 0; y < height; y++) {
            for (int x = width / 2; x < width; x++) {
                bm.setPixel(x, y, Color.WHITE);
            }
        }
        return bm;
    }

    @Test
    public void bitmapFromUriIsSampledTowardTheSize() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        halves(1600, 800).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://pictures/large");
        // The supplier returns a new stream on each call, so the second decode below can read the
        // bytes again.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
        Bitmap bm = Functions.getBitmapFromUri(activity, uri, 500);
        // With a requested size of 500, the 1600 by 800 picture comes back halved once; asking for
        // 1600 leaves it full width.
        assertEquals(800, bm.getWidth());
        assertEquals(400, bm.getHeight());
        assertEquals(1600, Functions.getBitmapFromUri(activity, uri, 1600).getWidth());
    }

    @Test(expected = FileNotFoundException.class)
    public void missingPictureFailsWithFileNotFound() throws Exception {
        Functions.getBitmapFromUri(activity, Uri.fromFile(new File(activity.getFilesDir(), "missing.png")), 500);
    }

    @Test
    public void backgroundIsTheColourThePictureOrItsBlur() {
        Backgrounds background = new Backgrounds();
        background.setColor(Color.MAGENTA);
        assertEquals(Color.MAGENTA, Functions.setBackgrond(activity, background).getPixel(0, 0));
        Bitmap picture = halves(200, 200);
        background.setImage(picture);
        // Without blur, the very same bitmap object is returned.
        assertSame(picture, Functions.setBackgrond(activity, background));
        background.setBlur(true);
        Bitmap blurred = Functions.setBackgrond(activity, background);
        assertEquals(200, blurred.getWidth());
        // Column 99 is the last black column beside the white edge, so any blur has to change its
        // colour.
        assertNotEquals(picture.getPixel(99, 100), blurred.getPixel(99, 100));
    }

    @Test
    public void missingAssetGivesNull() {
        assertNull(Functions.getBitmapFromAsset(activity, "templates/none.jpg"));
    }
}
