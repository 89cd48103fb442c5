// Stand-in for com.theartofdev.edmodo:android-image-cropper, which is not served here: a small own
// replacement that picks an image and centre-crops it to the asked aspect ratio.
// Only the nested types the project names; there is no crop view.
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

public class CropImageView {
    public enum Guidelines {
        ON
    }

    public static class CropResult {
        private final Uri uri;
        private final Exception error;

        CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
