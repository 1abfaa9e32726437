/*
 * Provides a base for the editor tests: it starts EditorActivity under Robolectric with native
 * graphics, so bitmaps hold real pixels. Its helpers click, touch, pick pictures and answer
 * dialogs as a user would. Every action helper ends by idling the main looper, so posted work and
 * new dialogs are in place before the caller asserts. pick and answerPick answer an
 * activity-for-result request that the editor has already started, so a test must first click the
 * button that starts it. dialog and inDialog always act on the most recently shown dialog.
 */
package com.android.spotter.goodmorning;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.android.spotter.goodmorning.classes.Views;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives the running editor as a user would: clicks, touches, picked pictures, dialogs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class EditorTestBase {
    /**
     * Replaced before every test by startEditor. Tests read the editor's package-visible fields
     * through it.
     */
    EditorActivity activity;

    @Before
    public void startEditor() {
        // Animations off, as on a test device: a switch's thumb animation never ends when the
        // clock moves under Robolectric.
        ValueAnimator.setDurationScale(0f);
        // setupActivity takes the activity through create, start, resume and visible, so its views
        // are laid out before a test clicks them.
        activity = Robolectric.setupActivity(EditorActivity.class);
    }

    void idle() {
        // Runs the main-looper tasks that are due now, without moving the clock forward.
        shadowOf(getMainLooper()).idle();
    }

    <T extends View> T find(int id) {
        return activity.findViewById(id);
    }

    void click(int id) {
        click(find(id));
    }

    void click(View v) {
        v.performClick();
        idle();
    }

    void touch(View v, int action, float x, float y) {
        // MotionEvent.obtain gives the event the same x and y as its raw screen position, so a
        // listener that reads getRawX sees these values as screen coordinates.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        idle();
    }

    Views addText() {
        click(R.id.tv_add_text);
        // Adding a layer also selects it, so the new layer is read back from activity.selected.
        return activity.selected;
    }

    Views addImage(Bitmap bm) {
        click(R.id.tv_add_image);
        // The pick must come after the click, because answerPick answers the request the click
        // started.
        pick(bm);
        return activity.selected;
    }

    /**
     * Answers the picture request that the editor started with bm, through a content uri.
     */
    void pick(Bitmap bm) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, png);
        // nanoTime makes each uri unique, so a second pick in the same test does not find a stream
        // registered earlier.
        Uri uri = Uri.parse("content://pictures/" + System.nanoTime());
        // The supplier builds a new stream on every open, so the editor can read the picture more
        // than once.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
        answerPick(Activity.RESULT_OK, new Intent().setData(uri));
    }

    void answerPick(int resultCode, Intent data) {
        // Takes the next started-for-result request recorded by the shadow and hands it back with
        // the result the test chose.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, resultCode, data);
        idle();
    }

    /**
     * A picture of four coloured quarters: red, green over blue, yellow.
     */
    static Bitmap quarters(int width, int height) {
        Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The index is 0 or 2 for the top or bottom half plus 0 or 1 for the left or right
                // half. In a 200 by 100 picture, (150, 80) gives 2 + 1 = 3, which is yellow.
                bm.setPixel(x, y, colors[(y < height / 2 ? 0 : 2) + (x < width / 2 ? 0 : 1)]);
            }
        }
        return bm;
    }

    static Bitmap draw(View v) {
        // The view must already be laid out, because createBitmap throws on a width or height of
        // zero.
        Bitmap bm = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bm));
        return bm;
    }

    AlertDialog dialog() {
        // The cast fails if the latest dialog is not an AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    void answerDialog(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    static <T extends View> List<T> all(View v, Class<T> type, List<T> found) {
        // A matching view is not searched further. Views are collected depth first in child order,
        // and callers index the list by that order.
        if (type.isInstance(v)) {
            found.add(type.cast(v));
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                all(((ViewGroup) v).getChildAt(i), type, found);
            }
        }
        return found;
    }

    <T extends View> List<T> inDialog(Class<T> type) {
        // Searching from the decor view covers the whole dialog window, including its custom
        // content.
        return all(dialog().getWindow().getDecorView(), type, new ArrayList<>());
    }

    /**
     * Sets the open colour dialog's red, green and blue bars to color and presses OK.
     */
    void chooseColor(int color) {
        // The first three SeekBars in the dialog are taken as red, green and blue, in that order.
        // Alpha is never set.
        List<SeekBar> bars = inDialog(SeekBar.class);
        bars.get(0).setProgress(Color.red(color));
        bars.get(1).setProgress(Color.green(color));
        bars.get(2).setProgress(Color.blue(color));
        answerDialog(DialogInterface.BUTTON_POSITIVE);
    }
}
