/*
 * Registers a loader with a Glide Registry so that Barcode models load as Bitmaps.
 */
package net.fenmenia.glidebarcode

import android.graphics.Bitmap

import com.bumptech.glide.Registry

import net.fenmenia.glidebarcode.load.BarcodeModelLoaderFactory
import net.fenmenia.glidebarcode.model.Barcode

open class GlideBarcode {
    companion object {
        /**
         * prepend puts this loader ahead of any already registered for Barcode to Bitmap, so Glide
         * tries it first.
         */
        fun registerFactory(registry: Registry) {
            registry.prepend(
                Barcode::class.java,
                Bitmap::class.java,
                BarcodeModelLoaderFactory()
            )
        }
    }
}
