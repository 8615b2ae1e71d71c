/*
 * Each constructor applies the Open Sans face shared with OpenSansTextView after super returns, so
 * fields built in code and fields inflated from XML both get it.
 */
package com.zalvevo.e_startup.utilities.customwidgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A text field in Open Sans (assets/fonts/OpenSans-Regular.ttf); without that asset the
 * default face stays.
 */
public class OpenSansEditText extends AppCompatEditText {

    public OpenSansEditText(Context context) {
        super(context);
        setOpenSans(context);
    }

    public OpenSansEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOpenSans(context);
    }

    public OpenSansEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOpenSans(context);
    }

    private void setOpenSans(Context context) {
        Typeface openSans = OpenSansTextView.openSans(context);
        if (openSans != null) {
            // Keeps the style, such as bold or italic, that the field already has from its
            // attributes, and uses normal when no typeface is set.
            setTypeface(openSans, getTypeface() != null ? getTypeface().getStyle() : Typeface.NORMAL);
        }
    }
}
