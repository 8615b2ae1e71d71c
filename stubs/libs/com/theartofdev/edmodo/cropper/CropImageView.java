/*
 * Small stand-in for the Android-Image-Cropper library (com.theartofdev.edmodo.cropper), written for this
 * project (stubs/): only the Guidelines option that the app passes to CropImage.activity(..).setGuidelines.
 */
package com.theartofdev.edmodo.cropper;

public final class CropImageView {

    private CropImageView() {
    }

    /** Whether crop guidelines are drawn; the app only asks for ON. */
    public enum Guidelines {
        ON
    }
}
