// Stand-in for the edmodo android-image-cropper's CropImageView (the cropper is not served here): only
// its Guidelines modes.
package com.theartofdev.edmodo.cropper;

public final class CropImageView {
    private CropImageView() {
    }

    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }
}
