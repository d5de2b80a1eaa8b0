// Stand-in for the Android Image Cropper's CropImageView (no registry serves the cropper): only
// the guideline modes that CropImage.ActivityBuilder takes.
package com.theartofdev.edmodo.cropper;

public class CropImageView {
    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }
}
