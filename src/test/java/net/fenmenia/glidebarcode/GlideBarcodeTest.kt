/*
 * Checks that Glide, given a Barcode model, produces a bitmap that ZXing can read back, in the
 * colours the model asks for. load() puts an ImageView of a fixed size through Glide and polls the
 * main looper until a bitmap drawable arrives, and decode() runs that bitmap through ZXing's
 * multi-format reader. Native graphics mode is needed so the bitmaps hold real pixels.
 */
package net.fenmenia.glidebarcode

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer

import net.fenmenia.glidebarcode.model.Barcode

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application::class)
class GlideBarcodeTest {

    @Test
    fun glideLoadsBarcodeModelsAsDecodableImagesInTheirColours() {
        val context = RuntimeEnvironment.getApplication()

        // The QR code is drawn in blue with yellow as the background, so the corner pixel at (0,0)
        // is yellow.
        val qr = load(context, Barcode("EVT-12345", BarcodeFormat.QR_CODE, Color.BLUE, Color.YELLOW), 300, 300)
        assertEquals("EVT-12345", decode(qr).text)
        assertEquals(Color.YELLOW, qr.getPixel(0, 0))
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        // Exactly two distinct colours means no blending between dark and light modules.
        assertEquals(setOf(Color.BLUE, Color.YELLOW), pixels.toSet())

        // Left at its default colours, a 400 by 120 EAN-13 must still decode with its format
        // detected.
        val ean = decode(load(context, Barcode("4006381333931", BarcodeFormat.EAN_13), 400, 120))
        assertEquals(BarcodeFormat.EAN_13, ean.barcodeFormat)
        assertEquals("4006381333931", ean.text)
    }

    private fun load(context: Context, barcode: Barcode, width: Int, height: Int): Bitmap {
        val view = ImageView(context)
        // The layout params give Glide the width and height to render at.
        view.layoutParams = ViewGroup.LayoutParams(width, height)
        Glide.with(context).load(barcode).into(view)
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to 10 seconds; if no bitmap drawable arrives by then, the cast below fails
        // the test.
        while (view.drawable !is BitmapDrawable && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return (view.drawable as BitmapDrawable).bitmap
    }

    private fun decode(bitmap: Bitmap): Result {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // Pixels are read as ARGB ints into a luminance source; the hybrid binarizer and
        // multi-format reader try every format, and decode throws if none is found.
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source)))
    }
}
