/*
 * Tests the editor screen and its layer jobs. It covers launching, adding text, image and emoji
 * layers, cancelled picks, selecting by tap, and removing a layer. It also drags the zoom and
 * rotate handles and edits a text layer's words. Each test acts on a fresh editor from
 * EditorTestBase. It checks activity.rlLayers for the views, activity.alViews for the models,
 * activity.selected for the selection and activity.flPanel for the open panel.
 */
package com.android.spotter.goodmorning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.spotter.goodmorning.classes.Views;
import com.android.spotter.goodmorning.customclass.CustomTextViewTypeface2;
import com.android.spotter.goodmorning.utils.Constants;
import com.android.spotter.goodmorning.utils.Functions;

import org.junit.Test;

/**
 * The editor screen and the layer jobs.
 */
public class LayersTest extends EditorTestBase {

    @Test
    public void launcherOpensTheEditorOnATemplate() {
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        // The package's launch intent must point at EditorActivity.
        assertEquals(EditorActivity.class.getName(), launch.getComponent().getClassName());
        View design = find(R.id.rl_design);
        // The design area is laid out square.
        assertEquals(design.getWidth(), design.getHeight());
        Bitmap shown = ((BitmapDrawable) activity.ivBackground.getDrawable()).getBitmap();
        Bitmap template = Functions.getBitmapFromAsset(activity, "templates/" + Constants.alBackgrounds[0]);
        // When the editor opens, it shows the first template.
        assertEquals(template.getPixel(5, 5), shown.getPixel(5, 5));
        TextView word = find(R.id.tv_add_text);
        // The Text button uses the custom typeface view and draws bold.
        assertTrue(word instanceof CustomTextViewTypeface2 && word.getTypeface().isBold());
    }

    @Test
    public void textButtonAddsASelectedTextLayer() {
        Views layer = addText();
        // The first layer becomes the first child of the layers container.
        assertSame(layer.getRl(), activity.rlLayers.getChildAt(0));
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layer.getRl().getLayoutParams();
        // New layers are placed with a left and top margin of 50.
        assertEquals(50, lp.leftMargin);
        assertEquals(50, lp.topMargin);
        assertEquals(activity.getString(R.string.str_default_text), layer.getTv().getText().toString());
        assertEquals(View.VISIBLE, layer.getImgZoom().getVisibility());
        // Adding text opens the text panel.
        assertTrue(activity.flPanel.getChildAt(0) instanceof EditorActivity.TextPanel);
    }

    @Test
    public void imageButtonAddsThePickedPicture() {
        Views layer = addImage(quarters(200, 100));
        // Image layers have type 1, the same type the emoji test expects.
        assertEquals(1, layer.getType());
        assertEquals(380, layer.getRlwidth());
        // A 200 by 100 picture gets a 380 by 190 box, which keeps its 2:1 shape, while the bitmap
        // itself stays 200 wide.
        assertEquals(190, layer.getRlheight());
        assertEquals(200, ((BitmapDrawable) layer.getIv().getDrawable()).getBitmap().getWidth());
        assertTrue(activity.flPanel.getChildAt(0) instanceof EditorActivity.ImagePanel);
    }

    @Test
    public void cancelledPickAddsNothing() {
        click(R.id.tv_add_image);
        answerPick(Activity.RESULT_CANCELED, null);
        // A cancelled pick leaves both the model list and the layers container empty.
        assertTrue(activity.alViews.isEmpty());
        assertEquals(0, activity.rlLayers.getChildCount());
    }

    @Test
    public void emojiPanelListsTheEmojiAndAddsOne() throws Exception {
        click(R.id.tv_add_emoji);
        LinearLayout list = find(R.id.ll_emoji_list);
        // The list has one child per file in the emoji asset folder.
        assertEquals(activity.getAssets().list("emoji").length, list.getChildCount());
        click(list.getChildAt(0));
        assertEquals(1, activity.selected.getType());
        assertTrue(activity.selected.getImagebitmap() != null);
        assertTrue(activity.flPanel.getChildAt(0) instanceof EditorActivity.ImagePanel);
        click(R.id.tv_add_emoji);
        // The emoji list's close button empties the panel frame.
        click(R.id.rl_close_emoji_list);
        assertEquals(0, activity.flPanel.getChildCount());
    }

