/*
 * Small stand-in for the ChipView library (com.plumillonforge.android.chipview), written for this project
 * (stubs/): a view that shows one chip per item of its chip list, placed left to right and wrapped onto
 * new rows when a row is full. Each chip is the adapter's layout (or a TextView with id
 * android.R.id.text1 when the adapter gives 0) with the chip's text and the adapter's background.
 */
package com.plumillonforge.android.chipview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ChipView extends ViewGroup {

    private ChipViewAdapter adapter;
    private List<Chip> chipList = new ArrayList<>();
    private final int spacing;

    public ChipView(Context context) {
        this(context, null);
    }

    public ChipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = dp(4);
    }

    public void setAdapter(ChipViewAdapter adapter) {
        this.adapter = adapter;
        refresh();
    }

    public void setChipList(List<Chip> chipList) {
        this.chipList = chipList != null ? chipList : new ArrayList<Chip>();
        refresh();
    }

    private void refresh() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int position = 0; position < chipList.size(); position++) {
            Chip chip = chipList.get(position);
            int layoutRes = adapter.getLayoutRes(position);
            View view;
            TextView text;
            if (layoutRes != 0) {
                view = inflater.inflate(layoutRes, this, false);
                text = view instanceof TextView ? (TextView) view : (TextView) view.findViewById(android.R.id.text1);
            } else {
                text = new TextView(getContext());
                text.setId(android.R.id.text1);
                text.setPadding(dp(12), dp(6), dp(12), dp(6));
                view = text;
            }
            if (text != null) {
                text.setText(chip.getText());
            }
            int backgroundRes = adapter.getBackgroundRes(position);
            int backgroundColor = adapter.getBackgroundColor(position);
            if (backgroundRes != 0) {
                view.setBackgroundResource(backgroundRes);
            } else if (backgroundColor != 0) {
                view.setBackgroundColor(backgroundColor);
            }
            addView(view);
            adapter.onLayout(view, position);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            x += w;
            usedWidth = Math.max(usedWidth, x);
            x += spacing;
            rowHeight = Math.max(rowHeight, h);
        }
        int width = usedWidth + getPaddingLeft() + getPaddingRight();
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            int left = getPaddingLeft() + x;
            int top = getPaddingTop() + y;
            child.layout(left, top, left + w, top + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
