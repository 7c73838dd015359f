/*
 * Pre-renders a bottom-menu background once, in the attrs constructor, into a screen-wide bitmap
 * that onDraw then copies onto the canvas. The bitmap is white, has a thin shadow-colored top
 * edge, and has a transparent circular notch for the camera button edged by a thin shadow-colored
 * ring.
 */
package com.evterel.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.evterel.R
import com.evterel.core.MyApp

class MenuBackgroundView : View {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val dm = resources.displayMetrics
        val cHeight = (cameraHeight * dm.density).toInt()
        val sRect = Rect(0, 0, dm.widthPixels, cHeight)
        // At density 2 the height is 72*2 = 144 px. Only the attrs constructor builds this bitmap,
        // so a view made with the one-argument constructor keeps it null and onDraw draws nothing.
        bitmap = Bitmap.createBitmap(dm.widthPixels, cHeight, Bitmap.Config.ARGB_8888)
        if (bitmap == null) return

        val canvas = Canvas(bitmap!!)
        paint.color = Color.WHITE
        canvas.drawRect(sRect, paint)

        paint.color = ContextCompat.getColor(MyApp.context(), R.color.bottom_menu_shadow)
        paint.strokeWidth = (2 * dm.density)
        // The 2dp stroke is centered on y = 0, so only its lower half, 1dp, falls inside the
        // bitmap.
        canvas.drawLine(0f, 0f, dm.widthPixels.toFloat(), 0f, paint)

        val holeDiameter = ((cameraHeight + holeThickness * 2) * dm.density).toInt()
        val holeX = (dm.widthPixels - holeDiameter) / 2
        // At density 2 the diameter is (72+2)*2 = 148 px and holeY is (56-25)*2 = 62 px. The
        // circle therefore spans y -86 to 62, so only its lower part cuts into the bitmap's top.
        val holeY = ((menuHeight - (cameraBottomMargin - holeThickness)) * dm.density).toInt()

        val outerRect = RectF(
            holeX - dm.density,
            holeY - holeDiameter - dm.density,
            holeX + holeDiameter + dm.density,
            holeY + dm.density.toFloat()
        )

        // This filled shadow circle is one density pixel larger on every side than holeRect, so
        // clearing the hole leaves it as a thin ring.
        canvas.drawArc(outerRect, 0f, 360f, true, paint)

        val holeRect = RectF(
            holeX.toFloat(),
            (holeY - holeDiameter).toFloat(),
            (holeX + holeDiameter).toFloat(),
            holeY.toFloat()
        )

        // Clears a transparent circle out of the bitmap for the camera button
        transparentPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(MyApp.context(), R.color.transparent)
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }

        canvas.drawArc(holeRect, 0f, 360f, true, transparentPaint)
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val cameraHeight = 72
    internal val cameraBottomMargin = 26
    internal val menuHeight = 56
    internal val holeThickness = 1

    private var transparentPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    internal var bitmap: Bitmap? = null

    override fun onDraw(canvas: Canvas) {
        val b = bitmap ?: return
        super.onDraw(canvas)
        canvas.drawBitmap(b, 0f, 0f, paint)
    }

}
