// Stands in for the image cropper library's CropImage: activity(uri) builds the request for the crop screen
// (CropImageActivity), getActivityResult(intent) reads the screen's answer.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;
    static final String EXTRA_SOURCE = "crop_source", EXTRA_ASPECT_X = "crop_aspect_x", EXTRA_ASPECT_Y = "crop_aspect_y",
            EXTRA_GUIDELINES = "crop_guidelines", EXTRA_RESULT = "crop_result", EXTRA_ERROR = "crop_error";

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri source) {
        return new ActivityBuilder(source);
    }

    /** The crop screen's answer, or null when it sent none (cancelled). */
    public static CropImageView.CropResult getActivityResult(Intent data) {
        if (data == null) return null;
        return new CropImageView.CropResult(data.getParcelableExtra(EXTRA_RESULT), (Exception) data.getSerializableExtra(EXTRA_ERROR));
    }

    public static final class ActivityBuilder {
        private final Uri source;
        private int aspectX, aspectY;
        private CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON;

        ActivityBuilder(Uri source) {
            this.source = source;
        }

        /** Fixed aspect ratio x:y of the crop. Without it the whole picture is kept. */
        public ActivityBuilder setAspectRatio(int x, int y) {
            aspectX = x;
            aspectY = y;
            return this;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            this.guidelines = guidelines;
            return this;
        }

        /** Opens the crop screen for result with request code 203. */
        public void start(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class)
                    .putExtra(EXTRA_SOURCE, source)
                    .putExtra(EXTRA_ASPECT_X, aspectX)
                    .putExtra(EXTRA_ASPECT_Y, aspectY)
                    .putExtra(EXTRA_GUIDELINES, guidelines.name());
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }
}
