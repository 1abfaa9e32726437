/*
 * Builds a design from a colour background, a text layer and a four-quarter picture layer, then
 * saves it. It checks that exactly one file appears in the saved-quotes folder under external
 * files and that the toast names it. It then tests pixels of the decoded 1080 by 1080 picture. The
 * +xhdpi qualifier sets the density that the screen-to-saved pixel positions below depend on.
 */
package com.android.spotter.goodmorning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.android.spotter.goodmorning.utils.Constants;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

/**
 * Save: the design rendered at 1080 by 1080, scaled from a 720 pixel design area.
 */
@Config(qualifiers = "+xhdpi")
public class SaveTest extends EditorTestBase {

    static void assertNear(int expected, int actual) {
        // Each channel may differ by less than 12, to allow for the blending that scaling from 720
        // to 1080 pixels brings.
        assertTrue(Math.abs(Color.red(expected) - Color.red(actual)) < 12);
        assertTrue(Math.abs(Color.green(expected) - Color.green(actual)) < 12);
        assertTrue(Math.abs(Color.blue(expected) - Color.blue(actual)) < 12);
    }

    @Test
    public void saveWritesThePictureOfTheDesign() throws Exception {
        click(R.id.tv_background);
        click(R.id.rl_background_color);
        click(((LinearLayout) inDialog(HorizontalScrollView.class).get(0).getChildAt(0)).getChildAt(1));
        addText();
        addImage(quarters(200, 200));
        click(R.id.tv_save);
        File dir = new File(activity.getExternalFilesDir(null) + Constants.directory_saved_quotes);
        File[] saved = dir.listFiles();
        // Saving once writes exactly one file into that folder.
        assertEquals(1, saved.length);
        assertTrue(ShadowToast.getTextOfLatestToast().contains(saved[0].getPath()));
        Bitmap bm = BitmapFactory.decodeStream(new FileInputStream(saved[0]));
        assertEquals(1080, bm.getWidth());
        assertEquals(1080, bm.getHeight());
        // (1000, 1000) lies beyond both layers, so it shows the background colour.
        assertNear(Color.parseColor(Constants.alBackgroundsColors[1]), bm.getPixel(1000, 1000));
        // The layer's picture fills 50 + 15 dp in on screen: 80 px at xhdpi, 120 px saved.
        assertNear(Color.RED, bm.getPixel(130, 130));
        // Saved (590, 590) is about (393, 393) on screen, inside the picture's yellow bottom-right
        // quarter.
        assertNear(Color.YELLOW, bm.getPixel(590, 590));
        // Saved (100, 100) lies above and left of the picture's 120 px corner, so the background
        // shows there.
        assertNear(Color.parseColor(Constants.alBackgroundsColors[1]), bm.getPixel(100, 100));
    }
}
