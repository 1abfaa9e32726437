/*
 * Tests the image panel on a layer made from a 200 by 100 four-quarter picture. The layer is added
 * before each test, which also leaves the image panel open. Tests move bars, tap buttons, or
 * answer the colour and crop dialogs. They then check the layer's model through the Views getters
 * and its on-screen views. shown() returns the displayed bitmap after checking that it is the same
 * object the model holds.
 */
package com.android.spotter.goodmorning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.SeekBar;

import com.android.spotter.goodmorning.classes.Views;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

/**
 * The image panel's jobs, on a picture added with the Image button.
 */
public class ImagePanelTest extends EditorTestBase {
    Views layer;

    @Before
    public void addLayer() {
        // The quarters are red top left, green top right, blue bottom left and yellow bottom
        // right, so each flip or turn is checked by which colour lands at (0, 0).
        layer = addImage(quarters(200, 100));
    }

    Bitmap shown() {
        Bitmap bm = ((BitmapDrawable) layer.getIv().getDrawable()).getBitmap();
        // The model and the image view must share one bitmap object, so every edit has to update
        // both.
        assertSame(layer.getImagebitmap(), bm);
        return bm;
    }

    @Test
    public void opacityAndRotateBars() {
        ((SeekBar) find(R.id.sb_image_opacity)).setProgress(40);
        ((SeekBar) find(R.id.sb_rotate_image)).setProgress(45);
        assertEquals(40, layer.getOpacity());
        // Opacity goes to the image view's alpha, while rotation goes to the container returned by
        // getRl().
        assertEquals(0.4f, layer.getIv().getAlpha(), 0.001f);
        assertEquals(45f, layer.getRl().getRotation(), 0);
    }

    @Test
    public void flipsMirrorThePicture() {
        click(R.id.rl_flip_horizontal);
        // The horizontal flip brings the green top-right quarter to (0, 0). The vertical flip that
        // follows brings the yellow bottom-right quarter there.
        assertEquals(Color.GREEN, shown().getPixel(0, 0));
        click(R.id.rl_flip_vertial);
        assertEquals(Color.YELLOW, shown().getPixel(0, 0));
    }

    @Test
    public void quarterTurnsTurnThePictureAndSwapTheBox() {
        for (int id : new int[]{R.id.rl_rotate_left, R.id.rl_rotate_right}) {
            Rect onScreen = new Rect();
            // A visible rect as wide as the view shows that each turn button is fully on screen,
            // not clipped.
            assertTrue(find(id).getGlobalVisibleRect(onScreen));
            assertEquals(find(id).getWidth(), onScreen.width());
        }
        click(R.id.rl_rotate_right);
        // A right turn makes the 200 by 100 picture 100 by 200, and the blue bottom-left quarter
        // lands at the top left.
        assertEquals(100, shown().getWidth());
        assertEquals(Color.BLUE, shown().getPixel(0, 0));
        // The layer's 380 by 190 box swaps to 190 by 380, in both the model and the laid-out view.
        assertEquals(190, layer.getRlwidth());
        assertEquals(190, layer.getRl().getWidth());
        assertEquals(380, layer.getRl().getHeight());
        click(R.id.rl_rotate_left);
        // A left turn undoes the right one, bringing back red at (0, 0) and the 380 width.
        assertEquals(Color.RED, shown().getPixel(0, 0));
        assertEquals(380, layer.getRl().getWidth());
    }

    @Test
    public void colourFilterTintsAndWhiteClearsIt() {
        click(R.id.rl_color_filter);
        chooseColor(Color.RED);
        assertEquals(Color.RED, layer.getColorFilter());
        assertNotNull(layer.getIv().getColorFilter());
        click(R.id.rl_color_filter);
        chooseColor(Color.WHITE);
        // -1 is Color.WHITE as an int, so white is stored in the model while the view's colour
        // filter is removed.
        assertEquals(-1, layer.getColorFilter());
        assertNull(layer.getIv().getColorFilter());
    }

    @Test
    public void cropKeepsThePartChosen() {
        click(R.id.rl_crop_image);
        List<SeekBar> sides = inDialog(SeekBar.class);
        // The assertions below imply the bars are percentages of each side: 25 and 25 off the 200
        // width leave 100, and 40 off the 100 height leaves 60. The kept part starts at x 50, y 0,
        // so (0, 0) is red and (99, 0) maps to x 149, which is green.
        sides.get(0).setProgress(25);
        sides.get(2).setProgress(25);
        sides.get(3).setProgress(40);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(100, shown().getWidth());
        assertEquals(60, shown().getHeight());
        assertEquals(Color.RED, shown().getPixel(0, 0));
        assertEquals(Color.GREEN, shown().getPixel(99, 0));
        click(R.id.rl_crop_image);
        inDialog(SeekBar.class).get(0).setProgress(40);
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        // Cancelling the crop dialog leaves the earlier crop in place, even after a bar was moved.
        assertEquals(100, shown().getWidth());
    }

    @Test
    public void moveTabMovesAndCentresThenCloseUnselects() {
        click(R.id.rl_move_image);
        assertEquals(View.VISIBLE, find(R.id.rl_manage_move_image).getVisibility());
        assertEquals(View.INVISIBLE, find(R.id.rl_manage_adjust_image).getVisibility());
        click(R.id.rl_move_bottom);
        // The move-bottom arrow shifts the layer 5 down from its top margin of 50.
        assertEquals(55, layer.getRl().getTop());
        click(R.id.rl_horizontal_align_center);
        // The 380-wide box is centred in the design area using integer division.
        assertEquals((activity.rlLayers.getWidth() - 380) / 2, layer.getRl().getLeft());
        click(R.id.rl_close_image);
        assertEquals(0, activity.flPanel.getChildCount());
        // Closing the panel unselects the layer, which hides its remove handle.
        assertEquals(View.INVISIBLE, layer.getImgRemove().getVisibility());
    }
}
