/*
 * Small stand-in for the ChipView library (com.plumillonforge.android.chipview), written for this project
 * (stubs/): one item shown as a chip; its text is the chip's label.
 */
package com.plumillonforge.android.chipview;

public interface Chip {
    String getText();
}
