/*
 * Tests the text panel on a text layer added before each test, which leaves that panel open. Tests
 * move bars, tap buttons and swatches, hold buttons so the panel's RptUpdater repeats, and answer
 * colour dialogs. They check the layer's model, its TextView and, for outline and shadow, bitmaps
 * drawn from that view. Some controls live on tab pages such as align, shadow, move and adjust, so
 * a test opens the right page before using them.
 */
package com.android.spotter.goodmorning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.android.spotter.goodmorning.classes.Views;
import com.android.spotter.goodmorning.utils.Constants;

import org.junit.Before;
import org.junit.Test;

import java.time.Duration;

/**
 * The text panel's jobs, on a layer added with the Text button.
 */
public class TextPanelTest extends EditorTestBase {
    Views layer;

    @Before
    public void addLayer() {
        layer = addText();
    }

    void bar(int id, int progress) {
        ((SeekBar) find(id)).setProgress(progress);
        // Idling lets any work posted by the bar's listener finish.
        idle();
    }

    float sp(int size) {
        // Turns a size in sp into pixels with scaledDensity, which is how a TextView reports
        // getTextSize.
        return size * activity.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * Holds the view down for the time given, then lets go; the panel's RptUpdater repeats.
     */
    void hold(View v, int millis) {
        // The long click starts the repeat. idleFor moves the clock forward so the repeats run,
        // and ACTION_UP stops them.
        v.performLongClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        touch(v, MotionEvent.ACTION_UP, 0, 0);
    }

    int background(View v) {
        // The cast fails if the background is not a plain ColorDrawable.
        return ((ColorDrawable) v.getBackground()).getColor();
    }

    @Test
    public void sizeFollowsTheBarTheButtonsAndHolding() {
        bar(R.id.sb_font_size, 30);
        assertEquals(30, layer.getTextsize());
        assertEquals(sp(30), layer.getTv().getTextSize(), 0.01f);
        click(R.id.iv_increase_text_size);
        // The + button raises both the bar and the size by one step.
        assertEquals(31, ((SeekBar) find(R.id.sb_font_size)).getProgress());
        assertEquals(sp(31), layer.getTv().getTextSize(), 0.01f);
        click(R.id.iv_decrease_text_size);
        assertEquals(30, layer.getTextsize());
        hold(find(R.id.iv_decrease_text_size), 100);
        int held = layer.getTextsize();
        // Holding for 100 ms from 30 repeats more than once, taking the size below 29.
        assertTrue(held < 29);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // 200 more milliseconds after release change nothing, so ACTION_UP stopped the repeating.
        assertEquals(held, layer.getTextsize());
        bar(R.id.sb_font_size, 200);
        click(R.id.iv_increase_text_size);
        // At 200, the + button leaves the size unchanged, so 200 is the top of the range.
        assertEquals(200, layer.getTextsize());
    }

    @Test
    public void fontRowSetsTheTypeface() {
        click(((LinearLayout) find(R.id.ll_font_style_list)).getChildAt(3));
        assertEquals(3, layer.getTextstyleindex());
        // The typeface in the model is the same object set on the view.
        assertSame(layer.getTextstyle(), layer.getTv().getTypeface());
        assertNotEquals(null, layer.getTextstyle());
    }

    @Test
    public void colourFromASwatchAndFromTheColourDialog() {
        click(((LinearLayout) find(R.id.ll_font_color_list)).getChildAt(2));
        // The third swatch applies Constants.alColors[2].
        assertEquals(Color.parseColor(Constants.alColors[2]), layer.getTv().getCurrentTextColor());
        click(R.id.rl_select_custom_color);
        // The colour dialog opens with its red bar at the layer's current red.
        assertEquals(Color.red(layer.getTextcolor()), inDialog(SeekBar.class).get(0).getProgress());
        chooseColor(0xFF102030);
        assertEquals(0xFF102030, layer.getTextcolor());
        assertEquals(0xFF102030, layer.getTv().getCurrentTextColor());
        click(R.id.rl_select_custom_color);
        inDialog(SeekBar.class).get(0).setProgress(255);
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        // Cancelling keeps the earlier colour, even after the red bar was moved.
        assertEquals(0xFF102030, layer.getTextcolor());
    }

    @Test
    public void opacityLineSpacingAlignmentAndUnderline() {
        bar(R.id.sb_opacity, 40);
        assertEquals(40, layer.getOpacity());
        assertEquals(0.4f, layer.getTv().getAlpha(), 0.001f);
        // The alignment page holds the line-space bar and the alignment buttons, so it is opened
        // first.
        click(R.id.rl_align_text);
        bar(R.id.sb_line_space, 12);
        assertEquals(12, layer.getTextlinespace());
        // The bar's value is used as the extra line spacing with no scaling.
        assertEquals(12f, layer.getTv().getLineSpacingExtra(), 0.001f);
        click(R.id.rl_align_right);
        assertEquals(Gravity.RIGHT, layer.getGravity());
        // Only the horizontal bits are compared, since the view's gravity also holds vertical
        // bits.
        assertEquals(Gravity.RIGHT, layer.getTv().getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        click(R.id.rl_underline);
        assertTrue(layer.isTextunderline());
        assertTrue((layer.getTv().getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        click(R.id.rl_underline);
        // A second tap clears the underline flag.
        assertFalse((layer.getTv().getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
    }

    @Test
    public void highlightSwitchAndColour() {
        click(R.id.sw_highlight);
        assertTrue(layer.isHighlight());
        // Switching the highlight on paints the layer's stored highlight colour behind the text.
        assertEquals(layer.getTextHighlightColor(), background(layer.getTv()));
        assertEquals(View.VISIBLE, find(R.id.tv_highlight_color).getVisibility());
        click(R.id.tv_highlight_color);
        chooseColor(Color.BLUE);
        assertEquals(Color.BLUE, background(layer.getTv()));
        assertEquals(Color.BLUE, background(find(R.id.tv_highlight_color)));
        click(R.id.sw_highlight);
        assertFalse(layer.isHighlight());
        assertEquals(Color.TRANSPARENT, background(layer.getTv()));
        // Switching it off clears the background to transparent and hides the colour button.
        assertEquals(View.INVISIBLE, find(R.id.tv_highlight_color).getVisibility());
    }

    @Test
    public void outlineIsDrawnInItsColour() {
        // The text is drawn before any outline so later drawings can be compared with it.
        Bitmap plain = draw(layer.getTv());
        click(R.id.sw_stroke);
        assertTrue(layer.isStroke());
        assertTrue(layer.getStrokeWidth() > 0);
        assertEquals(View.VISIBLE, find(R.id.tv_stroke_color).getVisibility());
        click(R.id.tv_stroke_color);
        chooseColor(Color.GREEN);
        assertEquals(Color.GREEN, layer.getStrokeColor());
        assertFalse(plain.sameAs(draw(layer.getTv())));
        click(R.id.sw_stroke);
        // With the outline off, the drawing matches the plain one pixel for pixel.
        assertTrue(plain.sameAs(draw(layer.getTv())));
    }

    @Test
    public void shadowIsDrawnWithItsBars() {
        Bitmap plain = draw(layer.getTv());
        // The shadow bars stay disabled until the switch turns the shadow on.
        assertFalse(find(R.id.sb_shadow_x).isEnabled());
        click(R.id.sw_shadow);
        assertTrue(layer.isShadow());
        assertTrue(find(R.id.sb_shadow_x).isEnabled());
        bar(R.id.sb_shadow_radius, 5);
        bar(R.id.sb_shadow_x, 10);
        bar(R.id.sb_shadow_y, 12);
        click(R.id.tv_shadow_color);
        chooseColor(Color.BLUE);
        assertEquals(5f, layer.getShadowSize(), 0);
        assertEquals(10f, layer.getShadowX(), 0);
        assertEquals(12f, layer.getShadowY(), 0);
        assertEquals(Color.BLUE, layer.getShadowColor());
        assertFalse(plain.sameAs(draw(layer.getTv())));
        click(R.id.sw_shadow);
        assertFalse(find(R.id.sb_shadow_x).isEnabled());
        // Turning the shadow off disables the bars and brings back the plain drawing.
        assertTrue(plain.sameAs(draw(layer.getTv())));
    }

    @Test
    public void arrowsMoveTheLayerAndHoldingRepeats() {
        click(R.id.rl_move_text);
        click(R.id.rl_move_right);
        click(R.id.rl_move_bottom);
        // The right and bottom arrows each move the layer 5 from 50, in both the model and the
        // layout margins.
        assertEquals(55f, layer.getRlx(), 0);
        assertEquals(55f, layer.getRly(), 0);
        assertEquals(55, ((RelativeLayout.LayoutParams) layer.getRl().getLayoutParams()).topMargin);
        hold(find(R.id.rl_move_left), 100);
        float held = layer.getRlx();
        // Holding the left arrow for 100 ms moves it more than once from 55, taking it below 45.
        assertTrue(held < 45);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(held, layer.getRlx(), 0);
        // The on-screen left edge is the float position truncated to an int.
        assertEquals((int) held, layer.getRl().getLeft());
    }

    @Test
    public void centringPutsTheLayerInTheMiddleOfTheDesign() {
        click(R.id.rl_move_text);
        click(R.id.rl_horizontal_align_center);
        click(R.id.rl_vertical_align_center);
        int design = activity.rlLayers.getWidth();
        // The 500-wide box is centred both ways in the square design area.
        assertEquals((design - 500) / 2, layer.getRl().getLeft());
        assertEquals((design - 500) / 2, layer.getRl().getTop());
        assertEquals((design - 500) / 2f, layer.getRly(), 0);
    }

    @Test
    public void duplicateLooksTheSameAndIsEditable() {
        // Sets up size 10, centred alignment, and the outline switched on from the shadow page. It
        // then returns to the adjust page, which holds the duplicate button.
        bar(R.id.sb_font_size, 10);
        click(R.id.rl_align_text);
        click(R.id.rl_align_center);
        click(R.id.rl_shadow_text);
        click(R.id.sw_stroke);
        click(R.id.rl_adjust_text);
        click(R.id.ll_duplicate_layer);
        Views copy = activity.selected;
        assertEquals(2, activity.alViews.size());
        // The copy is placed 20 to the right of the original, at 70. A duplicate of the copy lands
        // at 90.
        assertEquals(70f, copy.getRlx(), 0);
        assertEquals(10, copy.getTextsize());
        assertTrue(copy.isStroke());
        assertEquals(layer.getStrokeWidth(), copy.getStrokeWidth());
        // The copy lays out at the same width and draws identically.
        assertEquals(layer.getTv().getWidth(), copy.getTv().getWidth());
        assertTrue(draw(layer.getTv()).sameAs(draw(copy.getTv())));
        click(((LinearLayout) find(R.id.ll_font_color_list)).getChildAt(0));
        assertEquals(Color.parseColor(Constants.alColors[0]), copy.getTv().getCurrentTextColor());
        // The colour change reaches only the selected copy, and the original keeps its starting
        // black.
        assertEquals(Color.BLACK, layer.getTv().getCurrentTextColor());
        click(R.id.ll_duplicate_layer);
        assertEquals(90f, activity.selected.getRlx(), 0);
    }

    @Test
    public void tabsShowOnePageAtATime() {
        assertEquals(View.VISIBLE, find(R.id.rl_manage_adjust_text).getVisibility());
        // At first only the adjust page is visible. Each tab shows its own page and hides the
        // others.
        assertEquals(View.INVISIBLE, find(R.id.rl_manage_shadow_text).getVisibility());
        click(R.id.rl_shadow_text);
        assertEquals(View.INVISIBLE, find(R.id.rl_manage_adjust_text).getVisibility());
        assertEquals(View.VISIBLE, find(R.id.rl_manage_shadow_text).getVisibility());
    }

    @Test
    public void rotateBarTurnsAndCloseUnselects() {
        bar(R.id.sb_rotate, 90);
        assertEquals(90f, layer.getRlrotation(), 0);
        // The rotate bar's value becomes the rotation in degrees, in the model and on the
        // container.
        assertEquals(90f, layer.getRl().getRotation(), 0);
        click(R.id.rl_close_text);
        assertEquals(0, activity.flPanel.getChildCount());
        assertNull(activity.selected);
        // Closing the panel unselects the layer and hides its zoom handle.
        assertEquals(View.INVISIBLE, layer.getImgZoom().getVisibility());
    }
}
