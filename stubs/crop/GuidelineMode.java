// Stand-in for the edmodo android-image-cropper's CropImageView.Guidelines (the cropper is not served here).
package crop;

public enum GuidelineMode {
    OFF, ON_TOUCH, ON
}
