/*
 * Small stand-in for the ChipView library (com.plumillonforge.android.chipview), written for this project
 * (stubs/): the adapter that tells ChipView how each chip looks (layout, background) and is told when a
 * chip view has been laid out.
 */
package com.plumillonforge.android.chipview;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

public abstract class ChipViewAdapter {

    private final Context context;

    public ChipViewAdapter(Context context) {
        this.context = context;
    }

    /** Layout resource for the chip at position, or 0 for a plain text chip. */
    public abstract int getLayoutRes(int position);

    /** Background colour of the chip at position, or 0 for none. */
    public abstract int getBackgroundColor(int position);

    /** Background colour of the chip at position when selected, or 0 for none. */
    public abstract int getBackgroundColorSelected(int position);

    /** Background drawable resource of the chip at position, or 0 for none. */
    public abstract int getBackgroundRes(int position);

    /** Called with each chip's view after ChipView has filled it. */
    public abstract void onLayout(View view, int position);

    public int getColor(int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
