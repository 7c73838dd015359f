/*
 * Collects app-wide extension and top-level helpers: view margin and keyboard tweaks, bitmap
 * decoding and rendering, span styling of text, share and mail intents, barcode loading through
 * Glide, Material and TSnackbar messages, the generic popup dialog, and time formatting against a
 * stored server clock offset. Persistent flags and the clock offset live in Hawk under fixed keys
 * such as "TIME_DIFF", "STORE_STAR" and the tutorial flags. updateServerTimeDiff must run before
 * getLocalTimeInt or getTimeAsFormatted give corrected times; until then the offset reads as 0.
 * Several BaseFragment helpers only forward to the same-named MainActivity helper through
 * mActivity, and nullable receivers turn most calls into no-ops. The share helpers write a JPEG
 * into the activity cache and expose it through FileProvider, and shareActionWithImageView falls
 * back to a plain text share when that path fails.
 */
package com.evterel.util

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.material.snackbar.Snackbar
import com.google.zxing.BarcodeFormat
import com.orhanobut.hawk.Hawk
import com.otaliastudios.cameraview.BitmapCallback
import com.evterel.R
import com.evterel.core.BaseFragment
import com.evterel.core.BrowserFragment
import com.evterel.core.GlobalVM
import com.evterel.core.MainActivity
import com.evterel.core.MyApp
import com.evterel.map.MapPopupRwAdapter
import com.evterel.model.CouponPresentationType
import com.evterel.model.CouponPresentationTypeDetail
import com.evterel.model.DocAgreementItem
import com.evterel.model.MapLocationItem
import com.evterel.model.PopupType
import com.evterel.snackbar.TSnackbar

import java.io.File
import java.io.FileOutputStream
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.regex.Pattern

import javax.security.auth.Subject

import net.fenmenia.glidebarcode.model.Barcode

/**
 * Changes only the margins passed as non-null, and the others keep their current values. Views
 * whose layoutParams are not MarginLayoutParams are left untouched. Example: setMargins(top = 8)
 * on a view with margins 4,4,4,4 gives 4,8,4,4.
 */
fun View.setMargins(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.setMargins(left ?: it.leftMargin, top ?: it.topMargin, right ?: it.rightMargin, bottom ?: it.bottomMargin)
        // Reassigning the same params object makes the view request a new layout, so the changed
        // margins take effect.
        layoutParams = it
    }
}

/**
 * Shuffles the list in place and returns the same instance, so calls can be chained.
 */
fun <T> ArrayList<T>.shuffle(): ArrayList<T> {
    val rng = Random()
    for (i in 0 until size) {
        // Each step swaps element i with a random index in 0..i, since nextInt excludes its bound.
        // For size 3 the bounds used are 1, 2 and 3, so every ordering comes out with equal
        // chance.
        val randomIndexToSwap = rng.nextInt(i + 1)
        val temp = this[i]
        this[i] = this[randomIndexToSwap]
        this[randomIndexToSwap] = temp
    }
    return this
}

/**
 * Uses this view's window token, so it only hides the keyboard when the view is attached to the
 * window that owns it.
 */
fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Writes the calendar's date as year-month-day with zero padding; for example, day 5 of month 3
 * ends in "-03-05". Locale.US keeps the digits ASCII whatever the device locale is.
 */
fun EditText.updateDate(calendar: Calendar) {
    val myFormat = "yyyy-MM-dd"
    val sdf = SimpleDateFormat(myFormat, Locale.US)
    setText(sdf.format(calendar.time))
}

/**
 * Shows a long Material snackbar pinned to the top of its parent instead of the bottom. A null
 * message or a null view does nothing.
 */
fun View?.snackLong(message: String?) {
    if (message == null) return
    this?.let {
        val snackbar: Snackbar = Snackbar.make(it, message, Snackbar.LENGTH_LONG)
        val v = snackbar.view
        // The cast assumes the snackbar's own view carries FrameLayout params; any other params
        // type throws ClassCastException here.
        val params = v.layoutParams as FrameLayout.LayoutParams
        params.gravity = Gravity.TOP
        v.layoutParams = params
        snackbar.show()
    }
}

/**
 * Opens a mail composer addressed to recipient, or to the support address from resources when
 * recipient is null, with bodyText as the mail text.
 */
fun BaseFragment?.sendToMailApp(bodyText: String, subject: Subject?, recipient: String?) {
    val defaultMailAddress = MyApp.context().getString(R.string.support_mail)
    val emailAddress = arrayOf(recipient ?: defaultMailAddress)
    // A non-null subject object is put into the intent as a Serializable extra; otherwise the
    // contact-form string becomes the subject.
    val title: Serializable = subject ?: MyApp.context().getString(R.string.contact_form)
    val intent = Intent(Intent.ACTION_SENDTO)
    intent.data = Uri.parse("mailto:") // only email apps should handle this
    intent.putExtra(Intent.EXTRA_EMAIL, emailAddress)
    intent.putExtra(Intent.EXTRA_SUBJECT, title)
    intent.putExtra(Intent.EXTRA_TEXT, bodyText)
    // When no activity accepts the intent, startActivity throws and the catch shows an error
    // snackbar that names the default support address. With a null receiver nothing starts and
    // nothing is shown.
    try {
        this?.startActivity(intent)
    } catch (ex: Exception) {
        this?.snackError(MyApp.context().getString(R.string.can_send_mail, defaultMailAddress))
    }
}

/**
 * Renders the view into a new ARGB bitmap of its current size. The view must be laid out with
 * non-zero width and height, because createBitmap throws on a zero dimension.
 */
fun View.getBitmapFromView(): Bitmap {
    // Get the view's background
    val bgDrawable = this.background
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // The background is painted first, or plain white when there is none, so transparent parts of
    // the view get an opaque fill in the image.
    if (bgDrawable != null) bgDrawable.draw(canvas) else canvas.drawColor(Color.WHITE)
    this.draw(canvas)
    return bitmap
}

/**
 * Deletes the direct children of MyApp.cacheDir. File.delete fails on a non-empty directory, so
 * subdirectories that still hold files stay in place. A null listFiles result, from a missing or
 * unreadable directory, is skipped.
 */
fun removeCacheDirectory() {
    val dir = MyApp.cacheDir
    val children = dir.listFiles()
    if (children != null) {
        for (child in children) {
            child.delete()
        }
    }
}

/**
 * Decodes image bytes on a background thread, downsamples them to fit maxW by maxH when limits are
 * given, rotates them, and hands the result to callback on the UI thread. The callback receives
 * null when decoding or rotating throws. The passed options object is mutated (inJustDecodeBounds,
 * inSampleSize), so it should not be shared with a concurrent decode.
 */
fun Activity.decodeBitmapWithoutFlip(
    source: ByteArray,
    maxW: Int,
    maxH: Int,
    options: BitmapFactory.Options,
    rotation: Int,
    callback: BitmapCallback
) {
    AsyncTask.execute {
        var bitmap: Bitmap?
        val REQ_WIDTH = if (maxW <= 0) Integer.MAX_VALUE else maxW
        val REQ_HEIGHT = if (maxH <= 0) Integer.MAX_VALUE else maxH
        try {
            // The full-size image is decoded directly, skipping the bounds pass, only when both
            // sides are unlimited.
            if (REQ_WIDTH >= Integer.MAX_VALUE && REQ_HEIGHT >= Integer.MAX_VALUE) {
                bitmap = BitmapFactory.decodeByteArray(source, 0, source.size)
            } else {
                // First decode with inJustDecodeBounds=true to check dimensions
                options.inJustDecodeBounds = true
                // With inJustDecodeBounds set, this pass only fills outWidth and outHeight and
                // allocates no pixels.
                BitmapFactory.decodeByteArray(source, 0, source.size, options)
                var targetW = options.outWidth
                var targetH = options.outHeight
                // For a quarter turn the displayed image has width and height swapped, so the
                // limits are compared against the swapped size. Example: a 4000x3000 source with
                // rotation 90 is measured as 3000 wide and 4000 high.
                if (rotation % 180 != 0) {
                    targetW = options.outHeight
                    targetH = options.outWidth
                }
                // Calculate inSampleSize
                options.inSampleSize = computeSampleSize(targetW, targetH, REQ_WIDTH, REQ_HEIGHT)
                // Decode bitmap with inSampleSize set
                options.inJustDecodeBounds = false
                // BitmapFactory can return null for bytes it cannot decode. In that case the !!
                // below throws and the catch passes null to the callback.
                bitmap = BitmapFactory.decodeByteArray(source, 0, source.size, options)
            }
            if (rotation != 0) {
                val matrix = Matrix()
                // The matrix turns the opposite way to rotation: 90 becomes 270, 270 becomes 90,
                // and 180 stays 180. Any other non-zero value leaves the matrix as identity, so
                // the bitmap is copied unrotated.
                when (rotation) {
                    90 -> matrix.setRotate(270f)
                    180 -> matrix.setRotate(180f)
                    270 -> matrix.setRotate(90f)
                }
                // Passing true for filter smooths the pixels while they are rotated.
                val rotatedBitmap = Bitmap.createBitmap(bitmap!!, 0, 0, bitmap!!.width, bitmap!!.height, matrix, true)
                runOnUiThread { callback.onBitmapReady(rotatedBitmap) }
            } else {
                runOnUiThread { callback.onBitmapReady(bitmap) }
            }
        } catch (ex: Exception) {
            bitmap = null
            runOnUiThread { callback.onBitmapReady(bitmap) }
        }
    }
}

