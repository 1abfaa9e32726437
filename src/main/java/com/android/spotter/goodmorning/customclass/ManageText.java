/*
 * Builds a text-editing control panel from the layout_manage_text layout and turns each touch on
 * it into a call to one of the abstract callbacks that a subclass implements. Seek bars and
 * buttons route through shared listener methods that tell sources apart by view id, while the
 * switches and the generated font and color rows use their own anonymous listeners. A long press
 * on a move or text-size button starts a Handler loop that repeats the matching callback until the
 * touch listener sees the finger lift. setDetails loads the current values of a Views object into
 * the controls, and onSelectMenuItem switches which of four option panels is showing.
 */
package com.android.spotter.goodmorning.customclass;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.android.spotter.goodmorning.R;
import com.android.spotter.goodmorning.classes.Views;
import com.android.spotter.goodmorning.utils.Constants;

/**
 * Subclasses supply the behaviour through the abstract on... and is... methods; this class only
 * owns the widgets and decides which callback to call and with what value. It registers itself as
 * the seek bar, click, long-click and touch listener for its own child views.
 */
public abstract class ManageText extends RelativeLayout implements SeekBar.OnSeekBarChangeListener,
        View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {
    Context mContext;
    SeekBar sbFontSize, sbRotate, sbLineSpace, sbOpacity, sbShadowRadius, sbShadowX, sbShadowY;
    TextView tvHighlightColor, tvAdjustText, tvAlignText, tvShadowText, tvMoveText, tvStrokeColor, tvShadowColor;
    Views mViews;
    Switch swHighlight, swStroke, swShadow;

    RelativeLayout rlCloseText, rlManageAlignText, rlManageAdjustText, rlManageShadowText, rlManageMoveText;
    RelativeLayout rlAlignLeft, rlAlignCenter, rlAlignRight, rlUnderline, rlSelectCustomColor, rlAdjustText, rlAlignText;
    RelativeLayout rlShadowText, rlMoveText, rlMoveLeft, rlMoveTop, rlMoveRight, rlMoveBottom, rlVerticalAlignCenter, rlHorizontalAlignCenter;
    LinearLayout llDuplicateLayer, llFontStyleList, llFontColorList;
    View vwAdjustText, vwAlignText, vwShadowText, vwMoveText;
    ImageView ivIncreaseTextSize, ivDecreaseTextSize;


    /**
     * Delays in milliseconds between repeats while a button is held. 50 applies to text size,
     * about 20 steps per second, and 20 applies to moves, about 50 steps per second, not counting
     * the time each callback takes.
     */
    int REP_DELAY = 50, REP_MOVE_DELAY = 20;
    /**
     * Names the action that a long press is repeating; the empty string means nothing is held.
     * onLongClick sets it, onTouch clears it and RptUpdater reads it, so the repeat loop stops
     * once it is cleared.
     */
    String holdAction = "";
    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * running the constructor, and its posted runnables run there.
     */
    Handler repeatUpdateHandler;

    /**
     * The Views argument may be null, in which case setDetails does nothing and the controls keep
     * their layout defaults.
     */
    public ManageText(Context mContext, AttributeSet attrs, Views mViews) {
        super(mContext, attrs);
        this.mContext = mContext;
        this.mViews = mViews;
        repeatUpdateHandler = new Handler();
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the returned root is the layout itself. It is attached to
        // this panel only at the end of the constructor, after every control has been looked up
        // and filled.
        final View view = inflater.inflate(R.layout.layout_manage_text, null);

        sbFontSize = (SeekBar) view.findViewById(R.id.sb_font_size);
        sbRotate = (SeekBar) view.findViewById(R.id.sb_rotate);
        sbLineSpace = (SeekBar) view.findViewById(R.id.sb_line_space);
        sbOpacity = (SeekBar) view.findViewById(R.id.sb_opacity);
        sbShadowRadius = (SeekBar) view.findViewById(R.id.sb_shadow_radius);
        sbShadowX = (SeekBar) view.findViewById(R.id.sb_shadow_x);
        sbShadowY = (SeekBar) view.findViewById(R.id.sb_shadow_y);

        tvHighlightColor = (TextView) view.findViewById(R.id.tv_highlight_color);
        tvAdjustText = (TextView) view.findViewById(R.id.tv_adjust_text);
        tvAlignText = (TextView) view.findViewById(R.id.tv_align_text);
        tvShadowText = (TextView) view.findViewById(R.id.tv_shadow_text);
        tvMoveText = (TextView) view.findViewById(R.id.tv_move_text);
        tvStrokeColor = (TextView) view.findViewById(R.id.tv_stroke_color);
        tvShadowColor = (TextView) view.findViewById(R.id.tv_shadow_color);

        swHighlight = (Switch) view.findViewById(R.id.sw_highlight);
        swStroke = (Switch) view.findViewById(R.id.sw_stroke);
        swShadow = (Switch) view.findViewById(R.id.sw_shadow);

        rlCloseText = (RelativeLayout) view.findViewById(R.id.rl_close_text);
        rlManageAlignText = (RelativeLayout) view.findViewById(R.id.rl_manage_align_text);
        rlManageAdjustText = (RelativeLayout) view.findViewById(R.id.rl_manage_adjust_text);
        rlManageShadowText = (RelativeLayout) view.findViewById(R.id.rl_manage_shadow_text);
        rlManageMoveText = (RelativeLayout) view.findViewById(R.id.rl_manage_move_text);
        rlAlignLeft = (RelativeLayout) view.findViewById(R.id.rl_align_left);
        rlAlignCenter = (RelativeLayout) view.findViewById(R.id.rl_align_center);
        rlAlignRight = (RelativeLayout) view.findViewById(R.id.rl_align_right);
        rlUnderline = (RelativeLayout) view.findViewById(R.id.rl_underline);
        rlSelectCustomColor = (RelativeLayout) view.findViewById(R.id.rl_select_custom_color);
        rlAdjustText = (RelativeLayout) view.findViewById(R.id.rl_adjust_text);
        rlAlignText = (RelativeLayout) view.findViewById(R.id.rl_align_text);
        rlShadowText = (RelativeLayout) view.findViewById(R.id.rl_shadow_text);
        rlMoveText = (RelativeLayout) view.findViewById(R.id.rl_move_text);
        rlMoveLeft = (RelativeLayout) view.findViewById(R.id.rl_move_left);
        rlMoveTop = (RelativeLayout) view.findViewById(R.id.rl_move_top);
        rlMoveRight = (RelativeLayout) view.findViewById(R.id.rl_move_right);
        rlMoveBottom = (RelativeLayout) view.findViewById(R.id.rl_move_bottom);
        rlVerticalAlignCenter = (RelativeLayout) view.findViewById(R.id.rl_vertical_align_center);
        rlHorizontalAlignCenter = (RelativeLayout) view.findViewById(R.id.rl_horizontal_align_center);
        llDuplicateLayer = (LinearLayout) view.findViewById(R.id.ll_duplicate_layer);
        llFontStyleList = (LinearLayout) view.findViewById(R.id.ll_font_style_list);
        llFontColorList = (LinearLayout) view.findViewById(R.id.ll_font_color_list);
        vwAdjustText = view.findViewById(R.id.vw_adjust_text);
        vwAlignText = view.findViewById(R.id.vw_align_text);
        vwShadowText = view.findViewById(R.id.vw_shadow_text);
        vwMoveText = view.findViewById(R.id.vw_move_text);

        ivIncreaseTextSize = (ImageView) view.findViewById(R.id.iv_increase_text_size);
        ivDecreaseTextSize = (ImageView) view.findViewById(R.id.iv_decrease_text_size);

        // Seek bar ranges start at 0: font size 0 to 200, rotation 0 to 360, line spacing 0 to
        // 500, opacity 0 to 100, and each shadow value 0 to 25. Progress values passed on to the
        // callbacks stay inside these ranges.
        sbFontSize.setMax(200);
        sbRotate.setMax(360);
        sbLineSpace.setMax(500);
        sbOpacity.setMax(100);
        sbShadowRadius.setMax(25);
        sbShadowX.setMax(25);
        sbShadowY.setMax(25);

        // Listeners are attached before setDetails runs, so loading a stored value with
        // setProgress later in the constructor also reaches the matching callback.
        sbShadowRadius.setOnSeekBarChangeListener(this);
        sbShadowX.setOnSeekBarChangeListener(this);
        sbShadowY.setOnSeekBarChangeListener(this);

        sbFontSize.setOnSeekBarChangeListener(this);
        sbRotate.setOnSeekBarChangeListener(this);
        sbLineSpace.setOnSeekBarChangeListener(this);
        sbOpacity.setOnSeekBarChangeListener(this);

        //setting click listener
        rlCloseText.setOnClickListener(this);
        rlAlignLeft.setOnClickListener(this);
        rlAlignCenter.setOnClickListener(this);
        rlAlignRight.setOnClickListener(this);
        rlUnderline.setOnClickListener(this);
        rlSelectCustomColor.setOnClickListener(this);
        tvHighlightColor.setOnClickListener(this);
        rlAdjustText.setOnClickListener(this);
        rlAlignText.setOnClickListener(this);
        rlShadowText.setOnClickListener(this);
        rlMoveText.setOnClickListener(this);
        tvStrokeColor.setOnClickListener(this);
        tvShadowColor.setOnClickListener(this);
        rlMoveLeft.setOnClickListener(this);
        rlMoveTop.setOnClickListener(this);
        rlMoveRight.setOnClickListener(this);
        rlMoveBottom.setOnClickListener(this);
        rlHorizontalAlignCenter.setOnClickListener(this);
        rlVerticalAlignCenter.setOnClickListener(this);
        llDuplicateLayer.setOnClickListener(this);
        ivIncreaseTextSize.setOnClickListener(this);
        ivDecreaseTextSize.setOnClickListener(this);

        // The four move buttons and the two text-size buttons also take long presses and touches.
        // A tap gives one step through onClick, a long press starts repeating through RptUpdater,
        // and the touch listener ends the repeats.
        rlMoveLeft.setOnLongClickListener(this);
        rlMoveTop.setOnLongClickListener(this);
        rlMoveRight.setOnLongClickListener(this);
        rlMoveBottom.setOnLongClickListener(this);
        ivIncreaseTextSize.setOnLongClickListener(this);
        ivDecreaseTextSize.setOnLongClickListener(this);

        rlMoveLeft.setOnTouchListener(this);
        rlMoveRight.setOnTouchListener(this);
        rlMoveTop.setOnTouchListener(this);
        rlMoveBottom.setOnTouchListener(this);
        ivIncreaseTextSize.setOnTouchListener(this);
        ivDecreaseTextSize.setOnTouchListener(this);

        // Each switch passes its new state straight to the subclass; setChecked in setDetails also
        // fires these listeners when it changes the state.
        swHighlight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isHighlight(isChecked);
            }
        });

        swStroke.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isStroke(isChecked);
            }
        });

        swShadow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isShadow(isChecked);
            }
        });

        //setting details of views
        setDetails(mViews);
        // setFonts and setColors append one row per Constants entry without removing existing
        // rows, so calling either a second time would add duplicate rows.
        setFonts();
        setColors();
        // Attaches the fully prepared tree as this panel's child, once every control already
        // carries its loaded values.
        addView(view);
    }

    /**
     * Receives the font size seek bar progress, 0 to 200.
     */
    public abstract void onTextSizeChange(int newTextSize);

    /**
     * position is the index into Constants.alFonts of the tapped row; positions 0 and 1 arrive
     * with the platform default and default bold typefaces.
     */
    public abstract void onFontChange(Typeface newTypeFace, int position);

    /**
     * Receives a color int parsed from the tapped entry of Constants.alColors.
     */
    public abstract void onColorChange(int color);

    public abstract void onOpacityChange(int opacity);

    public abstract void onLineSpaceChange(int lineSpace);

    /**
     * alignment is Gravity.LEFT, Gravity.CENTER_HORIZONTAL or Gravity.RIGHT, one for each of the
     * three align buttons.
     */
    public abstract void onAlignChange(int alignment);

    public abstract void onUnderline();

    public abstract void onHighlightColorChange();

    /**
     * Called once per tap, then every REP_DELAY milliseconds while the button is held.
     */
    public abstract void onTextSizeIncrease();

    public abstract void onTextSizeDecrease();

    public abstract void onCustomColorChange();

    public abstract void isHighlight(boolean isHighlight);

    public abstract void isStroke(boolean isStroke);

    public abstract void isShadow(boolean isShadow);

    public abstract void onStrokeColorChange();

    public abstract void onAlignCenterVertical();

    public abstract void onAlignCenterHorizontal();

    public abstract void onShadowColorChange();

    /**
     * Only called with a radius from 1 to 25, because a progress of 0 is not forwarded.
     */
    public abstract void onShadowRadius(int radius);

    public abstract void onShadowX(int x);

    public abstract void onShadowY(int y);

    /**
     * Called once per tap, then every REP_MOVE_DELAY milliseconds while the button is held; the
     * same holds for the other three move callbacks.
     */
    public abstract void onMoveTop();

    public abstract void onMoveLeft();

    public abstract void onMoveRight();

    public abstract void onMoveBottom();

    public abstract void onCloseTextView();

    public abstract void onDuplicateLayer();

    /**
     * Receives the rotate seek bar progress in the range 0 to 360.
     */
    public abstract void onRotate(int rotation);

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Dispatches on the seek bar's id. fromUser is not checked, so progress set from code, as
        // in setDetails, is forwarded the same way as a drag.
        if (seekBar.getId() == R.id.sb_font_size) {
            onTextSizeChange(progress);
        } else if (seekBar.getId() == R.id.sb_rotate)
            onRotate(progress);
        else if (seekBar.getId() == R.id.sb_line_space)
            onLineSpaceChange(progress);
        else if (seekBar.getId() == R.id.sb_opacity)
            onOpacityChange(progress);
        else if (seekBar.getId() == R.id.sb_shadow_radius) {
            // A radius of 0 is dropped, so dragging the bar down to 0 leaves whatever radius was
            // last sent. For example, moving through 3, 2, 1, 0 sends 3, 2 and 1 only.
            if (progress > 0)
                onShadowRadius(progress);
        } else if (seekBar.getId() == R.id.sb_shadow_x)
            onShadowX(progress);
        else if (seekBar.getId() == R.id.sb_shadow_y)
            onShadowY(progress);
    }

    /**
     * Nothing is done at the start or end of a drag, since each value is already sent as it
     * changes.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onClick(View v) {
        // Maps each clickable id to one callback; an id not listed falls through and does nothing.
        if (v.getId() == R.id.rl_close_text) {
            onCloseTextView();
        } else if (v.getId() == R.id.rl_align_left) {
            onAlignChange(Gravity.LEFT);
        } else if (v.getId() == R.id.rl_align_center) {
            onAlignChange(Gravity.CENTER_HORIZONTAL);
        } else if (v.getId() == R.id.rl_align_right) {
            onAlignChange(Gravity.RIGHT);
        } else if (v.getId() == R.id.rl_underline) {
            onUnderline();
        } else if (v.getId() == R.id.rl_select_custom_color) {
            onCustomColorChange();
        } else if (v.getId() == R.id.tv_highlight_color) {
            onHighlightColorChange();
        } else if (v.getId() == R.id.rl_adjust_text) {
            // The four tab buttons select panels 0 to 3 in the order adjust, align, shadow, move,
            // matching the positions onSelectMenuItem expects.
            onSelectMenuItem(0);
        } else if (v.getId() == R.id.rl_align_text) {
            onSelectMenuItem(1);
        } else if (v.getId() == R.id.rl_shadow_text) {
            onSelectMenuItem(2);
        } else if (v.getId() == R.id.rl_move_text) {
            onSelectMenuItem(3);
        } else if (v.getId() == R.id.tv_stroke_color) {
            onStrokeColorChange();
        } else if (v.getId() == R.id.tv_shadow_color) {
            onShadowColorChange();
        } else if (v.getId() == R.id.rl_move_left) {
            onMoveLeft();
        } else if (v.getId() == R.id.rl_move_top) {
            onMoveTop();
        } else if (v.getId() == R.id.rl_move_right) {
            onMoveRight();
        } else if (v.getId() == R.id.rl_move_bottom) {
            onMoveBottom();
        } else if (v.getId() == R.id.rl_vertical_align_center) {
            onAlignCenterVertical();
        } else if (v.getId() == R.id.rl_horizontal_align_center) {
            onAlignCenterHorizontal();
        } else if (v.getId() == R.id.ll_duplicate_layer) {
            onDuplicateLayer();
        } else if(v.getId() == R.id.iv_increase_text_size)
            onTextSizeIncrease();
        else if(v.getId() == R.id.iv_decrease_text_size)
            onTextSizeDecrease();
    }

    @Override
    public boolean onLongClick(View v) {
        // Records which action to repeat and posts one RptUpdater to run it right away. That
        // runner posts a successor for as long as holdAction keeps the same value.
        if (v.getId() == R.id.rl_move_left) {
            holdAction = "moveleft";
            repeatUpdateHandler.post(new RptUpdater());
        } else if (v.getId() == R.id.rl_move_top) {
            holdAction = "movetop";
            repeatUpdateHandler.post(new RptUpdater());
        } else if (v.getId() == R.id.rl_move_right) {
            holdAction = "moveright";
            repeatUpdateHandler.post(new RptUpdater());
        } else if (v.getId() == R.id.rl_move_bottom) {
            holdAction = "movebottom";
            repeatUpdateHandler.post(new RptUpdater());
        } else if (v.getId() == R.id.iv_increase_text_size) {
            holdAction = "textsizeincrease";
            repeatUpdateHandler.post(new RptUpdater());
        } else if(v.getId() == R.id.iv_decrease_text_size) {
            holdAction = "textsizedecrease";
            repeatUpdateHandler.post(new RptUpdater());
        }
        // Returning true consumes the long press, so the release adds no click after the repeats.
        return true;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Lifting the finger or a cancelled gesture clears holdAction, so the next RptUpdater run
        // matches no branch and posts nothing, which ends the loop.
        if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (!holdAction.equals(""))
                holdAction = "";
        }
        // Returning false leaves the event to the view's own handling, so tap and long-press
        // detection still take place.
        return false;
    }

    // Repeats the held action until the touch ends and holdAction is cleared
    class RptUpdater implements Runnable {
        /**
         * Each run performs one step and then posts a fresh runner after the delay. For example, a
         * held right-move button calls onMoveRight about 50 times a second until holdAction is
         * cleared, and then the pending runner does nothing.
         */
        public void run() {
            if (holdAction.equals("moveleft")) {
                onMoveLeft();
                repeatUpdateHandler.postDelayed(new RptUpdater(), REP_MOVE_DELAY);
            } else if (holdAction.equals("movetop")) {
                onMoveTop();
                repeatUpdateHandler.postDelayed(new RptUpdater(), REP_MOVE_DELAY);
            } else if (holdAction.equals("moveright")) {
                onMoveRight();
                repeatUpdateHandler.postDelayed(new RptUpdater(), REP_MOVE_DELAY);
            } else if (holdAction.equals("movebottom")) {
                onMoveBottom();
                repeatUpdateHandler.postDelayed(new RptUpdater(), REP_MOVE_DELAY);
            } else if (holdAction.equals("textsizedecrease")) {
                onTextSizeDecrease();
                repeatUpdateHandler.postDelayed(new RptUpdater(), REP_DELAY);
            } else if (holdAction.equals("textsizeincrease")) {
                onTextSizeIncrease();
                repeatUpdateHandler.postDelayed(new RptUpdater(), REP_DELAY);
            }
        }
    }

    /**
     * Builds one row per entry in Constants.alFonts and adds it to llFontStyleList. Each row's
     * TextView is styled with that entry's typeface, and the row's tag holds its index so the
     * click handler can find the entry again.
     */
    public void setFonts() {
        for (int i = 0; i < Constants.alFonts.length; i++) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.item_font_list, null);
            TextView tvFont = (TextView) view.findViewById(R.id.tv_font);
            view.setTag(i);

            // Indexes 0 and 1 use the built-in default and default bold typefaces, so the names
            // stored there are never loaded. Every later entry is loaded from the assets folder
            // under fonts/, which throws if the file is missing.
            if (i == 0) {
                tvFont.setTypeface(Typeface.DEFAULT);
            } else if (i == 1) {
                tvFont.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                Typeface mTypeFace = Typeface.createFromAsset(mContext.getAssets(), "fonts/" + Constants.alFonts[i]);
                tvFont.setTypeface(mTypeFace);
            }

            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Typeface mTypeFace;
                    // The tag was set from the loop index, so this converts it back. The typeface
                    // is then loaded again on each tap instead of reusing the one made for the
                    // row's preview.
                    int position = Integer.parseInt(v.getTag().toString());
                    if (position == 0) {
                        mTypeFace = Typeface.DEFAULT;
                    } else if (position == 1) {
                        mTypeFace = Typeface.DEFAULT_BOLD;
                    } else {
                        mTypeFace = Typeface.createFromAsset(mContext.getAssets(), "fonts/" + Constants.alFonts[position]);
                    }
                    onFontChange(mTypeFace, position);
                }
            });
            llFontStyleList.addView(view);
        }
    }

    /**
     * Adds one swatch row per entry of Constants.alColors to llFontColorList, each tagged with its
     * index. Every entry must be a string that Color.parseColor accepts, such as a #RRGGBB value,
     * or an IllegalArgumentException stops construction.
     */
    public void setColors() {
        for (int i = 0; i < Constants.alColors.length; i++) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.item_color_list, null);
            ImageView ivColor = (ImageView) view.findViewById(R.id.iv_color);
            view.setTag(i);

            // The swatch is a shape drawable filled with the entry's color and sized 70 by 40
            // pixels through its intrinsic size.
            ShapeDrawable mDrawable = new ShapeDrawable();
            mDrawable.setIntrinsicHeight(40);
            mDrawable.setIntrinsicWidth(70);
            mDrawable.getPaint().setColor(Color.parseColor(Constants.alColors[i]));
            ivColor.setImageDrawable(mDrawable);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The color is parsed again from the array at click time, using the index
                    // stored in the tag.
                    int position = Integer.parseInt(v.getTag().toString());
                    int color = Color.parseColor(Constants.alColors[position]);
                    onColorChange(color);
                }
            });
            llFontColorList.addView(view);
        }
    }

    /**
     * Copies a Views object's stored properties into the controls and keeps the object in mViews;
     * a null argument leaves every control and mViews unchanged. Because the listeners are already
     * attached, each value that changes also reaches the subclass callbacks.
     */
    public void setDetails(Views mView) {
        if (mView != null) {
            mViews = mView;
            // A value outside a bar's range is clamped by SeekBar, so a text size of 250 shows as
            // 200. The rotation is cast to int, so 45.7 shows as 45.
            sbFontSize.setProgress(mView.getTextsize());
            sbRotate.setProgress((int) mView.getRlrotation());
            sbLineSpace.setProgress(mView.getTextlinespace());
            sbOpacity.setProgress(mView.getOpacity());
            // A hidden highlight color view keeps its space with INVISIBLE, while the stroke and
            // shadow color views below use GONE and give their space up.
            if (mView.isHighlight()) {
                swHighlight.setChecked(true);
                tvHighlightColor.setVisibility(VISIBLE);
                tvHighlightColor.setBackgroundColor(mView.getTextHighlightColor());
            } else {
                swHighlight.setChecked(false);
                tvHighlightColor.setVisibility(INVISIBLE);
            }
            if (mView.isStroke()) {
                swStroke.setChecked(mView.isStroke());
                tvStrokeColor.setVisibility(VISIBLE);
                tvStrokeColor.setBackgroundColor(mView.getStrokeColor());
            } else {
                // The stroke color is applied even while stroke is off, so the view already holds
                // the stored color if it is shown later.
                tvStrokeColor.setBackgroundColor(mView.getStrokeColor());
                swStroke.setChecked(mView.isStroke());
                tvStrokeColor.setVisibility(GONE);
            }
            if (mView.isShadow()) {
                swShadow.setChecked(mView.isShadow());
                tvShadowColor.setVisibility(VISIBLE);
                tvShadowColor.setBackgroundColor(mView.getShadowColor());
                sbShadowRadius.setEnabled(true);
                sbShadowX.setEnabled(true);
                sbShadowY.setEnabled(true);
                // Shadow values are truncated to int and clamped to 0 to 25 by the bars; a radius
                // of 0 loaded here is not forwarded to onShadowRadius.
                sbShadowRadius.setProgress((int) mView.getShadowSize());
                sbShadowX.setProgress((int) mView.getShadowX());
                sbShadowY.setProgress((int) mView.getShadowY());
            } else {
                // With shadow off, the three shadow bars are disabled but keep their previous
                // progress, because no new value is loaded into them.
                swShadow.setChecked(mView.isShadow());
                tvShadowColor.setVisibility(GONE);
                sbShadowRadius.setEnabled(false);
                sbShadowX.setEnabled(false);
                sbShadowY.setEnabled(false);
            }
        }
    }

    /**
     * Resets all four tabs to the hidden, dimmed state, then shows only the chosen one with its
     * options panel, its indicator view and a white label. Any position outside 0 to 3 leaves
     * every panel hidden.
     */
    public void onSelectMenuItem(int position) {
        rlManageAdjustText.setVisibility(View.INVISIBLE);
        rlManageAlignText.setVisibility(View.INVISIBLE);
        rlManageShadowText.setVisibility(View.INVISIBLE);
        rlManageMoveText.setVisibility(View.INVISIBLE);
        vwAdjustText.setVisibility(View.GONE);
        vwAlignText.setVisibility(View.GONE);
        vwShadowText.setVisibility(View.GONE);
        vwMoveText.setVisibility(View.GONE);
        tvAdjustText.setTextColor(Color.parseColor("#cccccc"));
        tvAlignText.setTextColor(Color.parseColor("#cccccc"));
        tvShadowText.setTextColor(Color.parseColor("#cccccc"));
        tvMoveText.setTextColor(Color.parseColor("#cccccc"));

        if (position == 0) {
            tvAdjustText.setTextColor(Color.parseColor("#ffffff"));
            vwAdjustText.setVisibility(View.VISIBLE);
            rlManageAdjustText.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            tvAlignText.setTextColor(Color.parseColor("#ffffff"));
            vwAlignText.setVisibility(View.VISIBLE);
            rlManageAlignText.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            tvShadowText.setTextColor(Color.parseColor("#ffffff"));
            vwShadowText.setVisibility(View.VISIBLE);
            rlManageShadowText.setVisibility(View.VISIBLE);
        } else if (position == 3) {
            tvMoveText.setTextColor(Color.parseColor("#ffffff"));
            vwMoveText.setVisibility(View.VISIBLE);
            rlManageMoveText.setVisibility(View.VISIBLE);
        }
    }

}
