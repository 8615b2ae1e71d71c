/*
 * Styles chips in a ChipView: every chip gets the theme1 background color, and its
 * android.R.id.text1 label gets the textcolor color. The overrides for layout, selected color and
 * background resource return 0 for every position.
 */
package com.zalvevo.e_startup.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalvevo.e_startup.R;
import com.plumillonforge.android.chipview.ChipViewAdapter;

public class MyChipAdapter extends ChipViewAdapter {

    public MyChipAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position) {
        return 0;
    }

    @Override
    public int getBackgroundColor(int position) {
        return getColor(R.color.theme1);
    }

    @Override
    public int getBackgroundColorSelected(int position) {
        return 0;
    }

    @Override
    public int getBackgroundRes(int position) {
        return 0;
    }

    @Override
    public void onLayout(View view, int position) {
        // The chip layout must contain a TextView with this id, or setTextColor is called on null.
        TextView textView = view.findViewById(android.R.id.text1);
        textView.setTextColor(getColor(R.color.textcolor));
    }
}
