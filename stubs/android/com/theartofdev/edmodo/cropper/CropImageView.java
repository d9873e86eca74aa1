// Stand-in for the Android Image Cropper (CropImageView): only its Guidelines setting is used.
package com.theartofdev.edmodo.cropper;

public final class CropImageView {

    private CropImageView() {
    }

    public enum Guidelines {
        OFF, ON
    }
}
