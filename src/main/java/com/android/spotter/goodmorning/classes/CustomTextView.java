/*
 * A TextView that can paint its text up to three times in one onDraw: a normal fill pass, then an
 * optional shadow pass, then an optional outline pass in the stroke colour. The setters only store
 * plain fields that onDraw reads, so callers invalidate after changing them. In the three-argument
 * constructor, stroke colour and width default to the current text colour and 0 dp, or come from
 * attribute indices 0 and 1 of the styleable when attributes are given, and the width is then
 * converted from dp to pixels.
 */
package com.android.spotter.goodmorning.classes;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.android.spotter.goodmorning.R;

public class CustomTextView extends AppCompatTextView {

    Paint paint=null ;
    private boolean isStroke = false;
    private boolean isShadow = false;

    private int strokeColor;
    private float strokeWidth;
    private float shadowWidth;
    private float shadowX;
    private float shadowY;
    private int shadowColor;
    private static final int DEFAULT_STROKE_WIDTH = 0;



    public CustomTextView(Context context) {
        this(context, null, 0);
        paint = this.getPaint();

    }

    public CustomTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        paint = this.getPaint();
    }
    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = this.getPaint();
        TypedArray typedArray ;
        if (attrs != null) {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextAppearance);

            strokeColor = typedArray.getColor(0, getCurrentTextColor());
            strokeWidth = typedArray.getFloat(1, DEFAULT_STROKE_WIDTH);
            typedArray.recycle();
        } else {
            strokeColor = getCurrentTextColor();
            strokeWidth = DEFAULT_STROKE_WIDTH;
        }

        // Converts the attribute value from dp to whole pixels, for example 3 dp at density 1.5
        // becomes 5.
        strokeWidth = dpToPx(context, strokeWidth);
    }

    public void setStroke(boolean isStroke) {
        this.isStroke = isStroke;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    /**
     * Takes pixels as given with no dp conversion, and replaces the width set in the constructor.
     */
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setShadow(boolean isShadow){
        this.isShadow = isShadow;
    }
    public void setShadowX(int shadowX) {
        this.shadowX = shadowX;
    }

    public void setShadowY(int shadowY) {
        this.shadowY = shadowY;
    }

    public void setShadowWidth(int shadowWidth) {

        this.shadowWidth = shadowWidth;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    // Draws the filled text, then optional shadow and stroke passes on top
    @Override
    protected void onDraw(Canvas canvas) {
        // The paint is shared across draws and the previous stroke pass left it in STROKE, so FILL
        // is restored first.
        paint.setStyle(Paint.Style.FILL);
        super.onDraw(canvas);
        int textColor = getCurrentTextColor();

        if (isShadow) {

            paint.setShadowLayer(shadowWidth, shadowX, shadowY, shadowColor);
            // Removes any shader before the shadow pass so only the text and its shadow layer are
            // drawn.
            paint.setShader(null);
            super.onDraw(canvas);
            // Cleared so that neither the stroke pass nor the next fill pass carries the shadow.
            paint.clearShadowLayer();

        }

        if (isStroke) {

            paint.clearShadowLayer();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            // The stroke pass draws with the text colour, so the stroke colour is swapped in for
            // it.
            setTextColor(strokeColor);
            super.onDraw(canvas);

        }
        // Restores the saved colour so that getCurrentTextColor and the next fill pass use the
        // original text colour.
        setTextColor(textColor);

    }
    public static int dpToPx(Context a_context, float a_dp)
    {
        float density = a_context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive results to the nearest pixel: 2.4 becomes 2
        // and 2.6 becomes 3.
        return (int) (a_dp*density + 0.5f);
    }

}
