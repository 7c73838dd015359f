/*
 * Reports an image load: a nullable bitmap, or a failure message.
 */
package com.evterel.util

import android.graphics.Bitmap

interface GlideImageListener {
    fun onGlideImageReady(bitmap: Bitmap? = null)
    fun onGlideImageFail(message: String)
}
