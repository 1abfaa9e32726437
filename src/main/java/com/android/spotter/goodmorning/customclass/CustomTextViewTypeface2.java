/*
 * Text view that renders in bold sans-serif on every construction path.
 */
package com.android.spotter.goodmorning.customclass;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class CustomTextViewTypeface2 extends AppCompatTextView {

    public CustomTextViewTypeface2(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public CustomTextViewTypeface2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomTextViewTypeface2(Context context) {
        super(context);
        init();
    }

    /**
     * Runs after each superclass constructor, so it overrides any typeface or text style given
     * through XML attributes.
     */
    public void init() {
        setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
    }
}
