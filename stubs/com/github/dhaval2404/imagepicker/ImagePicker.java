/* Stand-in for the ImagePicker library: start() opens the system's image picker from the fragment, whose
   onActivityResult gets the picked image's Uri as the result's data. Crop, compress and size options are accepted and
   not applied. */
package com.github.dhaval2404.imagepicker;

import android.content.Intent;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

public class ImagePicker {
    public static final int REQUEST_CODE = 2404;

    public static Builder with(Fragment fragment) {
        return new Builder(fragment);
    }

    public static class Builder {
        private final Fragment fragment;

        Builder(Fragment fragment) {
            this.fragment = fragment;
        }

        public Builder crop() {
            return this;
        }

        public Builder galleryOnly() {
            return this;
        }

        public Builder compress(int maxSizeKb) {
            return this;
        }

        public Builder maxResultSize(int width, int height) {
            return this;
        }

        @SuppressWarnings("deprecation")
        public void start() {
            // Always opens the gallery, unlike the library, which first lets the user choose
            // camera or gallery unless galleryOnly was called.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            fragment.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
