/*
 * Builds a square picture from a background model (mBackground) and an ordered list of layer
 * models (alViews), shows it live, and renders it to a JPEG on save. onCreate sizes the design
 * area to the screen width and shows the first template; the button bar then adds text, image or
 * emoji layers, opens the background panel, or saves. Each added layer is wired for selection,
 * removal and handle drags, and selecting one sets `selected`, which the text and image panel
 * callbacks, moveBy and centre all edit. Every change is written to both the model and its
 * on-screen view, so the saved render, drawn from the models alone, matches what was shown. The
 * text, image and background panels are built once and refreshed with setDetails on reuse.
 */
package com.android.spotter.goodmorning;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.android.spotter.goodmorning.classes.Backgrounds;
import com.android.spotter.goodmorning.classes.CanvasView;
import com.android.spotter.goodmorning.classes.CustomTextView;
import com.android.spotter.goodmorning.classes.Views;
import com.android.spotter.goodmorning.customclass.AddViews;
import com.android.spotter.goodmorning.customclass.AssetEmojiList;
import com.android.spotter.goodmorning.customclass.CustomTextViewTypeface2;
import com.android.spotter.goodmorning.customclass.DuplicateViews;
import com.android.spotter.goodmorning.customclass.ImagePickerUtility;
import com.android.spotter.goodmorning.customclass.ManageBackground;
import com.android.spotter.goodmorning.customclass.ManageImage;
import com.android.spotter.goodmorning.customclass.ManageText;
import com.android.spotter.goodmorning.utils.Constants;
import com.android.spotter.goodmorning.utils.Functions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The editor: a square design area (the background picture, a tinted overlay, then the layers), a
 * bar of buttons, and room below for one panel at a time.
 */
public class EditorActivity extends Activity implements View.OnClickListener {

    /**
     * Pixels a layer moves per tap of an arrow; the smallest side a drag of the zoom handle leaves;
     * the top of the size bar (ManageText's sbFontSize).
     */
    static final int MOVE_STEP = 5, MIN_LAYER_SIZE = 100, MAX_TEXT_SIZE = 200;