    @Test
    public void tapSelectsALayerAndSetsItsPanel() {
        Views text = addText();
        // The size is set on the model directly, so reselecting the layer must make the text
        // panel's bar read 42.
        text.setTextsize(42);
        Views image = addImage(quarters(100, 100));
        // Adding the image selected it and hid the text layer's handles.
        assertEquals(View.INVISIBLE, text.getImgRemove().getVisibility());
        click(text.getRl());
        assertSame(text, activity.selected);
        assertEquals(View.VISIBLE, text.getImgRotate().getVisibility());
        assertEquals(View.INVISIBLE, image.getImgRotate().getVisibility());
        // The same textPanel instance is put back in the frame, not a new one.
        assertSame(activity.textPanel, activity.flPanel.getChildAt(0));
        assertEquals(42, ((android.widget.SeekBar) find(R.id.sb_font_size)).getProgress());
    }

    @Test
    public void closeHandleRemovesTheLayer() {
        Views layer = addText();
        click(layer.getImgRemove());
        assertEquals(0, activity.rlLayers.getChildCount());
        assertFalse(activity.alViews.contains(layer));
        assertEquals(0, activity.flPanel.getChildCount());
        // Removing the layer clears the view, the model, the open panel and the selection.
        assertNull(activity.selected);
    }

    @Test
    public void zoomHandleDragResizesTheLayer() {
        Views layer = addText();
        touch(layer.getImgZoom(), MotionEvent.ACTION_DOWN, 100, 100);
        // Dragging 40 right and 60 down from (100, 100) grows the 500 by 500 starting box to 540
        // by 560.
        touch(layer.getImgZoom(), MotionEvent.ACTION_MOVE, 140, 160);
        assertEquals(540, layer.getRlwidth());
        assertEquals(560, layer.getRlheight());
        assertEquals(540, layer.getRl().getLayoutParams().width);
        touch(layer.getImgZoom(), MotionEvent.ACTION_MOVE, -900, 100);
        // A drag far to the left stops at MIN_LAYER_SIZE, not a negative width.
        assertEquals(EditorActivity.MIN_LAYER_SIZE, layer.getRlwidth());
    }

    @Test
    public void rotateHandleDragTurnsTheLayerAroundItsCentre() {
        Views layer = addText();
        int[] origin = new int[2];
        activity.rlLayers.getLocationOnScreen(origin);
        // The layer's centre on screen is the container's origin, plus the 50 margin, plus half of
        // the 500 box.
        float centreX = origin[0] + 50 + 250, centreY = origin[1] + 50 + 250;
        touch(layer.getImgRotate(), MotionEvent.ACTION_DOWN, centreX + 100, centreY);
        // Starting 100 right of centre and moving to 100 below it is a 90 degree turn clockwise,
        // because screen y grows downward.
        touch(layer.getImgRotate(), MotionEvent.ACTION_MOVE, centreX, centreY + 100);
        assertEquals(90f, layer.getRlrotation(), 0.01f);
        assertEquals(90f, layer.getRl().getRotation(), 0.01f);
        touch(layer.getImgRotate(), MotionEvent.ACTION_MOVE, centreX, centreY - 100);
        // Moving to 100 above the centre gives -90 degrees, which is reported as 270, so the angle
        // is kept between 0 and 360.
        assertEquals(270f, layer.getRlrotation(), 0.01f);
    }

    @Test
    public void tapOnTheSelectedTextLayerEditsItsWords() {
        Views layer = addText();
        // Tapping a text layer that is already selected opens a dialog for editing its words.
        click(layer.getRl());
        EditText words = inDialog(EditText.class).get(0);
        assertEquals(activity.getString(R.string.str_default_text), words.getText().toString());
        words.setText("Rise and shine");
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Rise and shine", layer.getTv().getText().toString());
        // The new words reach both the view and the model.
        assertEquals("Rise and shine", layer.getText());
    }
}
