/*
 * Gives Glide a new, stateless BarcodeModelLoader each time it builds one.
 */
package net.fenmenia.glidebarcode.load

import android.graphics.Bitmap

import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory

import net.fenmenia.glidebarcode.model.Barcode

class BarcodeModelLoaderFactory : ModelLoaderFactory<Barcode, Bitmap> {
    /**
     * multiFactory is unused because this loader does not delegate to other loaders.
     */
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<Barcode, Bitmap> =
        BarcodeModelLoader()

    /**
     * Nothing to release, since the factory holds no resources.
     */
    override fun teardown() {}
}
