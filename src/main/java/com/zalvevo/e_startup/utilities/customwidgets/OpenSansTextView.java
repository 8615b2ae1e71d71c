package com.zalvevo.e_startup.utilities.customwidgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view in Open Sans (assets/fonts/OpenSans-Regular.ttf); without that asset the
 * default face stays.
 */
public class OpenSansTextView extends AppCompatTextView {

    public OpenSansTextView(Context context) {
        super(context);
        setOpenSans(context);
    }

    public OpenSansTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOpenSans(context);
    }

    public OpenSansTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOpenSans(context);
    }

    private static Typeface openSans;

    /** The Open Sans face, read from the assets once for all text views and fields; null when the asset is missing. */
    static Typeface openSans(Context context) {
        if (openSans == null) {
            try {
                openSans = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf");
            } catch (RuntimeException e) {
                // Font asset missing: keep the default face.
            }
        }
        return openSans;
    }

    private void setOpenSans(Context context) {
        Typeface face = openSans(context);
        if (face != null) {
            setTypeface(face, getTypeface() != null ? getTypeface().getStyle() : Typeface.NORMAL);
        }
    }
}