/**
 * Returns the power of two by which both dimensions are divided. It stays 1 when the image already
 * fits both limits.
 */
private fun computeSampleSize(width: Int, height: Int, reqWidth: Int, reqHeight: Int): Int {
    var inSampleSize = 1

    // The loop keeps doubling until each side divided by the factor is strictly below its limit,
    // so a side exactly at the limit still doubles. Example: 4000x3000 with limits 1000x1000 goes
    // 1, 2, 4 (4000/4 = 1000 is not below 1000), then 8, giving 500x375.
    if (height > reqHeight || width > reqWidth) {
        // Double the sample size until both dimensions drop below the limits
        while (height / inSampleSize >= reqHeight || width / inSampleSize >= reqWidth) {
            inSampleSize *= 2
        }
    }
    return inSampleSize
}

/**
 * Colors only the first occurrence of word in the current text. When word does not occur, the text
 * is left as it is.
 */
fun TextView?.changeColorOfWords(color: Int, word: String) {
    this?.let {
        val str: CharSequence = it.text
        val startIndex: Int = str.indexOf(word)
        if (startIndex == -1) {
            return
        }
        // Because the word was found, endIndex never exceeds the text length, and when the word
        // ends the text the first branch spans up to that same end. Example: text "Hello world"
        // and word "world" give start 6, end 11 and length 11, so the first branch colors 6..11.
        val endIndex: Int = word.length + startIndex
        var spannable: Spannable = SpannableStringBuilder(it.text)
        if (endIndex + 1 > spannable.length) {
            // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted right after the word take the color too.
            spannable.setSpan(ForegroundColorSpan(color), startIndex, spannable.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        } else {
            spannable.setSpan(ForegroundColorSpan(color), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }

        it.text = spannable
    }
}

/**
 * Replaces the view's text with text and colors startIndex..endIndex in it. The range is checked
 * against the text currently shown, not the new text: when the current text is no longer than
 * endIndex, the end is cut to the current length. A negative startIndex changes nothing. A span
 * that falls outside the new text throws before the text is set, so the old text stays and the
 * error is only printed.
 */
fun TextView?.coloredText(
    startIndex: Int,
    endIndex: Int,
    text: String,
    @ColorInt colorId: Int
) {
    try {
        this?.let {
            var spannable: Spannable
            if (startIndex >= 0 && it.text.length > endIndex) {
                spannable = SpannableString(text)
                spannable.setSpan(
                    ForegroundColorSpan(colorId),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                it.text = spannable
            } else if (startIndex >= 0 && it.text.length <= endIndex) {
                spannable = SpannableString(text)
                spannable.setSpan(
                    ForegroundColorSpan(colorId),
                    startIndex,
                    it.text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                it.text = spannable
            }
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}

/**
 * Fills textView with " word1, word2 suffix", where each word is a link that opens its URL in the
 * in-app browser and then calls listener.onYesClicked. In each item, index 0 is the shown word and
 * index 1 is the URL. Links are red with no underline. Nothing happens when activityLocal is null.
 */
fun clickableText(
    activityLocal: MainActivity?,
    textView: TextView?,
    items: java.util.ArrayList<Array<String>>,
    suffixText: String,
    listener: DialogListener
) {
    activityLocal?.let { activity ->
        try {
            var toDisplay = ""
            for (item in items) {
                val word = item[0]
                toDisplay += " $word,"
            }
            // The loop leaves a comma after the last word, which is removed here. With no items
            // the result is only a space and the suffix.
            if (toDisplay.endsWith(",")) {
                toDisplay = toDisplay.substring(0, toDisplay.length - 1)
            }
            toDisplay = "$toDisplay $suffixText"
            val spannableString = SpannableString(toDisplay)
            // Each word starts one character after its separator, so the first starts at index 1
            // and each next one word.length + 2 later, skipping the comma and the space. Example:
            // items "A" and "BB" give " A, BB ..." with spans at 1..2 and 4..6.
            var startIndex = 1
            for (item in items) {
                val word = item[0]
                val urlPattern = item[1]
                spannableString.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        activity.openInInternalBrowser(urlPattern, true)
                        listener.onYesClicked()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                    }
                }, startIndex, startIndex + word.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                startIndex += word.length + 2
            }

            textView?.text = spannableString
            // Without LinkMovementMethod, taps on ClickableSpan are not delivered.
            textView?.movementMethod = LinkMovementMethod.getInstance()
            textView?.setLinkTextColor(Color.RED)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * Shares a snapshot of imageView as a JPEG together with the text "url\nmessage". Returns without
 * action when the fragment has no activity.
 */
fun Fragment?.shareActionWithImageView(message: String, title: String?, contentUrl: String?, imageView: ImageView) {
    this?.let {
        val activity = it.activity ?: return
        val shareUrl = contentUrl ?: it.getString(R.string.url_deeplink)
        val shareTitle = title ?: it.getString(R.string.share)
        try {
            val bitmap: Bitmap = imageView.getBitmapFromView()
            val cachePath = File(activity.cacheDir, it.getString(R.string.app_name_lowercase))
            cachePath.mkdir()
            // The image goes into a cache subfolder named by R.string.app_name_lowercase, and the
            // millisecond timestamp in the file name keeps earlier files from being overwritten.
            val file: File = File(cachePath, "share_${System.currentTimeMillis()}.jpg")
            val stream = FileOutputStream(file)
            // Quality 70 out of 100 trades detail for a smaller file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream)
            stream.flush()
            stream.close()
            val shareDescription = "$shareUrl\n$message"
            // The authority must match a FileProvider declared for the app; otherwise
            // getUriForFile throws and the text-only share below runs.
            val photoURI = FileProvider.getUriForFile(MyApp.context(), "com.evterel.fileprovider", file)
            val intent = Intent(Intent.ACTION_SEND)
            // The grant lets the receiving app read the content URI through this intent.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(photoURI, activity.contentResolver.getType(photoURI))
            intent.putExtra(Intent.EXTRA_TEXT, shareDescription)
            intent.putExtra(Intent.EXTRA_STREAM, photoURI)
            activity.startActivity(Intent.createChooser(intent, shareTitle))
        } catch (e: Exception) {
            // Any failure, such as a zero-size view, a file write error or a provider lookup
            // error, falls back to a text share with the same message, title and URL.
            it.shareAction(message, shareTitle, shareUrl)
        }
    }
}

/**
 * Downloads imageUrl through Glide at 512x284 on a background thread and shares it the same way as
 * shareActionWithImageView. A null or empty imageUrl returns at once with no share of any kind. A
 * progress dialog is shown on the activity and dismissed in finally, whether the share starts or
 * fails. On failure the error is only printed and no text share is tried.
 */
fun BaseFragment?.shareActionWithImageUrl(
    message: String,
    title: String?,
    contentUrl: String?,
    imageUrl: String?
) {
    if (imageUrl.isNullOrEmpty()) {
        return
    }
    this?.let { fragment ->
        fragment.mActivity?.let { activity ->
            activity.runOnUiThread { activity.showProgressDialog() }
            AsyncTask.execute {
                try {
                    val shareTitle = title ?: fragment.getString(R.string.share)
                    val shareUrl = contentUrl ?: fragment.getString(R.string.url_deeplink)
                    // get() blocks until Glide finishes. Glide does not allow that blocking call
                    // on the main thread, which is why it runs inside AsyncTask.execute.
                    val bitmap: Bitmap = Glide.with(activity)
                        .asBitmap()
                        .load(imageUrl)
                        .submit(512, 284)
                        .get()

                    val cachePath = File(activity.cacheDir, fragment.getString(R.string.app_name_lowercase))
                    cachePath.mkdir()
                    val file: File = File(cachePath, "share_${System.currentTimeMillis()}.jpg")
                    val stream = FileOutputStream(file)
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream)
                    stream.flush()
                    stream.close()
                    val shareDescription = "$shareUrl\n$message"
                    val photoURI = FileProvider.getUriForFile(MyApp.context(), "com.evterel.fileprovider", file)
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.setDataAndType(photoURI, activity.contentResolver.getType(photoURI))
                    intent.putExtra(Intent.EXTRA_TEXT, shareDescription)
                    intent.putExtra(Intent.EXTRA_STREAM, photoURI)
                    activity.startActivity(Intent.createChooser(intent, shareTitle))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                finally {
                    activity.runOnUiThread { fragment.dismissProgressDialog() }
                }
            }
        }
    }
}

/**
 * Loads a barcode image for text into imageView and reports the outcome to listener. barcodeType
 * is matched against the type strings of CouponPresentationTypeDetail and against QRCODE of
 * CouponPresentationType.
 */
fun Context.generateBarcode(
    text: String,
    barcodeType: String,
    imageView: ImageView,
    listener: GlideImageListener
) {
    var barcodeFormat: BarcodeFormat? = null

    when (barcodeType) {
        CouponPresentationTypeDetail.UPCA.type -> {
            barcodeFormat = BarcodeFormat.UPC_A
        }
        CouponPresentationTypeDetail.UPCE.type -> {
            barcodeFormat = BarcodeFormat.UPC_E
        }
        CouponPresentationTypeDetail.EAN13.type -> {
            barcodeFormat = BarcodeFormat.EAN_13
        }
        CouponPresentationTypeDetail.EAN8.type -> {
            barcodeFormat = BarcodeFormat.EAN_8
        }
        CouponPresentationTypeDetail.Interleaved2of5.type -> {
            barcodeFormat = BarcodeFormat.ITF
        }
        CouponPresentationTypeDetail.Codabar.type -> {
            barcodeFormat = BarcodeFormat.CODABAR
        }
        CouponPresentationTypeDetail.Code39.type -> {
            barcodeFormat = BarcodeFormat.CODE_39
        }
        CouponPresentationTypeDetail.Code93.type -> {
            barcodeFormat = BarcodeFormat.CODE_93
        }
        CouponPresentationTypeDetail.Code128.type -> {
            barcodeFormat = BarcodeFormat.CODE_128
        }
        CouponPresentationType.QRCODE.type -> {
            barcodeFormat = BarcodeFormat.QR_CODE
        }
    }

    // An unmatched type reports the format error string through the listener and never starts a
    // Glide load.
    if (barcodeFormat == null) {
        val errorText = MyApp.context().getString(R.string.barcode_format_error)
        listener.onGlideImageFail(errorText)
        return
    }

    // Glide renders the Barcode model from the glidebarcode package into a drawable like any other
    // model.
    val barcode = Barcode(text, barcodeFormat)
    Glide.with(this)
        .load(barcode)
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                // When Glide gives no exception, the failure text passed on is empty.
                val errorText = e?.localizedMessage ?: ""
                listener.onGlideImageFail(errorText)
                // Returning false lets Glide go on with its default handling of the target, such
                // as an error drawable.
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                listener.onGlideImageReady()
                // Returning false lets Glide still set the drawable on imageView after the
                // listener has been told.
                return false
            }
        })
        .into(imageView)
}

/**
 * Shares "url\nmessage" as plain text through an ACTION_SEND intent built by ShareCompat. It
 * starts only when resolveActivity finds a handler; otherwise nothing happens.
 */
fun Fragment?.shareAction(message: String, title: String?, url: String?) {
    this?.let { fragment ->
        fragment.activity?.let {
            val shareTitle = title ?: fragment.getString(R.string.app_name)
            val shareUrl = url ?: MyApp.context().getString(R.string.url_deeplink)
            val shareMessage = shareUrl + "\n" + message
            val intent = ShareCompat.IntentBuilder.from(it)
                .setChooserTitle(shareTitle)
                .setType("text/plain")
                .setText(shareMessage)
                .intent
            if (intent.resolveActivity(it.packageManager) != null) {
                it.startActivity(intent)
            }
            // This return leaves the whole function, so the code below runs only when there is no
            // fragment or no activity.
            return
        }
    }
    // This second plain send intent carries only the message and runs only when there is no
    // fragment or activity. The call on it is null-safe.
    val shareIntent = Intent()
    shareIntent.action = Intent.ACTION_SEND
    shareIntent.putExtra(Intent.EXTRA_TEXT, message)
    shareIntent.type = "text/plain"
    this?.startActivity(shareIntent)
}

/**
 * Shows a list dialog. Tapping a row reports its index, and the close button calls
 * onCancelClicked. isCancelable controls both the back key and outside taps, and dismissing that
 * way calls neither listener method.
 */
fun Activity?.showListDialog(
    list: Array<String>,
    title: String?,
    isCancelable: Boolean,
    listener: ArrayItemListener
) {
    this?.let {
        val title = title ?: it.getString(R.string.app_name)
        val builder = AlertDialog.Builder(it)
        builder.setTitle(title)
        builder.setItems(list) { _, selectedIndex: Int ->
            listener.onItemClicked(selectedIndex)
        }
        builder.setPositiveButton(it.getString(R.string.close).uppercase(Locale.getDefault())) { _, _ ->
            listener.onCancelClicked()
        }
        val mAlert: AlertDialog = builder.create()
        mAlert.setCanceledOnTouchOutside(isCancelable)
        mAlert.setCancelable(isCancelable)
        mAlert.show()
    }
}

/**
 * Shows a dialog of locations in a three-column grid and returns it, or returns null when the
 * receiver is null or the dialog has no window. Row taps reach listener.onMapLocationItemClick
 * through a wrapper whose see-all callback is empty, so see-all reaches listener only from the
 * dialog's own button.
 */
fun BaseFragment?.showLocationListDialog(
    list: ArrayList<MapLocationItem>,
    listener: MapLocationItemClickListener,
    activity: MainActivity
): Dialog? {
    this?.let {
        val dialog = Dialog(activity, R.style.ThemeDialog)
        dialog.window ?: return null
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        // requestWindowFeature must come before setContentView, because Android throws if a
        // feature is requested after content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.dialog_location_selection)
        // A dim amount of 0.75 darkens the screen behind the dialog by three quarters.
        dialog.window!!.attributes.dimAmount = 0.75f
        val rwLocations = dialog.findViewById(R.id.rw_locations) as RecyclerView?
        val closeIcon = dialog.findViewById(R.id.closeIcon) as ImageView?
        val seeAllLocationsButton = dialog.findViewById(R.id.all_locations_button) as TextView?

        seeAllLocationsButton?.setOnClickListener {
            if (listener != null) listener.onSeeAllLocationsClicked(dialog)
        }
        closeIcon?.setOnClickListener { dialog.dismiss() }
        rwLocations?.layoutManager = GridLayoutManager(MyApp.context(), 3)
        rwLocations?.adapter = MapPopupRwAdapter(
            R.layout.item_popup_location_row,
            list,
            dialog,
            object : MapLocationItemClickListener {
                override fun onMapLocationItemClick(dialog: Dialog?, item: MapLocationItem) {
                    listener.onMapLocationItemClick(dialog, item)
                }

                override fun onSeeAllLocationsClicked(dialog: Dialog?) {
                }
            })
        dialog.show()
        return dialog
    }
    return null
}

/**
 * Forwards to the MainActivity popup with no big image and no document items. Nothing happens when
 * the fragment or its mActivity is null.
 */
fun BaseFragment?.showYesNoPopup(
    title: String?,
    subtitle: String?,
    isCancelable: Boolean,
    type: PopupType,
    dialogListener: DialogListener?,
    okButtonText: String? = "",
    @DrawableRes customIcon: Int? = null
) {
    this?.mActivity?.showYesNoPopup(title, subtitle, isCancelable, null, type, dialogListener, okButtonText, null, customIcon)
}

/**
 * Same as the overload above, but passes bigImage. bigImage comes after parameters with defaults
 * and has none itself, so callers pass it by name or give every argument.
 */
fun BaseFragment?.showYesNoPopup(
    title: String?,
    subtitle: String?,
    isCancelable: Boolean,
    type: PopupType,
    dialogListener: DialogListener?,
    okButtonText: String? = "",
    @DrawableRes customIcon: Int? = null,
    bigImage: String?
) {
    this?.mActivity?.showYesNoPopup(title, subtitle, isCancelable, bigImage, type, dialogListener, okButtonText, null, customIcon)
}

/**
 * Builds and shows the generic popup from R.layout.dialog_generic on the UI thread, so it can be
 * called from any thread. Shared setup runs first: the subtitle is set, and listeners on both the
 * two-button pair and the single button report to the listener and dismiss. The type branch then
 * sets texts and icons and makes buttons visible, and some branches replace the shared listeners.
 * Any exception during setup is printed and the popup is not shown, and a branch that returns
 * early also skips show.
 */
fun MainActivity?.showYesNoPopup(
    title: String?,
    subtitle: String?,
    isCancelable: Boolean,
    bigImage: String?,
    type: PopupType,
    dialogListener: DialogListener?,
    okButtonText: String? = "",
    documentUpdateItems: ArrayList<DocAgreementItem>? = null,
    @DrawableRes customIcon: Int? = null
) {
    if (this == null) return
    val activity = this
    activity.runOnUiThread {
        try {
            val dialog = AppCompatDialog(activity, R.style.ThemeDialog)
            // With no window the lambda returns and no popup appears.
            dialog.window ?: return@runOnUiThread
            dialog.setCancelable(isCancelable)
            dialog.setCanceledOnTouchOutside(isCancelable)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setContentView(R.layout.dialog_generic)
            dialog.window!!.attributes.dimAmount = 0.75f
            val textSubtitle = dialog.findViewById(R.id.textSubtitle) as TextView?
            textSubtitle?.text = subtitle ?: ""
            val cancelClick = dialog.findViewById(R.id.cancelButton) as TextView?
            cancelClick?.setOnClickListener {
                dialogListener?.onNoClicked()
                dialog.dismiss()
            }
            val isBgs = dialog.findViewById(R.id.okButton) as TextView?
            isBgs?.background = AppCompatResources.getDrawable(MyApp.context(), R.drawable.sign_up_active)

            val isOnlyOneBgs = dialog.findViewById(R.id.onlyOneOkButton) as TextView?
            isOnlyOneBgs?.background = AppCompatResources.getDrawable(MyApp.context(), R.drawable.sign_up_active)

            val okClick = dialog.findViewById(R.id.okButton) as TextView?
            okClick?.setOnClickListener {
                dialogListener?.onYesClicked()
                dialog.dismiss()
            }
            val onlyOneOkClick = dialog.findViewById(R.id.onlyOneOkButton) as TextView?
            onlyOneOkClick?.setOnClickListener {
                dialogListener?.onYesClicked()
                dialog.dismiss()
            }
            when (type) {
                // A non-empty okButtonText replaces the default OK label; null and empty both
                // leave the default.
                PopupType.YES_NO, PopupType.YES_NO_NO_CONTROL -> {
                    var buttonText = getString(R.string.ok)
                    if (!okButtonText.isNullOrEmpty()) {
                        buttonText = okButtonText
                    }
                    val okButton = dialog.findViewById(R.id.okButton) as TextView?
                    okButton?.text = buttonText

                    val yesButton = dialog.findViewById(R.id.okButton) as TextView?
                    yesButton?.visibility = View.VISIBLE

                    val noButton = dialog.findViewById(R.id.cancelButton) as TextView?
                    noButton?.visibility = View.VISIBLE

                    val textTitle = dialog.findViewById(R.id.textTitle) as TextView?
                    textTitle?.text = title ?: getString(R.string.title_activity_main)

                    // A custom icon also hides the title and labels the cancel button
                    // remind-later. The warning icon is the exception: it restores the title and
                    // labels the button close.
                    var icon = customIcon ?: R.drawable.menu_qumparam
                    if (customIcon != null) {
                        val isTitle = dialog.findViewById(R.id.textTitle) as TextView?
                        isTitle?.visibility = View.GONE

                        val noButton = dialog.findViewById(R.id.cancelButton) as TextView?
                        noButton?.text = getString(R.string.remind_later)
                        try {
                            if (customIcon == R.drawable.ic_warning_white) {
                                val noButton = dialog.findViewById(R.id.cancelButton) as TextView?
                                noButton?.text = getString(R.string.close_big)

                                val isTitle = dialog.findViewById(R.id.textTitle) as TextView?
                                isTitle?.visibility = View.VISIBLE
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                    val isImageTop = dialog.findViewById(R.id.imageTop) as ImageView?
                    isImageTop?.setImageDrawable(AppCompatResources.getDrawable(MyApp.context(), icon))
                }
                // Only the single button is made visible here, and it keeps the shared listener
                // that reports yes and dismisses.
                PopupType.ONLY_YES, PopupType.KEEP_UPDATED -> {
                    val onlyOneOkButton = dialog.findViewById(R.id.onlyOneOkButton) as TextView?
                    onlyOneOkButton?.visibility = View.VISIBLE

                    val textTitle = dialog.findViewById(R.id.textTitle) as TextView?
                    textTitle?.text = title ?: getString(R.string.title_activity_main)

                    val isImageTop = dialog.findViewById(R.id.imageTop) as ImageView?
                    isImageTop?.setImageDrawable(AppCompatResources.getDrawable(MyApp.context(), R.drawable.menu_qumparam))
                }
                PopupType.LOGOUT -> {
                    val okButton = dialog.findViewById(R.id.okButton) as TextView?
                    okButton?.text = getString(R.string.yes)

                    val yesButton = dialog.findViewById(R.id.okButton) as TextView?
                    yesButton?.visibility = View.VISIBLE

                    val noButton = dialog.findViewById(R.id.cancelButton) as TextView?
                    noButton?.visibility = View.VISIBLE

                    val textTitle = dialog.findViewById(R.id.textTitle) as TextView?
                    textTitle?.text = title ?: getString(R.string.title_activity_main)

                    val isImageTop = dialog.findViewById(R.id.imageTop) as ImageView?
                    isImageTop?.setImageDrawable(AppCompatResources.getDrawable(MyApp.context(), R.drawable.profile_logout_red))
                }
                // The single button is rewired to report yes without dismissing, so the popup
                // stays open until the listener acts. Whether it can be closed any other way
                // depends on isCancelable.
                PopupType.FORCE_UPDATE -> {
                    val onlyOneOkButton = dialog.findViewById(R.id.onlyOneOkButton) as TextView?
                    onlyOneOkButton?.setOnClickListener(null)
                    val isOnlyOneOk = dialog.findViewById(R.id.onlyOneOkButton) as TextView?
                    isOnlyOneOk?.setOnClickListener {
                        dialogListener?.onYesClicked()
                    }
                    val isOnlyOknButton = dialog.findViewById(R.id.onlyOneOkButton) as TextView?
                    isOnlyOknButton?.text = getString(R.string.update)

                    val onlyOneOkUpdateButton = dialog.findViewById(R.id.onlyOneOkButton) as TextView?
                    onlyOneOkUpdateButton?.visibility = View.VISIBLE

                    val isTextTitle = dialog.findViewById(R.id.textTitle) as TextView?
                    isTextTitle?.text = title ?: getString(R.string.title_activity_main)
                    val isImageTop = dialog.findViewById(R.id.imageTop) as ImageView?
                    isImageTop?.setImageDrawable(AppCompatResources.getDrawable(MyApp.context(), R.drawable.google_play_icon))
                }
                PopupType.FORCE_DOCS -> {
                    // With no document items the lambda returns and no popup is shown.
                    if (documentUpdateItems.isNullOrEmpty()) return@runOnUiThread
                    val onlyOneOkButton = dialog.findViewById(R.id.onlyOneOkButton) as TextView?
                    onlyOneOkButton?.setOnClickListener(null)

                    val isOnlyOnk = dialog.findViewById(R.id.onlyOneOkButton) as TextView?
                    isOnlyOnk?.setOnClickListener {
                        dialogListener?.onYesClicked()
                        dialog?.dismiss()
                    }
                    val isOnlyOneOkAgain = dialog.findViewById(R.id.onlyOneOkButton) as TextView?
                    isOnlyOneOkAgain?.text = MyApp.context().getString(R.string.approve_button_text)

                    val isOnlyOne = dialog.findViewById(R.id.onlyOneOkButton) as TextView?
                    isOnlyOne?.visibility = View.VISIBLE

                    val isText = dialog.findViewById(R.id.textTitle) as TextView?
                    isText?.visibility = View.GONE

                    val isImageTops = dialog.findViewById(R.id.imageTop) as ImageView?
                    isImageTops?.visibility = View.GONE

                    // The subtitle becomes a list of links, one per known document name, and names
                    // other than the three matched below add nothing. The URLs come from
                    // mGlobalVM.config policies. A null URL makes !! throw, the outer catch prints
                    // it, and the popup is not shown.
                    textSubtitle?.isClickable = true
                    val stringTuples: ArrayList<Array<String>> = ArrayList()
                    documentUpdateItems.forEach { data ->
                        when (data.name) {
                            "userAgreement" -> {
                                stringTuples.add(
                                    arrayOf(
                                        getString(R.string.userAgreement),
                                        mGlobalVM.config?.policies?.userAgreement!!
                                    )
                                )
                            }
                            "personalDataAgreement" -> {
                                stringTuples.add(
                                    arrayOf(
                                        getString(R.string.personalDataAgreement),
                                        mGlobalVM.config?.policies?.explicitConsent!!
                                    )
                                )
                            }
                            "kvkkAgreement" -> {
                                stringTuples.add(
                                    arrayOf(
                                        getString(R.string.kvkkAgreement),
                                        mGlobalVM.config?.policies?.kvkk!!
                                    )
                                )
                            }
                        }
                    }
                    // Tapping a link opens it in the in-app browser and then dismisses this popup
                    // through the listener below. The approve button still reports yes and
                    // dismisses.
                    clickableText(
                        this,
                        textSubtitle,
                        stringTuples,
                        getString(R.string.reapprove_document),
                        object : DialogListener {
                            override fun onYesClicked() {
                                dialog.dismiss()
                            }

                            override fun onNoClicked() {
                            }
                        }
                    )
                }
                PopupType.NOTIFICATION -> {
                    // The detail button shows a non-empty okButtonText, or the detail string
                    // otherwise.
                    val detailText = dialog.findViewById(R.id.okButton) as TextView?
                    detailText?.text = if (!okButtonText.isNullOrEmpty()) okButtonText else (getString(R.string.detail))

                    val closeText = dialog.findViewById(R.id.cancelButton) as TextView?
                    closeText?.text = getString(R.string.close).uppercase(Locale.getDefault())

                    val okBtn = dialog.findViewById(R.id.okButton) as TextView?
                    okBtn?.visibility = View.VISIBLE

                    val cancelBtn = dialog.findViewById(R.id.cancelButton) as TextView?
                    cancelBtn?.visibility = View.VISIBLE

                    // title is used as given, so a null title leaves the title view empty, unlike
                    // the other branches, which fall back to the main title string.
                    val textTitle = dialog.findViewById(R.id.textTitle) as TextView?
                    textTitle?.text = title

                    val isImageTop = dialog.findViewById(R.id.imageTop) as ImageView?
                    isImageTop?.setImageDrawable(AppCompatResources.getDrawable(MyApp.context(), R.drawable.menu_notif))
                    // The big image view is shown only when bigImage has text. Failures while
                    // binding it are printed without stopping the popup.
                    if (!bigImage.isNullOrEmpty()) {
                        try {
                            val bigImageView = dialog.findViewById(R.id.ivBigImage) as ImageView?
                            bigImageView?.visibility = View.VISIBLE
                            bindImageFromUrl(bigImageView!!, bigImage)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                }
                PopupType.NO_SERVICE -> {
                    val onlyOneOkButton = dialog.findViewById(R.id.onlyOneOkButton) as TextView?
                    onlyOneOkButton?.visibility = View.VISIBLE
                    onlyOneOkButton?.text = if (!okButtonText.isNullOrEmpty()) okButtonText else getString(R.string.ok)

                    val textTitle = dialog.findViewById(R.id.textTitle) as TextView?
                    textTitle?.text = if (!title.isNullOrEmpty()) title else getString(R.string.title_activity_main)
                    // Unlike NOTIFICATION, a failure here is not caught locally: it reaches the
                    // outer catch and the popup is not shown.
                    if (!bigImage.isNullOrEmpty()) {
                        val bigImageView = dialog.findViewById(R.id.ivBigImage) as ImageView?
                        bigImageView?.visibility = View.VISIBLE
                        bindImageFromUrl(bigImageView!!, bigImage)
                    }
                }
                // The yes button is rewired to report yes without dismissing, while the no button
                // keeps the shared report-no-and-dismiss listener.
                PopupType.NOTIFICATION_PERMISSON -> {
                    val yesBtn = dialog.findViewById(R.id.okButton) as TextView?
                    yesBtn?.setOnClickListener {
                        dialogListener?.onYesClicked()
                    }
                    yesBtn?.text = getString(R.string.give_permission)

                    val noBtn = dialog.findViewById(R.id.cancelButton) as TextView?
                    noBtn?.text = getString(R.string.remind_later).uppercase(Locale.getDefault())

                    val okBtn = dialog.findViewById(R.id.okButton) as TextView?
                    okBtn?.visibility = View.VISIBLE

                    val cancelBtn = dialog.findViewById(R.id.cancelButton) as TextView?
                    cancelBtn?.visibility = View.VISIBLE

                    val textTitle = dialog.findViewById(R.id.textTitle) as TextView?
                    textTitle?.visibility = View.GONE

                    // The title text is shown in the subtitle view, replacing the subtitle, and
                    // the title view is hidden above. This local variable finds the same view as
                    // the outer textSubtitle.
                    val textSubtitle = dialog.findViewById(R.id.textSubtitle) as TextView?
                    textSubtitle?.text = title

                    val isImageTop = dialog.findViewById(R.id.imageTop) as ImageView?
                    isImageTop?.setImageDrawable(AppCompatResources.getDrawable(MyApp.context(), R.drawable.notif_1))
                }
                PopupType.NOTIFICATION_ONLY_YES -> {
                    val onlyYesBtn = dialog.findViewById(R.id.onlyOneOkButton) as TextView?
                    onlyYesBtn?.visibility = View.VISIBLE

                    val textTitle = dialog.findViewById(R.id.textTitle) as TextView?
                    textTitle?.text = getString(R.string.notification)

                    val isImageTop = dialog.findViewById(R.id.imageTop) as ImageView?
                    isImageTop?.setImageDrawable(AppCompatResources.getDrawable(MyApp.context(), R.drawable.menu_notif))
                }
                // A stored value of 1 means the user already rated or chose never. -1, which is
                // also the default, means the popup may ask again.
                PopupType.STORE_STAR -> {
                    val evterelStarRate: Int? = Hawk.get("STORE_STAR", -1)
                    when (evterelStarRate) {
                        1 -> {
                            // already rated or declined earlier, do nothing here
                            return@runOnUiThread
                        }
                        else -> {
                            val okButton = dialog.findViewById(R.id.okButton) as TextView?
                            okButton?.text = getString(R.string.later).uppercase(Locale.getDefault())

                            val cancelButton = dialog.findViewById(R.id.cancelButton) as TextView?
                            cancelButton?.text = getString(R.string.never_ask)

                            val yesButton = dialog.findViewById(R.id.okButton) as TextView?
                            yesButton?.visibility = View.VISIBLE

                            val noButton = dialog.findViewById(R.id.cancelButton) as TextView?
                            noButton?.visibility = View.VISIBLE

                            val starBar = dialog.findViewById(R.id.ratingBar) as RatingBar?
                            starBar?.visibility = View.VISIBLE

                            val textTitle = dialog.findViewById(R.id.textTitle) as TextView?
                            textTitle?.text = title ?: getString(R.string.title_activity_main)

                            val textSubtitle = dialog.findViewById(R.id.textSubtitle) as TextView?
                            textSubtitle?.text = getString(R.string.how_the_app)

                            val isImageTop = dialog.findViewById(R.id.imageTop) as ImageView?
                            isImageTop?.setImageDrawable(AppCompatResources.getDrawable(MyApp.context(), R.drawable.menu_qumparam))

                            // Later stores -1 and closes, so a later call shows the popup again.
                            // Never stores 1, which suppresses it.
                            val laterClick = dialog.findViewById(R.id.okButton) as TextView?
                            laterClick?.setOnClickListener {
                                Hawk.put("STORE_STAR", -1)
                                dialog.dismiss()
                            }
                            val neverClick = dialog.findViewById(R.id.cancelButton) as TextView?
                            neverClick?.setOnClickListener {
                                Hawk.put("STORE_STAR", 1)
                                dialog.dismiss()
                            }
                            val starClickBar = dialog.findViewById(R.id.ratingBar) as RatingBar?
                            starClickBar?.onRatingBarChangeListener =
                                RatingBar.OnRatingBarChangeListener { _, rating, _ ->
                                    try {
                                        // Any rating change stores 1. The bar reports floats, so
                                        // 4.0 passes this test and 3.5 does not. A passing rating
                                        // opens the store page through the market scheme first
                                        // and, when no app handles that, through the web page.
                                        Hawk.put("STORE_STAR", 1)
                                        if (rating >= 3.99) {
                                            val appPackageName: String = MyApp.context().packageName
                                            try {
                                                startActivity(
                                                    Intent(
                                                        Intent.ACTION_VIEW,
                                                        Uri.parse("market://details?id=$appPackageName")
                                                    )
                                                )
                                            } catch (e: ActivityNotFoundException) {
                                                startActivity(
                                                    Intent(
                                                        Intent.ACTION_VIEW,
                                                        Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                                                    )
                                                )
                                            }
                                        }
                                        dialog.dismiss()
                                    } catch (ex: Exception) {
                                        ex.printStackTrace()
                                    }
                                }
                        }
                    }
                }
                else -> {}
            }
            dialog.show()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}

/**
 * Loads url as a 128x128 bitmap and passes it to listener.onGlideImageReady. CustomTarget's
 * default onLoadFailed does nothing, so a failed load calls no listener method.
 */
fun downloadImage(url: String, listener: GlideImageListener) {
    Glide.with(MyApp.context())
        .asBitmap()
        .load(url)
        .into(object: CustomTarget<Bitmap>(128, 128) {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                listener.onGlideImageReady(resource)
            }

            // Nothing keeps the bitmap after delivery, so there is nothing to release here.
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
}

/**
 * Stores the local clock minus the server clock, in seconds, under TIME_DIFF. Example: local 1000
 * and server 940 store 60. A null server time stores 0.
 */
fun updateServerTimeDiff(serverTimeReceived: Long?) {
    val currentTimeSec: Long = System.currentTimeMillis() / 1000
    val serverTimeSec = serverTimeReceived ?: currentTimeSec
    val diff = currentTimeSec - serverTimeSec
    Hawk.put<Long>("TIME_DIFF", diff)
}

/**
 * Moves a server timestamp in seconds onto the local clock by adding the stored offset. With an
 * offset of 60, server time 940 becomes 1000.
 */
fun getLocalTimeInt(anyDateServer: Long): Long {
    return (anyDateServer + getServerTimeDiff())
}

/**
 * Formats a server timestamp given in seconds. Null gives empty text and 0 gives the indefinite
 * string. dismissServerTimeDiff set to true formats the raw value, but the relative differences
 * below always use the offset-corrected time.
 */
fun getTimeAsFormatted(anyDateServer: Long?, type: DATE_TYPE, dismissServerTimeDiff: Boolean? = null): String {
    anyDateServer ?: return ""
    if (anyDateServer == 0L) return MyApp.context().getString(R.string.indefinite)
    val anyDateLocal = getLocalTimeInt(anyDateServer)
    val currentTimeInt = System.currentTimeMillis() / 1000
    val date = if (dismissServerTimeDiff != true) {
        // Month names follow the locale named in R.string.locale_date rather than the device
        // locale.
        SimpleDateFormat("dd MMMM", Locale(MyApp.context().getString(R.string.locale_date))).format(Date(anyDateLocal * 1000))
    } else {
        SimpleDateFormat("dd MMMM", Locale(MyApp.context().getString(R.string.locale_date))).format(Date(anyDateServer * 1000))
    }
    var newDate = if (dismissServerTimeDiff != true) {
        SimpleDateFormat("dd.MM.yyyy", Locale(MyApp.context().getString(R.string.locale_date))).format(Date(anyDateLocal * 1000))
    } else {
        SimpleDateFormat("dd.MM.yyyy", Locale(MyApp.context().getString(R.string.locale_date))).format(Date(anyDateServer * 1000))
    }

    // A positive difference means the moment lies in the past. Integer division truncates toward
    // zero, so 7500 seconds gives 125 minutes, 2 hours and 0 days.
    val secondDiff = currentTimeInt - anyDateLocal
    val minuteDiff = secondDiff / 60
    val hourDiff = minuteDiff / 60
    val dayDiff = (hourDiff / 24).toInt()
    return when (type) {
        DATE_TYPE.PRECISE -> {
            when {
                // The branch picks the first unit whose next larger unit is zero. A future or
                // current moment gives now, and under a minute gives seconds. 7500 seconds gives
                // the hour string with 2. Up to 3 days gives days, and anything older keeps
                // dd.MM.yyyy.
                secondDiff <= 0 -> newDate = MyApp.context().getString(R.string.now)
                dayDiff <= 0 && hourDiff <= 0 && minuteDiff <= 0 -> newDate = MyApp.context().getString(R.string.second, secondDiff.toString())
                dayDiff <= 0 && hourDiff <= 0 -> newDate = MyApp.context().getString(R.string.minute, minuteDiff.toString())
                dayDiff <= 0 -> newDate = MyApp.context().getString(R.string.hour, hourDiff.toString())
                dayDiff <= 3 -> newDate = MyApp.context().getString(R.string.day, dayDiff.toString())
            }
            newDate
        }
        DATE_TYPE.LAST_2_DAYS -> {
            when {
                // For past moments dayDiff is 0 or more, so this test always holds. The empty
                // argument is used when dayDiff is 0, and "2" otherwise. A moment two or more
                // whole days ahead gives empty text. Example: 36 hours ahead truncates to dayDiff
                // -1, so the "2" form is used.
                dayDiff * (-1) < 2 -> {
                    when {
                        dayDiff * (-1) == 0 -> MyApp.context().getString(R.string.last_days, "")
                        else -> MyApp.context().getString(R.string.last_days, "2")
                    }
                }
                else -> ""
            }
        }
        DATE_TYPE.DD_MMMM -> {
            date
        }
        DATE_TYPE.DD_MM_YYYY -> {
            newDate
        }
    }
}

fun getServerTimeDiff(): Long {
    // Returns 0 until updateServerTimeDiff has stored a value, which leaves times uncorrected.
    return Hawk.get<Long>("TIME_DIFF", 0)
}

/**
 * Logs at info level every time, while logD, logI, logW and logE write only when
 * GlobalVM.isTester() is true.
 */
fun logIall(message: String) {
    Log.i(Utility.LOG_TAG, message)
}

fun logD(message: String) {
    if (GlobalVM.isTester()) Log.d(Utility.LOG_TAG, message)
}

fun logI(message: String) {
    if (GlobalVM.isTester()) Log.i(Utility.LOG_TAG, message)
}

fun logW(message: String) {
    if (GlobalVM.isTester()) Log.w(Utility.LOG_TAG, message)
}

fun logE(message: String) {
    if (GlobalVM.isTester()) Log.e(Utility.LOG_TAG, message)
}

/**
 * Shows a green TSnackbar with a success icon on the activity's content view. The message is
 * logged under the tag "TAG" before the null check runs.
 */
fun Activity?.snackSuccess(message: String?) {
    if (this == null) return
    Log.d("TAG", "snackSuccess: " + message)
    if (message == null) {
        return
    }
    val snackbar = TSnackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG)
    snackbar.setIconLeft(R.drawable.circle_success, 30f)
    val snackbarView = snackbar.view
    snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.soft_green))
    snackbar.setMessageTextColor(ContextCompat.getColor(this, R.color.white))
    snackbar.show()
}

/**
 * The snackbar attaches to the decor view of the dialog argument, not to the fragment's view, so
 * it draws above that dialog. A null dialog, or a fragment without a context, throws at the !!.
 */
fun DialogFragment?.snackError(message: String?, dialog: Dialog?) {
    if (this == null) return
    if (message == null) {
        return
    }
    val snackbar = Snackbar.make(dialog?.window!!.decorView, message, Snackbar.LENGTH_LONG)
    val snackbarView = snackbar.view
    snackbarView.setBackgroundColor(ContextCompat.getColor(this.context!!, R.color.soft_red))
    snackbar.setTextColor(ContextCompat.getColor(this.context!!, R.color.white))
    snackbar.show()
}

fun DialogFragment?.snackSuccess(message: String?, dialog: Dialog?) {
    if (this == null) return
    if (message == null) {
        return
    }
    val snackbar = Snackbar.make(dialog?.window!!.decorView, message, Snackbar.LENGTH_LONG)
    val snackbarView = snackbar.view
    snackbarView.setBackgroundColor(ContextCompat.getColor(this.context!!, R.color.soft_green))
    snackbar.setTextColor(ContextCompat.getColor(this.context!!, R.color.white))
    snackbar.show()
}

/**
 * The receiver only supplies the context for the colors. The snackbar attaches to the decor view
 * of the dialog argument, and a null dialog throws at the !!.
 */
fun Dialog?.snackError(message: String?, dialog: Dialog?) {
    if (this == null) return
    if (message == null) {
        return
    }
    val snackbar = Snackbar.make(dialog?.window!!.decorView, message, Snackbar.LENGTH_LONG)
    snackbar.view.setBackgroundColor(ContextCompat.getColor(this.context, R.color.soft_red))
    snackbar.setTextColor(ContextCompat.getColor(this.context, R.color.white))
    snackbar.show()
}

fun Dialog?.snackSuccess(message: String?, dialog: Dialog?) {
    if (this == null) return
    if (message == null) {
        return
    }
    val snackbar = Snackbar.make(dialog?.window!!.decorView, message, Snackbar.LENGTH_LONG)
    snackbar.view.setBackgroundColor(ContextCompat.getColor(this.context, R.color.soft_green))
    snackbar.setTextColor(ContextCompat.getColor(this.context, R.color.white))
    snackbar.show()
}

/**
 * Smooth-scrolls to the first item only when there is an adapter with at least one item.
 */
fun RecyclerView?.scrollToTop() {
    this?.let {
        if (it.adapter != null && it.adapter!!.itemCount > 0) {
            it.smoothScrollToPosition(0)
        }
    }
}

fun BaseFragment?.snackSuccess(message: String?) {
    this?.activity?.snackSuccess(message)
}

/**
 * Shows a red TSnackbar with an error icon unless Error.isClientLogoutNeeded(code) returns true,
 * in which case nothing is shown.
 */
fun MainActivity?.snackError(message: String?, code: Int? = null) {
    if (this == null) return
    var safeMessage = message
    if (safeMessage == null) {
        return
    }
    if (!Error.isClientLogoutNeeded(code)) {
        // For a tester with tester mode on, a non-null code is appended: "Failed" with code 500
        // becomes "Failed (500)".
        val isTesterInfo = (mGlobalVM.appUser.isTester == 1 && mGlobalVM.appUser.mIsTesterModeEnabled)
        if (isTesterInfo && code != null) {
            safeMessage = "$safeMessage ($code)"
        }
        val snackbar = TSnackbar.make(findViewById(android.R.id.content), safeMessage, Snackbar.LENGTH_LONG)
        snackbar.setIconLeft(R.drawable.circle_error, 30f)
        val snackbarView = snackbar.view
        snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.soft_red))
        snackbar.setMessageTextColor(ContextCompat.getColor(this, R.color.white))
        snackbar.show()
    }
}

fun BaseFragment?.snackError(message: String?, code: Int? = null) {
    this?.mActivity?.snackError(message, code)
}

/**
 * Forwards the error's message and code, and swallows any exception on the way.
 */
fun BaseFragment?.snackError(error: Error?) {
    try {
        if (error != null && this != null) this.mActivity?.snackError(error.message, error.code)
    } catch (ex: Exception) {
    }
}

/**
 * The snackbar action clears the navigation stack and selects the profile tab.
 */
fun MainActivity?.snackLogin() {
    if (this == null) return
    val snackbar = TSnackbar.make(findViewById(android.R.id.content), getString(R.string.login_needed), Snackbar.LENGTH_LONG)
    snackbar.setAction(getString(R.string.register_capitalized)) {
        this.fragNavController?.clearStack()
        // register tab
        this.selectTab(BottomMenuView.TAB_PROFILE)
    }
    snackbar.show()
}

fun BaseFragment?.snackCameraPermission() {
    this?.mActivity?.snackCameraPermission()
}

fun MainActivity?.snackCameraPermission() {
    if (this == null) return
    val snackbar =
        TSnackbar.make(findViewById(android.R.id.content), getString(R.string.camera_permission_text), Snackbar.LENGTH_LONG)
    // The action opens the system app-details settings page for this package, where the permission
    // can be granted.
    snackbar.setAction(getString(R.string.give_permission)) {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val uri = Uri.fromParts(
            "package",
            this.packageName, null
        )
        intent.data = uri
        this.startActivity(intent)
    }
    snackbar.show()
}

fun BaseFragment?.snackReadExternalStoragePermission() {
    this?.mActivity?.snackReadExternalStoragePermission()
}

/**
 * Opens the system image picker with multiple selection allowed. requestExternalStoragePermisssion
 * is always evaluated first, and on API 33 and above the picker opens whatever it returns. The
 * result comes back to the activity under ACTIVITY_RESULT_IMAGE_LOAD.
 */
fun BaseFragment?.openGallery() {
    val i = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
    if (this?.mActivity?.requestExternalStoragePermisssion() == true || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        i?.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        this?.mActivity?.startActivityForResult(
            i,
            this?.mActivity?.ACTIVITY_RESULT_IMAGE_LOAD!!
        )
    }
}

fun BaseFragment?.openPDFList() {
    val i = Intent(Intent.ACTION_GET_CONTENT)
    i.type = "application/pdf"
    i.addCategory(Intent.CATEGORY_OPENABLE)
    // Uses the same permission rule as openGallery above, and the result comes back under
    // ACTIVITY_RESULT_PDF_LOAD.
    if (this?.mActivity?.requestExternalStoragePermisssion() == true || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this?.mActivity?.startActivityForResult(i, this?.mActivity?.ACTIVITY_RESULT_PDF_LOAD!!)
    }
}

/**
 * Clears campaignIdForCamera before opening the PDF picker, then follows the same permission rule
 * as the fragment version.
 */
fun MainActivity?.openPDFList() {
    this?.mGlobalVM?.campaignIdForCamera = ""

    val i = Intent(Intent.ACTION_GET_CONTENT)
    i.type = "application/pdf"
    i.addCategory(Intent.CATEGORY_OPENABLE)
    if (this?.requestExternalStoragePermisssion() == true || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this?.startActivityForResult(i, this?.ACTIVITY_RESULT_PDF_LOAD!!)
    }
}

/**
 * Also clears campaignIdForCamera, but opens the picker only when
 * requestExternalStoragePermisssion returns true, with no API-level bypass.
 */
fun MainActivity?.openGallery() {
    this?.mGlobalVM?.campaignIdForCamera = ""

    val i = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
    if (this?.requestExternalStoragePermisssion() == true) {
        i?.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        this?.startActivityForResult(i, this?.ACTIVITY_RESULT_IMAGE_LOAD!!)
    }
}

fun MainActivity?.snackReadExternalStoragePermission() {
    if (this == null) return
    val snackbar =
        TSnackbar.make(
            findViewById(android.R.id.content),
            getString(R.string.read_external_storage_permission_text),
            Snackbar.LENGTH_LONG
        )
    snackbar.setAction(getString(R.string.give_permission)) {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val uri = Uri.fromParts(
            "package",
            this.packageName, null
        )
        intent.data = uri
        this.startActivity(intent)
    }
    snackbar.show()
}

fun BaseFragment?.snackLocationPermission() {
    this?.mActivity?.snackLocationPermission()
}

fun MainActivity?.snackLocationPermission() {
    if (this == null) return
    val snackbar =
        TSnackbar.make(findViewById(android.R.id.content), getString(R.string.location_permission_text), Snackbar.LENGTH_LONG)
    snackbar.setAction(getString(R.string.give_permission)) {
        // Opening the permission page is handed to Utility.openPermissionsPage.
        Utility.openPermissionsPage(this)
    }
    snackbar.show()
}

fun BaseFragment?.snackLogin() {
    this?.mActivity?.snackLogin()
}

/**
 * Accepts a local part of letters, digits and the characters _+&*-, optionally split into groups
 * by single dots. After the @ come one or more dotted domain labels and a final label of 2 to 7
 * letters. Two dots in a row, or a domain without a dot, fail. A null input gives false.
 */
fun isValidEmailAddress(email: String?): Boolean {
    val ePattern =
        "^[a-zA-Z0-9_+&*-]+(?:\\." + "[a-zA-Z0-9_+&*-]+)*@" + "(?:[a-zA-Z0-9-]+\\.)+[a-z" + "A-Z]{2,7}$"
    val p = Pattern.compile(ePattern)
    return email?.let { p.matcher(it).matches() } ?: false
}

/**
 * True for exactly 17 characters or for empty text, so an empty field counts as valid. Null gives
 * false because its length is null, and 16 characters also give false.
 */
fun isValidShellCardNumber(shellCardnumber: String?): Boolean {
    val length = shellCardnumber?.length
    return length == 17 || length == 0
}

/**
 * Draws a drawable resource at its intrinsic size into a bitmap and wraps it as a map marker
 * descriptor. A missing resource throws at the !!.
 */
fun bmpFromSVG(vectorResId: Int): BitmapDescriptor {
    val vectorDrawable: Drawable = ContextCompat.getDrawable(MyApp.context(), vectorResId)!!
    vectorDrawable.setBounds(0, 0, vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight)
    val bitmap = Bitmap.createBitmap(vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    vectorDrawable.draw(canvas)
    return BitmapDescriptorFactory.fromBitmap(bitmap)
}

/**
 * Adds the provided value to a LiveData.value list in a null safe way.
 */
operator fun <T> MutableLiveData<ArrayList<T>>.plusAssign(values: List<T>?) {
    // The same list is appended to and set back as the value, so observers are notified even when
    // values is null. setValue must run on the main thread.
    val array = this.value ?: ArrayList()
    if (values != null) array.addAll(values)
    value = array
}

/**
 * Convert pixels to dp
 */
val Int.dp: Int
    get() = (this / Resources.getSystem().displayMetrics.density).toInt()

/**
 * Convert dp to pixels
 */
val Int.px: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Change special turkish chars to english ones for searchability
 */
fun String?.toSearchableInTurkish(): String {
    if (this == null) return ""
    // Only these Turkish letters change, and all other letters keep their case, so "ÇAY" becomes
    // "cAY". U+0307 is the combining dot above, which can stay behind after "i" when text holding
    // "İ" is lowercased.
    return this
        .replace("Ç", "c")
        .replace("ç", "c")
        .replace("Ş", "s")
        .replace("ş", "s")
        .replace("İ", "i")
        .replace("ı", "i")
        .replace("I", "i")
        .replace("Ö", "o")
        .replace("ö", "o")
        .replace("Ü", "u")
        .replace("ü", "u")
        .replace("Ğ", "g")
        .replace("ğ", "g")
        .replace("\u0307", "") // this is there for the extra .'s
}

/**
 * Change special turkish chars to english ones for alphabetical order/sortability
 */
fun String?.toSortableInTurkish(): String {
    if (this == null) return ""
    // Ş maps to "sz", so in plain string comparison its words sort after words with s followed by
    // a through y. For example, "şeker" becomes "szeker", which sorts after "sut".
    return this
        .replace("Ç", "c")
        .replace("ç", "c")
        .replace("Ş", "sz")
        .replace("ş", "sz")
        .replace("İ", "i")
        .replace("ı", "i")
        .replace("I", "i")
        .replace("Ö", "o")
        .replace("ö", "o")
        .replace("Ü", "u")
        .replace("ü", "u")
        .replace("Ğ", "g")
        .replace("ğ", "g")
        .replace("\u0307", "") // this is there for the extra .'s
}

/**
 * Hides the keyboard using the fragment's root view. Nothing happens before the view exists or
 * when the fragment has no activity.
 */
fun Fragment.hideKeyboard() {
    view?.let { view ->
        this.activity?.hideKeyboard(view)
    }
}

fun Activity.hideKeyboard() {
    // With no focused view, a throwaway View is created and nothing is hidden.
    if (currentFocus == null) {
        View(this)
    } else {
        currentFocus?.let { hideKeyboard(it) }
    }
}

fun Context.hideKeyboard(view: View) {
    val inputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Focuses this field and asks for the keyboard with toggleSoftInput, which toggles the current
 * keyboard state rather than only opening it.
 */
fun EditText?.showKeyboard() {
    this?.let {
        this.requestFocus()
        this.requestFocusFromTouch()
        val lManager =
            MyApp.context().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        lManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }
}

fun Context?.openInBrowser(url: String?) {
    this?.let {
        var safeUrl = url
        if (safeUrl.isNullOrEmpty()) {
            return
        }
        if (!safeUrl.startsWith("http://") && !safeUrl.startsWith("https://")) safeUrl = "http://$safeUrl"

        this.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(safeUrl)))
    }
}

/**
 * The shown flag is stored before the null check, so it is set even when no dialog appears.
 * Tapping anywhere on the root layout closes the tutorial.
 */
fun Activity?.openCameraTutorial() {
    Hawk.put("CAMERA_TUTORIAL_SHOWN", true)
    this?.let {activity ->
        val cameraTutorial = AppCompatDialog(activity, R.style.ThemeDialogFull)
        cameraTutorial.setContentView(R.layout.tutorial_camera)
        val isAction = cameraTutorial.findViewById(R.id.menu_camera) as ImageView?
        isAction?.background = AppCompatResources.getDrawable(MyApp.context(), R.drawable.menu_photo_bg)

        val container = cameraTutorial.findViewById(R.id.containerRootCamera) as RelativeLayout?
        container?.setOnClickListener {
            cameraTutorial?.dismiss()
        }
        cameraTutorial.setCancelable(true)
        cameraTutorial.show()
    }
}

fun isCameraTutorialShown(): Boolean {
    return Hawk.get<Boolean>("CAMERA_TUTORIAL_SHOWN", false)
}

/**
 * Builds, but does not show, a swipe tutorial whose top and bottom bands leave a gap over
 * targetView, so the caller must show the returned dialog. Returns null once the matching flag is
 * set, when the receiver is null, or when less than 90 dp remain below the target's top. The flag
 * is stored while building, so a built dialog counts as shown even if it is never displayed.
 */
fun Activity?.openSwipeTutorial(isNotification: Boolean, targetView: View): AppCompatDialog? {
    if (isNotification && Hawk.get<Boolean>("NOTIFICATION_TUTORIAL_SHOWN", false)) {
        return null
    }
    if (!isNotification && Hawk.get<Boolean>("EVTEREL_TUTORIAL_SHOWN", false)) {
        return null
    }
    this?.let {activity ->
        val swipeTutorial: AppCompatDialog?
        val rect = Rect()
        targetView.getGlobalVisibleRect(rect)
        // Subtracting Utility.SCREEN_TOP_OFFSET moves the target's top from screen coordinates
        // into the dialog's frame.
        val startHeight = rect.top - Utility.SCREEN_TOP_OFFSET
        val heightView = targetView.measuredHeight
        val remainingHeight = (Utility.SCREEN_HEIGHT_PIXEL - startHeight)
        val minMargin = 90.px
        if (remainingHeight < minMargin) return null
        swipeTutorial = AppCompatDialog(activity, R.style.ThemeDialogFullTransparent)
        swipeTutorial.setCancelable(true)
        swipeTutorial.setContentView(R.layout.tutorial_swipe)
        val parentLayout = swipeTutorial.findViewById(R.id.containerStatic) as RelativeLayout?
        val topLayout = swipeTutorial.findViewById(R.id.topLayout) as LinearLayout?
        val bottomLayout = swipeTutorial.findViewById(R.id.bottomLayout) as LinearLayout?
        //top
        val paramsTop = topLayout?.layoutParams
        paramsTop?.height = startHeight
        topLayout?.layoutParams = paramsTop
        //bottom
        val paramsBottom = bottomLayout?.layoutParams
        // Example: a 2000 px screen, startHeight 500 and a 200 px high view give a top band of 500
        // and a bottom band of 1300.
        paramsBottom?.height = Utility.SCREEN_HEIGHT_PIXEL - startHeight - heightView
        bottomLayout?.layoutParams = paramsBottom
        // parent
        val paramsParent = parentLayout?.layoutParams as ViewGroup.MarginLayoutParams
        // When the target's centre lies in the upper half of the screen (600 is below 1000 in the
        // example), the parent's top margin is set to just below the target plus 10 dp.
        if (startHeight + heightView / 2 < Utility.SCREEN_HEIGHT_PIXEL / 2) {
            paramsParent.topMargin = startHeight + heightView + 10.px
        }
        if (isNotification) {
            val textTutorial = swipeTutorial.findViewById(R.id.textTutorial) as TextView?
            textTutorial?.text = activity.getString(R.string.swipe_tutorial_notif)
            Hawk.put("NOTIFICATION_TUTORIAL_SHOWN", true)
        } else {
            val textTutorial = swipeTutorial.findViewById(R.id.textTutorial) as TextView?
            textTutorial?.text = activity.getString(R.string.swipe_tutorial_prize)
            Hawk.put("EVTEREL_TUTORIAL_SHOWN", true)
        }
        return swipeTutorial
    }
    return null
}

/**
 * Reads the platform dimen status_bar_height and returns 0 when that identifier is not found.
 */
fun Activity.getStatusBarHeight(): Int {
    var result = 0
    val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
    if (resourceId > 0) {
        result = resources.getDimensionPixelSize(resourceId)
    }
    return result
}

fun openInInstagram(context: Context?, url: String): Boolean {
    var safeUrl = url
    if (safeUrl.isEmpty()) return false
    context?.let {
        if (!safeUrl.startsWith("http://") && !safeUrl.startsWith("https://")) safeUrl = "http://$safeUrl"
        return if (it.packageManager.getLaunchIntentForPackage("com.instagram.android") != null) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(safeUrl))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            it.startActivity(intent)
            true
        } else {
            false
        }
    }
    return false
}

/**
 * Pushes a BrowserFragment with URL and IS_INTERNAL_URL arguments, sliding in from the bottom. A
 * null fragNavController does nothing.
 */
fun MainActivity.openInInternalBrowser(
    url: String?,
    isInternalUrl: Boolean
) {
    val bundle = Bundle()
    bundle.putString("URL", url)
    bundle.putBoolean("IS_INTERNAL_URL", isInternalUrl)
    fragNavController?.pushFragment(
        BrowserFragment.newInstance(bundle),
        BaseFragment.mPushSlideBottomAnimation
    )
}

/**
 * Same as the MainActivity version, routed through mActivity.pushFragment. A null mActivity does
 * nothing.
 */
fun BaseFragment.openInInternalBrowser(
    url: String?,
    isInternalUrl: Boolean
) {
    val bundle = Bundle()
    bundle.putString("URL", url)
    bundle.putBoolean("IS_INTERNAL_URL", isInternalUrl)
    mActivity?.pushFragment(
        BrowserFragment.newInstance(bundle),
        BaseFragment.mPushSlideBottomAnimation
    )
}

/**
 * When the clipboard service is missing, the clipboard is left as it is.
 */
fun Context.copyTextToClipboard(text: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
    val clip = ClipData.newPlainText("Text Copied!", text)
    clipboard?.setPrimaryClip(clip)
}

/**
 * Returns false unconditionally, so callers always take the non-matching path.
 */
fun isHuaweiBuild(): Boolean {
    return false
}

/**
 * JvmName gives the top-level and the receiver forms different Java names, since both would
 * otherwise compile to a static getPx(int) in the same class.
 */
@JvmName("dpToPx")
fun getPx(dp: Int): Int {
    return dp.px
}

@JvmName("intToPx")
fun Int.getPx(): Int {
    return px
}

/**
 * Parses an "H:mm" time of day; null when the text is not one.
 */
fun String.convertToDate(): Date? {
    return try {
        // Only hour and minutes are read, so the Date falls on the epoch day in the default time
        // zone. "9:30" parses, while "9.30" throws and gives null.
        SimpleDateFormat("H:mm", Locale.getDefault()).parse(this)
    } catch (e: Exception) {
        null
    }
}
