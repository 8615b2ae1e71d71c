package com.zalvevo.e_startup.data.model;

import com.plumillonforge.android.chipview.Chip;

/**
 * One skill chip on the consultant profile; its text is the skill as given.
 */
public class Tag implements Chip {

    private String text;

    public Tag(String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }
}
