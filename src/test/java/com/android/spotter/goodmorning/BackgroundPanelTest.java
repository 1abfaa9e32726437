/*
 * Tests the background panel by driving the running editor. A @Before method opens the panel
 * through its tab. Each test then uses a template, a colour swatch, a picked picture, the overlay
 * controls or the blur switch. It checks the picture the design area shows through shown(), or the
 * model in activity.mBackground. The clicks, picks and dialog answers come from EditorTestBase,
 * which idles the main looper after each one so the editor's work has finished before any
 * assertion.
 */
package com.android.spotter.goodmorning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.android.spotter.goodmorning.utils.Constants;
import com.android.spotter.goodmorning.utils.Functions;

import org.junit.Before;
import org.junit.Test;

/**
 * The background panel's jobs, shown in the design area.
 */
public class BackgroundPanelTest extends EditorTestBase {

    @Before
    public void openPanel() {
        click(R.id.tv_background);
    }

    Bitmap shown() {
        // The cast to BitmapDrawable means a test fails with a ClassCastException if the
        // background view holds any other kind of drawable.
        return ((BitmapDrawable) activity.ivBackground.getDrawable()).getBitmap();
    }

    @Test
    public void templateBecomesTheBackground() {
        click(((LinearLayout) find(R.id.ll_templates_list)).getChildAt(5));
        Bitmap template = Functions.getBitmapFromAsset(activity, "templates/" + Constants.alBackgrounds[5]);
        // Only one pixel is compared, taken from the sixth template asset, the same index as the
        // child that was clicked.
        assertEquals(template.getPixel(9, 9), shown().getPixel(9, 9));
    }

    @Test
    public void colourSwatchMakesAPlainBackground() {
        click(R.id.rl_background_color);
        LinearLayout swatches = (LinearLayout) inDialog(HorizontalScrollView.class).get(0).getChildAt(0);
        // The dialog's row has one swatch per entry in Constants.alBackgroundsColors.
        assertEquals(Constants.alBackgroundsColors.length, swatches.getChildCount());
        click(swatches.getChildAt(1));
        // Choosing a colour drops the background image from the model, and the shown picture is
        // filled with that colour from its corner.
        assertNull(activity.mBackground.getImage());
        assertEquals(Color.parseColor(Constants.alBackgroundsColors[1]), shown().getPixel(0, 0));
        // A swatch tap closes the dialog by itself, with no OK button.
        assertFalse(dialog().isShowing());
    }

    @Test
    public void pickedPictureBecomesTheBackgroundUnlessCancelled() {
        click(R.id.rl_add_background_image);
        pick(quarters(400, 200));
        // quarters(400, 200) has yellow at its bottom-right corner, so a width of 400 and yellow
        // at (399, 199) show the picture unscaled.
        assertEquals(400, shown().getWidth());
        assertEquals(Color.YELLOW, shown().getPixel(399, 199));
        click(R.id.rl_add_background_image);
        // A cancelled result carries no intent, and the width that is still 400 shows the earlier
        // picture was kept.
        answerPick(Activity.RESULT_CANCELED, null);
        assertEquals(400, shown().getWidth());
    }

    @Test
    public void overlayColourAndOpacity() {
        click(R.id.tv_overlay_color);
        chooseColor(Color.BLUE);
        assertEquals(Color.BLUE, ((ColorDrawable) activity.vwOverlay.getBackground()).getColor());
        assertEquals(Color.BLUE, ((ColorDrawable) find(R.id.tv_overlay_color).getBackground()).getColor());
        ((SeekBar) find(R.id.sb_overlay_bg)).setProgress(40);
        assertEquals(40, activity.mBackground.getOverlayOpacity());
        // Bar progress 40 becomes both the stored opacity 40 and a view alpha of 0.4, so the bar
        // is read as a percentage.
        assertEquals(0.4f, activity.vwOverlay.getAlpha(), 0.001f);
    }

    @Test
    public void blurSwitchBlursAndUnblursThenClose() {
        click(R.id.rl_add_background_image);
        pick(quarters(400, 200));
        Bitmap picture = shown();
        click(R.id.sw_blur_bg);
        // In the 400 by 200 picture, x 199 is the last red column before green starts at 200, so
        // blurring mixes the two colours and changes this pixel.
        assertNotEquals(picture.getPixel(199, 50), shown().getPixel(199, 50));
        click(R.id.sw_blur_bg);
        // assertSame requires that switching blur off restores the very same bitmap object, not an
        // equal copy.
        assertSame(picture, shown());
        click(R.id.rl_close);
        // Closing removes the panel from the frame that holds it.
        assertEquals(0, activity.flPanel.getChildCount());
    }
}
