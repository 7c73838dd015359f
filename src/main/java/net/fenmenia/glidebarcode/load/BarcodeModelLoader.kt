/*
 * Turns a Barcode model into a Glide load that a BarcodeDataFetcher renders at the requested width
 * and height.
 */
package net.fenmenia.glidebarcode.load

import android.graphics.Bitmap

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey

import net.fenmenia.glidebarcode.model.Barcode

class BarcodeModelLoader : ModelLoader<Barcode, Bitmap> {
    /**
     * The cache key is the Barcode itself, so its equals and hashCode decide cache hits; options
     * are ignored.
     */
    override fun buildLoadData(
        barcode: Barcode,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<Bitmap>? =
        ModelLoader.LoadData(
            ObjectKey(barcode),
            BarcodeDataFetcher(barcode, width, height)
        )

    /**
     * Accepts every Barcode without checking its contents.
     */
    override fun handles(barcode: Barcode): Boolean = true
}