    /**
     * Parent of every layer's outer view; HandleDrag.angle uses its screen position as the origin
     * for layer coordinates.
     */
    RelativeLayout rlLayers;
    ImageView ivBackground;
    View vwOverlay;
    /**
     * Holds at most one panel, since showPanel and closePanel empty it first.
     */
    FrameLayout flPanel;
    /**
     * The side of the square design area, in pixels.
     */
    int designSize;
    /**
     * One picker serves both layer pictures and background pictures; onActivityResult tells them
     * apart by request code.
     */
    ImagePickerUtility imagePicker;
    /**
     * What ivBackground and vwOverlay show and what save renders; each change to it is followed by
     * showBackground or showOverlay.
     */
    Backgrounds mBackground = new Backgrounds();
    /**
     * The layers in drawing order, as CanvasView takes them, and the one the panels edit.
     */
    ArrayList<Views> alViews = new ArrayList<>();
    /**
     * Set by select and cleared by closePanel; moveBy, centre and the text and image panel
     * callbacks read it with no null check.
     */
    Views selected;
    /**
     * Built on first use in select and reused afterwards, with setDetails moving its controls to
     * the new layer.
     */
    TextPanel textPanel;
    ImagePanel imagePanel;
    BackgroundPanel backgroundPanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        rlLayers = findViewById(R.id.rl_layers);
        ivBackground = findViewById(R.id.iv_background);
        vwOverlay = findViewById(R.id.vw_overlay);
        flPanel = findViewById(R.id.fl_panel);
        // Design side equals the screen width, so the area spans the full width; save scales by
        // saveImageSize over this value.
        designSize = getResources().getDisplayMetrics().widthPixels;
        // Makes the design container as tall as it is wide.
        findViewById(R.id.rl_design).getLayoutParams().height = designSize;
        for (int id : new int[]{R.id.tv_add_text, R.id.tv_add_image, R.id.tv_add_emoji, R.id.tv_background, R.id.tv_save}) {
            findViewById(id).setOnClickListener(this);
        }
        imagePicker = new ImagePickerUtility(this, "Choose a picture", Constants.REQUEST_CODE_IMAGE, 500);
        // getBitmapFromAsset yields null when the asset can't be read; setBackgrond then falls
        // back to a plain colour bitmap.
        mBackground.setImage(Functions.getBitmapFromAsset(this, "templates/" + Constants.alBackgrounds[0]));
        // The overlay opacity is still the int default of 0 here, so the black overlay stays
        // invisible until its bar moves.
        mBackground.setOverlayColor(Color.BLACK);
        showBackground();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_add_text) {
            // Type 0 is what addLayer and select treat as a text layer; no bitmap is needed.
            addLayer(new AddViews().add(this, 0, null));
        } else if (v.getId() == R.id.tv_add_image) {
            // The chosen picture comes back through onActivityResult and becomes an image layer.
            imagePicker.pickImage(Constants.REQUEST_CODE_IMAGE);
        } else if (v.getId() == R.id.tv_add_emoji) {
            // A new emoji panel is built on each tap, unlike the three panels held in fields.
            showPanel(new EmojiPanel());
        } else if (v.getId() == R.id.tv_background) {
            if (backgroundPanel == null) {
                backgroundPanel = new BackgroundPanel();
            }
            // Refreshes the reused panel's controls from the current background before it is shown
            // again.
            backgroundPanel.setDetails(mBackground);
            showPanel(backgroundPanel);
        } else if (v.getId() == R.id.tv_save) {
            save();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bm = imagePicker.onActivityResult(requestCode, resultCode, data);
        // With no bitmap neither branch runs, so a request that yields nothing changes neither the
        // layers nor the background.
        if (bm == null) {
            return;
        }
        // The request code picks the target: a new type-1 image layer or a new background picture.
        if (requestCode == Constants.REQUEST_CODE_IMAGE) {
            addLayer(new AddViews().add(this, 1, bm));
        } else if (requestCode == Constants.REQUEST_CODE_BACKGROUND_IMAGE) {
            mBackground.setImage(bm);
            showBackground();
        }
    }

    void showBackground() {
        // Rebuilds the picture from the model each time, blurring it again when blur is on, so
        // overlay-only changes should call showOverlay instead.
        ivBackground.setImageBitmap(Functions.setBackgrond(this, mBackground));
        showOverlay();
    }

    /**
     * The overlay alone, so its bar and colour don't decode or blur the picture again.
     */
    void showOverlay() {
        vwOverlay.setBackgroundColor(mBackground.getOverlayColor());
        // Opacity is a percent: 40 gives an alpha of 0.4, and 0 hides the overlay.
        vwOverlay.setAlpha(mBackground.getOverlayOpacity() / 100f);
    }

    void showPanel(RelativeLayout panel) {
        flPanel.removeAllViews();
        // Stretches the panel's first child to full width; the panel needs a child with layout
        // params already, or this throws.
        panel.getChildAt(0).getLayoutParams().width = RelativeLayout.LayoutParams.MATCH_PARENT;
        flPanel.addView(panel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Closes the panel shown and leaves no layer selected.
     */
    void closePanel() {
        flPanel.removeAllViews();
        // Handles are hidden before selected is cleared, since afterwards nothing refers to that
        // layer here.
        if (selected != null) {
            showHandles(selected, false);
        }
        selected = null;
    }

    void addLayer(final Views layer) {
        // The view goes on top of earlier layers and the model to the end of the list, so the
        // screen and CanvasView stack layers in the same order.
        rlLayers.addView(layer.getRl());
        alViews.add(layer);
        layer.getRl().setOnClickListener(v -> {
            // A first tap selects a layer; a second tap on the already selected text layer opens
            // the words dialog, while image layers just reselect.
            if (layer == selected && layer.getType() == 0) {
                editWords(layer);
            } else {
                select(layer);
            }
        });
        // The remove handle is visible only on the selected layer, so this drops that layer's view
        // and model and closes its panel.
        layer.getImgRemove().setOnClickListener(v -> {
            rlLayers.removeView(layer.getRl());
            alViews.remove(layer);
            closePanel();
        });
        // Each layer gets two drag listeners, one resizing and one rotating, both bound to this
        // layer's model.
        layer.getImgZoom().setOnTouchListener(new HandleDrag(layer, false));
        layer.getImgRotate().setOnTouchListener(new HandleDrag(layer, true));
        // A new layer starts selected, which opens its panel.
        select(layer);
    }

    /**
     * Shows the layer's handles, hides the others', and opens the panel of its type set to it.
     */
    void select(Views layer) {
        // Set before the panel is built, since TextPanel's callbacks read selected and
        // ManageText's constructor calls them.
        selected = layer;
        // Leaves handles showing on exactly one layer.
        for (Views each : alViews) {
            showHandles(each, each == layer);
        }
        if (layer.getType() == 0) {
            if (textPanel == null) {
                textPanel = new TextPanel(layer);
            } else {
                textPanel.setDetails(layer);
            }
            textPanel.onSelectMenuItem(0);
            showPanel(textPanel);
        } else {
            if (imagePanel == null) {
                imagePanel = new ImagePanel();
            }
            imagePanel.setDetails(layer);
            imagePanel.onSelectMenuItem(0);
            showPanel(imagePanel);
        }
    }

    void showHandles(Views layer, boolean show) {
        // INVISIBLE rather than GONE keeps the handles' space in the layout.
        int visibility = show ? View.VISIBLE : View.INVISIBLE;
        layer.getImgRemove().setVisibility(visibility);
        layer.getImgRotate().setVisibility(visibility);
        layer.getImgZoom().setVisibility(visibility);
    }

    void editWords(final Views layer) {
        final EditText etWords = new EditText(this);
        // The dialog opens with the layer's current words; Cancel leaves both model and view
        // untouched.
        etWords.setText(layer.getText());
        new AlertDialog.Builder(this).setTitle("Words").setView(etWords)
                .setPositiveButton("OK", (dialog, which) -> {
                    // Model first, then the view is set from the model, so the two agree.
                    layer.setText(etWords.getText().toString());
                    layer.getTv().setText(layer.getText());
                })
                .setNegativeButton("Cancel", null).show();
    }

    void moveBy(int dx, int dy) {
        // Moves the model, then place copies it to the view; with rlx 40, one tap of the right
        // arrow gives 45.
        selected.setRlx(selected.getRlx() + dx);
        selected.setRly(selected.getRly() + dy);
        place(selected);
    }

    void centre(boolean horizontal) {
        if (horizontal) {
            // With designSize 1080 and a layer 400 wide, rlx becomes (1080 - 400) / 2 = 340.
            selected.setRlx((designSize - selected.getRlwidth()) / 2f);
        } else {
            selected.setRly((designSize - selected.getRlheight()) / 2f);
        }
        place(selected);
    }

    /**
     * Puts the layer's outer view where its Views says, as AddViews does: by its margins.
     */
    void place(Views layer) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layer.getRl().getLayoutParams();
        // Margins are truncated to whole pixels: rlx 12.7 gives a margin of 12 while the model
        // keeps 12.7.
        lp.leftMargin = (int) layer.getRlx();
        lp.topMargin = (int) layer.getRly();
        layer.getRl().setLayoutParams(lp);
    }

    void rotate(Views layer, float degrees) {
        // Java's % keeps the sign of the dividend, so the extra +360 and second % bring any angle
        // into 0 to 360: -30 gives 330 and 725 gives 5.
        degrees = (degrees % 360 + 360) % 360;
        layer.setRlrotation(degrees);
        layer.getRl().setRotation(degrees);
    }

    /**
     * A drag of a layer's zoom handle resizes the layer by the drag; a drag of its rotate handle
     * turns it by the angle the finger sweeps around the layer's centre.
     */
    class HandleDrag implements View.OnTouchListener {
        final Views layer;
        final boolean rotating;
        /**
         * Captured at ACTION_DOWN; each move is measured from these start values, not from the
         * previous move, so rounding never accumulates.
         */
        float downX, downY, downAngle, downRotation;
        int downWidth, downHeight;

        HandleDrag(Views layer, boolean rotating) {
            this.layer = layer;
            this.rotating = rotating;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Raw screen coordinates, because the handle itself moves and turns with the layer
                // while it is dragged.
                downX = event.getRawX();
                downY = event.getRawY();
                downAngle = angle(event);
                downRotation = layer.getRlrotation();
                downWidth = layer.getRlwidth();
                downHeight = layer.getRlheight();
            } else if (event.getAction() == MotionEvent.ACTION_MOVE && rotating) {
                // New angle is the start rotation plus the angle swept: from 10 degrees, a finger
                // going from 0 to 45 gives 55. Crossing atan2's jump also works out, as downAngle
                // 170 to -170 gives 10 - 340 = -330, which rotate turns into 30.
                rotate(layer, downRotation + angle(event) - downAngle);
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // Width grows by the horizontal drag and height by the vertical one, each floored
                // at MIN_LAYER_SIZE: a width of 300 dragged 250 left gives 50, raised to 100.
                layer.setRlwidth(Math.max(MIN_LAYER_SIZE, downWidth + (int) (event.getRawX() - downX)));
                layer.setRlheight(Math.max(MIN_LAYER_SIZE, downHeight + (int) (event.getRawY() - downY)));
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layer.getRl().getLayoutParams();
                lp.width = layer.getRlwidth();
                lp.height = layer.getRlheight();
                layer.getRl().setLayoutParams(lp);
            }
            // Consuming every event keeps the later MOVE events coming to this handle.
            return true;
        }

        float angle(MotionEvent event) {
            int[] origin = new int[2];
            rlLayers.getLocationOnScreen(origin);
            RelativeLayout rl = layer.getRl();
            // getLeft and getWidth are unrotated layout bounds; with the default pivot at the
            // centre, rotation leaves that centre where it is.
            float centreX = origin[0] + rl.getLeft() + rl.getWidth() / 2f;
            float centreY = origin[1] + rl.getTop() + rl.getHeight() / 2f;
            // Angles run from -180 to 180 and grow clockwise, since screen y points down.
            return (float) Math.toDegrees(Math.atan2(event.getRawY() - centreY, event.getRawX() - centreX));
        }
    }

    /**
     * Receives the colour chosen when OK is tapped in chooseColor.
     */
    interface ColorChoice {
        void onColor(int color);
    }

    /**
     * The colour dialog of every colour choice: red, green and blue bars over a swatch of the
     * result, starting at the current colour. OK hands on the colour; Cancel drops it.
     */
    void chooseColor(int color, final ColorChoice choice) {
        LinearLayout llColor = dialogLayout();
        final View vwSwatch = new View(this);
        vwSwatch.setBackgroundColor(color);
        llColor.addView(vwSwatch, LinearLayout.LayoutParams.MATCH_PARENT, 120);
        // The array exists before the lambda so the lambda can capture it; its slots are filled by
        // the three addBar calls below.
        final SeekBar[] bars = new SeekBar[3];
        // Color.rgb gives an opaque colour, so any alpha in the starting colour is dropped from
        // both preview and result.
        Runnable showColor = () -> vwSwatch.setBackgroundColor(Color.rgb(bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress()));
        bars[0] = addBar(llColor, "Red", 255, Color.red(color), showColor);
        bars[1] = addBar(llColor, "Green", 255, Color.green(color), showColor);
        bars[2] = addBar(llColor, "Blue", 255, Color.blue(color), showColor);
        new AlertDialog.Builder(this).setTitle("Colour").setView(llColor)
                .setPositiveButton("OK", (dialog, which) -> choice.onColor(Color.rgb(bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress())))
                .setNegativeButton("Cancel", null).show();
    }

    LinearLayout dialogLayout() {
        LinearLayout ll = new LinearLayout(this);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setPadding(32, 16, 32, 0);
        return ll;
    }

    /**
     * Adds a labelled bar to a dialog; onChange runs on every change of its progress.
     */
    SeekBar addBar(LinearLayout parent, String label, int max, int progress, final Runnable onChange) {
        CustomTextViewTypeface2 tvLabel = new CustomTextViewTypeface2(this);
        tvLabel.setText(label);
        parent.addView(tvLabel);
        SeekBar bar = new SeekBar(this);
        bar.setMax(max);
        // Progress is set before the listener is attached, so onChange does not run while later
        // bars in the caller's array are still null.
        bar.setProgress(progress);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                onChange.run();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        parent.addView(bar);
        return bar;
    }

    /**
     * Renders the design with CanvasView at Constants.saveImageSize into a JPEG under the app's
     * external files folder.
     */
    void save() {
        Bitmap bm = Bitmap.createBitmap(Constants.saveImageSize, Constants.saveImageSize, Bitmap.Config.ARGB_8888);
        // Layer positions and sizes are in design pixels, so CanvasView gets the ratio: a
        // 1080-pixel design saved at 2160 would scale by 2.0.
        new CanvasView(this, Constants.saveImageSize / (float) designSize, alViews, mBackground).draw(new Canvas(bm));
        File dir = new File(getExternalFilesDir(null) + Constants.directory_saved_quotes);
        // If the folder can't be made, opening the file below throws and the catch reports it in a
        // toast.
        dir.mkdirs();
        // A millisecond timestamp names the file, so each save makes a new file.
        File file = new File(dir, "quote_" + System.currentTimeMillis() + ".jpg");
        // The stream is closed by try-with-resources whether compress succeeds or throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            Toast.makeText(this, "Saved to " + file, Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Toast.makeText(this, "Could not save: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The text panel; each change goes to the selected text layer, its view and its Views.
     * ManageText's constructor already calls these, with selected set to the layer.
     */
    class TextPanel extends ManageText {

        TextPanel(Views layer) {
            // Gets the layer directly, as the superclass constructor works with it before select
            // shows the panel.
            super(EditorActivity.this, null, layer);
        }

        /**
         * Looked up on each call, so the panel follows whichever layer is selected now.
         */
        CustomTextView tv() {
            return selected.getTv();
        }

        @Override
        public void onTextSizeChange(int newTextSize) {
            // The model carries the value to save; the view shows it now.
            selected.setTextsize(newTextSize);
            tv().setTextSize(newTextSize);
        }

        @Override
        public void onFontChange(Typeface newTypeFace, int position) {
            selected.setTextstyle(newTypeFace);
            selected.setTextstyleindex(position);
            tv().setTypeface(newTypeFace);
        }

        @Override
        public void onColorChange(int color) {
            selected.setTextcolor(color);
            tv().setTextColor(color);
        }

        @Override
        public void onOpacityChange(int opacity) {
            selected.setOpacity(opacity);
            tv().setAlpha(opacity / 100f);
        }

        @Override
        public void onLineSpaceChange(int lineSpace) {
            selected.setTextlinespace(lineSpace);
            // The value is extra spacing added to each line, with a multiplier of 1.
            tv().setLineSpacing(lineSpace, 1);
        }

        @Override
        public void onAlignChange(int alignment) {
            selected.setGravity(alignment);
            tv().setGravity(alignment);
        }

        @Override
        public void onUnderline() {
            // Toggles the model flag, then sets or clears only the underline bit, keeping the
            // view's other paint flags.
            selected.setTextunderline(!selected.isTextunderline());
            if (selected.isTextunderline()) {
                tv().setPaintFlags(tv().getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            } else {
                tv().setPaintFlags(tv().getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            }
        }

        /**
         * The size bar applies the new size: setDetails moves it there.
         */
        @Override
        public void onTextSizeIncrease() {
            // Capped at the size bar's top: 200 stays 200; below, the floor is 0.
            selected.setTextsize(Math.min(MAX_TEXT_SIZE, selected.getTextsize() + 1));
            setDetails(selected);
        }

        @Override
        public void onTextSizeDecrease() {
            selected.setTextsize(Math.max(0, selected.getTextsize() - 1));
            setDetails(selected);
        }

        @Override
        public void onCustomColorChange() {
            // A colour from the dialog takes the same path as one picked in the panel.
            chooseColor(selected.getTextcolor(), this::onColorChange);
        }

        /**
         * Like the other switches, ends with setDetails, which shows or hides the colour swatch.
         */
        @Override
        public void isHighlight(boolean isHighlight) {
            selected.setHighlight(isHighlight);
            // The highlight is the view's background, transparent when off.
            tv().setBackgroundColor(isHighlight ? selected.getTextHighlightColor() : Color.TRANSPARENT);
            setDetails(selected);
        }

        @Override
        public void onHighlightColorChange() {
            chooseColor(selected.getTextHighlightColor(), color -> {
                selected.setTextHighlightColor(color);
                // Re-applying with the current flag shows the new colour only when highlight is
                // on, and refreshes the panel.
                isHighlight(selected.isHighlight());
            });
        }

        @Override
        public void isStroke(boolean isStroke) {
            selected.setStroke(isStroke);
            // The stroke width is reset to 2 dp on every toggle and every colour change.
            selected.setStrokeWidth(CustomTextView.dpToPx(EditorActivity.this, 2));
            tv().setStroke(isStroke);
            tv().setStrokeColor(selected.getStrokeColor());
            tv().setStrokeWidth(selected.getStrokeWidth());
            tv().invalidate();
            setDetails(selected);
        }

        @Override
        public void onStrokeColorChange() {
            // Stores the colour, then re-applies the whole stroke state through isStroke.
            chooseColor(selected.getStrokeColor(), color -> {
                selected.setStrokeColor(color);
                isStroke(selected.isStroke());
            });
        }

        @Override
        public void isShadow(boolean isShadow) {
            selected.setShadow(isShadow);
            tv().setShadow(isShadow);
            tv().setShadowColor(selected.getShadowColor());
            // The model's shadow values are cast to int for the view.
            tv().setShadowWidth((int) selected.getShadowSize());
            tv().setShadowX((int) selected.getShadowX());
            tv().setShadowY((int) selected.getShadowY());
            tv().invalidate();
            setDetails(selected);
        }

        @Override
        public void onShadowColorChange() {
            chooseColor(selected.getShadowColor(), color -> {
                selected.setShadowColor(color);
                isShadow(selected.isShadow());
            });
        }

        @Override
        public void onShadowRadius(int radius) {
            // Each shadow bar stores its value and then re-applies the whole shadow state with the
            // current on or off flag.
            selected.setShadowSize(radius);
            isShadow(selected.isShadow());
        }

        @Override
        public void onShadowX(int x) {
            selected.setShadowX(x);
            isShadow(selected.isShadow());
        }

        @Override
        public void onShadowY(int y) {
            selected.setShadowY(y);
            isShadow(selected.isShadow());
        }

        @Override
        public void onAlignCenterVertical() {
            centre(false);
        }

        @Override
        public void onAlignCenterHorizontal() {
            centre(true);
        }

        @Override
        public void onMoveTop() {
            moveBy(0, -MOVE_STEP);
        }

        @Override
        public void onMoveLeft() {
            moveBy(-MOVE_STEP, 0);
        }

        @Override
        public void onMoveRight() {
            moveBy(MOVE_STEP, 0);
        }

        @Override
        public void onMoveBottom() {
            moveBy(0, MOVE_STEP);
        }

        @Override
        public void onCloseTextView() {
            closePanel();
        }

        @Override
        public void onDuplicateLayer() {
            // The copy is added as a new layer on top and becomes the selection.
            addLayer(new DuplicateViews().add(EditorActivity.this, selected));
        }

        @Override
        public void onRotate(int rotation) {
            rotate(selected, rotation);
        }
    }

    /**
     * The image panel; each change goes to the selected image layer, its views and its Views.
     */
    class ImagePanel extends ManageImage {

        ImagePanel() {
            super(EditorActivity.this, null, null);
        }

        @Override
        public void onOpacityChange(int progress) {
            selected.setOpacity(progress);
            // Opacity is a percent, so 100 means fully opaque.
            selected.getIv().setAlpha(progress / 100f);
        }

        @Override
        public void onRotate(int progress) {
            rotate(selected, progress);
        }

        @Override
        public void onCloseImageView() {
            closePanel();
        }

        /**
         * The user cuts a share of the picture off each side with four bars, over a preview of
         * the part kept; OK makes that part the layer's picture.
         */
        @Override
        public void onCropBitmap(final Bitmap bmp) {
            LinearLayout llCrop = dialogLayout();
            final ImageView ivPreview = new ImageView(EditorActivity.this);
            llCrop.addView(ivPreview, LinearLayout.LayoutParams.MATCH_PARENT, 300);
            final SeekBar[] sides = new SeekBar[4];
            // The preview is always cut from the original bmp, so moving a bar never compounds
            // earlier cuts.
            Runnable showCrop = () -> ivPreview.setImageBitmap(crop(bmp, sides));
            String[] names = {"left", "top", "right", "bottom"};
            for (int i = 0; i < sides.length; i++) {
                // Each bar tops out at 45 percent and starts at no cut.
                sides[i] = addBar(llCrop, "Cut from the " + names[i], 45, 0, showCrop);
            }
            // Shows the whole picture before any bar moves.
            showCrop.run();
            new AlertDialog.Builder(EditorActivity.this).setTitle("Crop").setView(llCrop)
                    .setPositiveButton("OK", (dialog, which) -> {
                        // OK cuts from the original as well, with the bars' final values.
                        selected.setImagebitmap(crop(bmp, sides));
                        selected.getIv().setImageBitmap(selected.getImagebitmap());
                    })
                    .setNegativeButton("Cancel", null).show();
        }

        /**
         * The part of bm left when each side loses the percent of its bar (left, top, right,
         * bottom); at most 45 a side, so some of the picture always stays.
         */
        Bitmap crop(Bitmap bm, SeekBar[] sides) {
            // A picture 1000 wide with left 10 and right 45 cuts 100 and 450, keeping 450; integer
            // division truncates, so the part kept is at least one pixel.
            int left = bm.getWidth() * sides[0].getProgress() / 100;
            int top = bm.getHeight() * sides[1].getProgress() / 100;
            int right = bm.getWidth() * sides[2].getProgress() / 100;
            int bottom = bm.getHeight() * sides[3].getProgress() / 100;
            return Bitmap.createBitmap(bm, left, top, bm.getWidth() - left - right, bm.getHeight() - top - bottom);
        }

        /**
         * White means no filter, as CanvasView reads it.
         */
        @Override
        public void onColorFilter() {
            chooseColor(selected.getColorFilter(), color -> {
                selected.setColorFilter(color);
                if (color == Color.WHITE) {
                    selected.getIv().clearColorFilter();
                } else {
                    selected.getIv().setColorFilter(color);
                }
            });
        }

        @Override
        public void onFlip(Bitmap bmp) {
            selected.getIv().setImageBitmap(bmp);
        }

        @Override
        public void onRotat90s(int width, int height, RelativeLayout.LayoutParams mViewLP, Bitmap bmp) {
            selected.getIv().setImageBitmap(bmp);
            // The layout params handed in replace the layer's, as its size changes when it turns
            // by 90 degrees.
            selected.getRl().setLayoutParams(mViewLP);
        }

        @Override
        public void onMoveLeft() {
            moveBy(-MOVE_STEP, 0);
        }

        @Override
        public void onMoveTop() {
            moveBy(0, -MOVE_STEP);
        }

        @Override
        public void onMoveRight() {
            moveBy(MOVE_STEP, 0);
        }

        @Override
        public void onMoveBottom() {
            moveBy(0, MOVE_STEP);
        }

        @Override
        public void onAlignCenterVertical() {
            centre(false);
        }

        @Override
        public void onAlignCenterHorizontal() {
            centre(true);
        }
    }

    /**
     * The background panel; each change goes to mBackground and shows at once.
     */
    class BackgroundPanel extends ManageBackground {

        BackgroundPanel() {
            super(EditorActivity.this, null, null);
        }

        @Override
        public void onChangeOverlayOpacity(int progress) {
            // Only the overlay is redrawn; the picture is not rebuilt.
            mBackground.setOverlayOpacity(progress);
            showOverlay();
        }

        @Override
        public void onClose() {
            closePanel();
        }

        /**
         * A dialog of swatches, one per colour of Constants.alBackgroundsColors.
         */
        @Override
        public void onSelectBgColor() {
            LinearLayout llColors = new LinearLayout(EditorActivity.this);
            llColors.setBackgroundResource(R.color.panel);
            HorizontalScrollView svColors = new HorizontalScrollView(EditorActivity.this);
            svColors.addView(llColors);
            // The dialog is shown before the swatches are added, so each swatch's listener can
            // capture it and dismiss it.
            final AlertDialog dialog = new AlertDialog.Builder(EditorActivity.this).setTitle("Background colour")
                    .setView(svColors).setNegativeButton("Cancel", null).show();
            for (String hex : Constants.alBackgroundsColors) {
                // Color.parseColor throws IllegalArgumentException for text it can't parse.
                final int color = Color.parseColor(hex);
                View vwSwatch = new View(EditorActivity.this);
                vwSwatch.setBackgroundColor(color);
                vwSwatch.setOnClickListener(v -> {
                    // Clearing the picture sends setBackgrond to its plain-colour branch.
                    mBackground.setImage(null);
                    mBackground.setColor(color);
                    showBackground();
                    dialog.dismiss();
                });
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(96, 96);
                lp.setMargins(6, 6, 6, 6);
                llColors.addView(vwSwatch, lp);
            }
        }

        @Override
        public void onSelectBgImage() {
            // The picture returns with this request code and replaces the background in
            // onActivityResult.
            imagePicker.pickImage(Constants.REQUEST_CODE_BACKGROUND_IMAGE);
        }

        @Override
        public void onOverlayColorChange() {
            chooseColor(mBackground.getOverlayColor(), color -> {
                mBackground.setOverlayColor(color);
                showOverlay();
                // Refreshes the panel's controls with the new overlay colour.
                setDetails(mBackground);
            });
        }

        @Override
        public void onSelectTemplate(int pos, Bitmap bmp) {
            mBackground.setImage(bmp);
            showBackground();
        }

        @Override
        public void onBlur(boolean flag) {
            // Blur is applied to a copy each time, so the model keeps the sharp picture and
            // turning blur off restores it.
            mBackground.setBlur(flag);
            showBackground();
        }
    }

    class EmojiPanel extends AssetEmojiList {

        EmojiPanel() {
            super(EditorActivity.this);
        }

        @Override
        public void onSelectEmoji(Bitmap bm) {
            // Each tap adds the emoji as a type-1 image layer and selects it.
            addLayer(new AddViews().add(EditorActivity.this, 1, bm));
        }

        @Override
        public void onCloseEmoji() {
            closePanel();
        }
    }
}
