/*
 * Glide fetcher that draws a Barcode model into a bitmap with ZXing, synchronously inside loadData
 * and with no state kept between loads.
 */
package net.fenmenia.glidebarcode.load

import android.graphics.Bitmap

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.google.zxing.MultiFormatWriter

import net.fenmenia.glidebarcode.model.Barcode

class BarcodeDataFetcher(
    private val barcode: Barcode,
    private val width: Int,
    private val height: Int
) : DataFetcher<Bitmap> {
    /**
     * Encodes the barcode at the requested size; a size Glide leaves open gives ZXing's smallest image.
     */
    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Bitmap>) {
        try {
            val matrix = MultiFormatWriter().encode(
                barcode.contents, barcode.format, width.coerceAtLeast(0), height.coerceAtLeast(0)
            )
            // Pixels are row-major: index i is column i % width, row i / width, so in a 21-wide
            // matrix index 45 is column 3, row 2.
            val pixels = IntArray(matrix.width * matrix.height) {
                if (matrix.get(it % matrix.width, it / matrix.width)) barcode.contentColor else barcode.backgroundColor
            }
            callback.onDataReady(Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888))
        } catch (e: Exception) {
            // Any encoding failure, such as contents the format cannot hold, reaches Glide as a
            // failed load instead of being thrown.
            callback.onLoadFailed(e)
        }
    }

    /**
     * All work ends inside loadData, so there is nothing to release or stop.
     */
    override fun cleanup() {}

    override fun cancel() {}

    override fun getDataClass(): Class<Bitmap> = Bitmap::class.java

    override fun getDataSource(): DataSource = DataSource.LOCAL
}
