/*
 * Runs a receipt capture screen that takes up to five camera snapshots, or takes bitmaps loaded
 * earlier from a gallery or PDF, and stacks them vertically into one JPEG in the cache directory.
 * A capture goes from the shutter button through onPicture and decodeBitmapWithoutFlip to
 * saveReceiptFile on a background thread, then to arrangeLayoutUI on the UI thread. mImageCount,
 * mLastBitmap and mReceiptImage hold the growing receipt between these steps. For more than one
 * image, the send button first scales the stack down and then uploads it through CameraFragmentVM.
 * The upload result arrives through the observer registered in addObservers.
 */
package com.evterel.camera

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.RelativeLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.otaliastudios.cameraview.BitmapCallback
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraLogger
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Flash
import com.evterel.R
import com.evterel.core.BaseFragment
import com.evterel.core.MyApp
import com.evterel.databinding.FragmentCameraBinding
import com.evterel.model.CameraItemType
import com.evterel.model.PopupType
import com.evterel.util.AnalyticManager
import com.evterel.util.OfferwallTracker
import com.evterel.util.Utility
import com.evterel.util.decodeBitmapWithoutFlip
import com.evterel.util.getBitmapFromView
import com.evterel.util.px
import com.evterel.util.logD
import com.evterel.util.removeCacheDirectory
import com.evterel.util.showYesNoPopup
import com.evterel.util.snackError
import com.evterel.util.snackSuccess
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlin.math.max
import kotlin.math.min

class CameraFragment : BaseFragment() {

    companion object {
        const val mImageFileSuffix = ".jpg"
        const val type = "type"
        const val CAMPAIGN_ID = "CAMPAIGN_ID"

        private const val TOOLTIP_TIME: Long = 3000

        /**
         * The caller's Bundle is expected to carry the keys held in type and CAMPAIGN_ID, which
         * onActivityCreated reads back.
         */
        fun newInstance(args: Bundle): CameraFragment {
            val fragment = CameraFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Holds a CameraItemType value and decides whether the shutter and flash buttons are offered
     * at all.
     */
    private var mCameraType: String? = null
    private var mCampaignId: String? = null
    val campaignId get() = mCampaignId
    private lateinit var mVM: CameraFragmentVM
    /**
     * Counts the pictures in the current receipt. The upload sends this count, and a value of 1
     * routes the send button straight to upload.
     */
    private var mImageCount = 0
    /**
     * The bitmap most recently written by saveReceiptFile, which may be a stack of several shots.
     * The next capture is merged onto it.
     */
    private var mLastBitmap: Bitmap? = null
    /**
     * The JPEG that uploadImage sends. It is replaced only when a save succeeds and is set to null
     * by errors and resets.
     */
    private var mReceiptImage: File? = null
    private var mIsSecondTooltipShown: Boolean = false
    private lateinit var mBinding: FragmentCameraBinding
    private var binding: FragmentCameraBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding = FragmentCameraBinding.inflate(inflater)
        mBinding.lifecycleOwner = this
        mVM = ViewModelProvider(this).get(CameraFragmentVM::class.java)
        mBinding.vm = mVM
        removeCacheDirectory()
        return mBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A null CAMPAIGN_ID makes uploadImage pass null to the view model.
        mCampaignId = arguments?.getString(CAMPAIGN_ID, null)
        mCameraType = arguments?.getString(type, CameraItemType.CAMERA.type)

        // Gallery and PDF bitmaps are stacked and shown before the observers and initUI run.
        // initUI's visibility settings therefore come last.
        if (mCameraType == CameraItemType.GALLERY.type || mCameraType == CameraItemType.PDF.type) {
            showImageFile()
        }

        CameraLogger.setLogLevel(CameraLogger.LEVEL_ERROR)
        addObservers()
        initUI()
    }

    private fun initUI() {
        val icon = AppCompatResources.getDrawable(MyApp.context(), R.drawable.ok_icon)
        val refreshIcon = AppCompatResources.getDrawable(MyApp.context(), R.drawable.refresh_icon)
        val uploadIcon = AppCompatResources.getDrawable(MyApp.context(), R.drawable.upload)
        val pdfIcon = AppCompatResources.getDrawable(MyApp.context(), R.drawable.pdf_icon)
        val galleryIcon = AppCompatResources.getDrawable(MyApp.context(), R.drawable.gallery_icon)

        uploadIcon!!.setBounds(0, 0, uploadIcon.intrinsicWidth, uploadIcon.intrinsicHeight)
        refreshIcon!!.setBounds(0, 0, refreshIcon.intrinsicWidth, refreshIcon.intrinsicHeight)
        icon!!.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
        pdfIcon!!.setBounds(0, 0, pdfIcon.intrinsicWidth, pdfIcon.intrinsicHeight)
        galleryIcon!!.setBounds(0, 0, galleryIcon.intrinsicWidth, galleryIcon.intrinsicHeight)

        mBinding.buttonSendPicture.setCompoundDrawables(uploadIcon, null, null, null)
        mBinding.buttonRetakePicture.setCompoundDrawables(refreshIcon, null, null, null)
        //change button according to who calls
        if (mCameraType != CameraItemType.CAMERA.type) {
            mBinding.buttonTakePicture.visibility = View.INVISIBLE
            mBinding.buttonFlash?.visibility = View.INVISIBLE
            mBinding.buttonSendPicture.visibility = View.VISIBLE
        } else {
            mBinding.buttonSendPicture.visibility = View.INVISIBLE
            mBinding.buttonTakePicture.visibility = View.VISIBLE
            mBinding.buttonFlash?.visibility = View.VISIBLE
        }

        mBinding.buttonRetakePicture.visibility = View.INVISIBLE
        mBinding.imageReceipt.tag = "take"
    }

    private fun addObservers() {
        //Receipt Upload
        mVM.mReceiptUploadResponse.observe(viewLifecycleOwner) { event ->
            dismissProgressDialog()
            // On success the user is marked as having uploaded a first photo, the screen is left
            // and a rating popup is shown. On failure the buttons are enabled again so the user
            // can retry.
            if (event.error == null) {
                OfferwallTracker.sendEvent(MyApp.context(), "qp_send_receipt", mGlobalVM)
                mGlobalVM.updateLocalAppUser(
                    mGlobalVM.appUser.copy(
                        mIsFirstPhotoUploaded = true
                    )
                )
                snackSuccess(getString(R.string.upload_receipt_success))
                activity?.onBackPressed()
                showYesNoPopup(null, null, true, PopupType.STORE_STAR, null, null)
            } else {
                arrangeButtonFunctionality(true)
            }

            snackError(event.error)
        }
    }

    /**
     * Arrange the UI after taking picture
     */
    private fun arrangeLayoutUI(receiptBitmap: Bitmap?) {
        // Callers include background threads from AsyncTask, so every view change is posted to the
        // UI thread.
        mActivity?.runOnUiThread {
            try {
                mBinding.imageReceipt?.setImageBitmap(receiptBitmap)
                val okIcon = AppCompatResources.getDrawable(MyApp.context(), R.drawable.ok_icon)
                val uploadIcon = AppCompatResources.getDrawable(MyApp.context(), R.drawable.upload)
                uploadIcon?.setBounds(
                    0,
                    0,
                    uploadIcon.intrinsicWidth,
                    uploadIcon.intrinsicHeight
                )
                okIcon?.setBounds(0, 0, okIcon.intrinsicWidth, okIcon.intrinsicHeight)

                //if it is just 1 image
                if (mImageCount == 1) {
                    mBinding.buttonSendPicture?.text = getString(R.string.send)
                    mBinding.buttonSendPicture?.setCompoundDrawables(uploadIcon, null, null, null)
                } else {
                    mBinding.buttonSendPicture?.text = getString(R.string.use_photo)
                    mBinding.buttonSendPicture?.setCompoundDrawables(okIcon, null, null, null)
                }

                mBinding.buttonSendPicture?.visibility = View.VISIBLE
                mBinding.buttonRetakePicture?.visibility = View.VISIBLE
                mBinding.imageReceipt?.visibility = View.VISIBLE
                if (mCurrentMode == "camera") {
                    mBinding.buttonTakePicture?.visibility = View.VISIBLE
                    mBinding.buttonFlash?.visibility = View.VISIBLE
                } else {
                    mBinding.buttonTakePicture?.visibility = View.INVISIBLE
                    mBinding.buttonFlash?.visibility = View.INVISIBLE

                }

            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                arrangeButtonFunctionality(true)
                // The second tooltip appears at most once per fragment instance, and only in
                // camera mode. It replaces the first tooltip and hides itself after TOOLTIP_TIME
                // milliseconds.
                if (!mIsSecondTooltipShown && mCurrentMode == "camera") {
                    mIsSecondTooltipShown = true
                    mBinding.containerStatus?.visibility = View.GONE
                    mBinding.containerStatus2?.visibility = View.VISIBLE
                    Handler().postDelayed(
                        {
                            mBinding.containerStatus2?.visibility = View.GONE
                        }, TOOLTIP_TIME
                    )
                }
            }
        }
    }

    /**
     * Last orientation reported by the camera listener. onPicture passes it to
     * decodeBitmapWithoutFlip to rotate the snapshot.
     */
    private var mCurrentOrientation = 0

    private fun arrangeButtonFunctionality(isEnable: Boolean) {
        mActivity?.runOnUiThread {
            mBinding.buttonRetakePicture?.isEnabled = isEnable
            mBinding.buttonSendPicture?.isEnabled = isEnable
            mBinding.buttonTakePicture?.isEnabled = isEnable
            mBinding.buttonFlash?.isEnabled = isEnable
        }
    }

    /**
     * Discards the whole receipt so the next shot starts a new one. It is used by the retake and
     * close buttons.
     */
    private fun clearData() {
        mImageCount = 0
        mReceiptImage = null
        mLastBitmap = null
        mInMultipleMode = false
        mBinding.imageReceipt?.visibility = View.GONE
        mBinding.buttonRetakePicture?.visibility = View.INVISIBLE
        mBinding.buttonSendPicture?.visibility = View.INVISIBLE

        if (mCameraType == CameraItemType.CAMERA.type) {
            mBinding.buttonTakePicture?.visibility = View.VISIBLE
            mBinding.buttonFlash?.visibility = View.VISIBLE
        } else {
            mBinding.buttonTakePicture?.visibility = View.INVISIBLE
            mBinding.buttonFlash?.visibility = View.INVISIBLE
        }

        initPreviousSmallPicture()

        //reset take/view button also
        (mBinding.imageReceipt?.layoutParams as RelativeLayout.LayoutParams?)?.addRule(
            RelativeLayout.BELOW,
            R.id.topEdgeBg
        )
        var uploadIcon = AppCompatResources.getDrawable(MyApp.context(), R.drawable.upload)
        uploadIcon?.setBounds(0, 0, uploadIcon.intrinsicWidth, uploadIcon.intrinsicHeight)
        mBinding.buttonSendPicture?.setCompoundDrawables(uploadIcon, null, null, null)
        mBinding.buttonSendPicture?.text = getString(R.string.send)
        mBinding.buttonTakePicture?.isEnabled = true
        mBinding.imageReceipt?.tag = "take"
    }

    /**
     * The camera is opened in onResume, closed in onPause and destroyed in onDestroy, so it is
     * only held while the fragment is in the foreground.
     */
    override fun onResume() {
        mBinding.cameraView?.open()
        super.onResume()
    }

    override fun onDestroy() {
        mBinding.cameraView?.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        mBinding.cameraView?.close()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var cameraView = view.findViewById<CameraView>(R.id.cameraView)
        // The buttons stay disabled until onCameraOpened enables them, so no capture can start
        // before the camera is ready.
        arrangeButtonFunctionality(false)

        cameraView?.let {
            it.addCameraListener(object : CameraListener() {
                override fun onCameraOpened(options: CameraOptions) {
                    arrangeButtonFunctionality(true)
                    // The first tooltip is shown only in camera mode and is hidden after
                    // TOOLTIP_TIME milliseconds.
                    if (mCurrentMode == "camera") {
                        mActivity?.runOnUiThread {
                            mBinding.containerStatus?.visibility = View.VISIBLE
                            Handler().postDelayed(
                                {
                                    mBinding.containerStatus?.visibility = View.GONE
                                }, TOOLTIP_TIME
                            )
                        }
                    }
                }

                override fun onPictureTaken(result: PictureResult) {
                    onPicture(result)
                }

                override fun onCameraError(exception: CameraException) {
                    onError(exception)
                }

                override fun onOrientationChanged(orientation: Int) {
                    super.onOrientationChanged(orientation)
                    mCurrentOrientation = orientation
                }
            })
        }

        mBinding.buttonRetakePicture?.setOnClickListener {
            clearData()
        }
        mBinding.buttonTakePicture?.setOnClickListener(View.OnClickListener {
            if (mBinding.cameraView == null || cameraView.isTakingPicture) return@OnClickListener
            // Shots are only taken while the count is 0 to 4, so a receipt holds at most five
            // pictures. At five, even hiding the preview is blocked.
            if (mImageCount > 4) {
                snackError(getString(R.string.warning_max_receipt_image))
                return@OnClickListener
            }

            // The tag makes the button alternate. After a shot, the tag is "show" and the next
            // press slides the preview away instead of shooting. The press after that takes the
            // next picture.
            if (mBinding.imageReceipt.tag == "show") {
                //hide
                mBinding.imageReceipt?.let {
                    if (it.visibility == View.VISIBLE) {
                        //Animate Up
                        animateLastReceiptImage()
                        it.visibility = View.GONE
                    } else {
                        it.visibility = View.VISIBLE
                    }
                }
                mBinding.imageReceipt?.tag = "take"
            } else {
                // The count is raised before the asynchronous snapshot. onError lowers it again if
                // decoding or saving fails.
                mImageCount++
                arrangeButtonFunctionality(false)
                cameraView.takePictureSnapshot()
                mBinding.imageReceipt?.tag = "show"
            }

        })

        mBinding.buttonFlash?.setOnClickListener {
            mBinding.buttonFlash.isSelected = !mBinding.buttonFlash.isSelected
            if (mBinding.buttonFlash.isSelected) {
                mBinding.cameraView.flash = Flash.TORCH
            } else {
                cameraView.flash = Flash.OFF
            }
        }

        mBinding.buttonCloseCamera?.setOnClickListener {
            clearData()
            mActivity?.onBackPressed()
        }
        mBinding.buttonSendPicture?.setOnClickListener {

            // With exactly one picture, the file saved by onPicture is uploaded as it is.
            if (mImageCount == 1) {
                uploadImage()
            } else {
                if (mImageCount == 0 || mLastBitmap == null) {
                    return@setOnClickListener
                }
                // Text on this button stands for the state. "use photo" means the stack still has
                // to be finalized, and anything else means upload.
                if (mBinding.buttonSendPicture?.text == getString(R.string.use_photo)) {
                    (mBinding.imageReceipt?.layoutParams as RelativeLayout.LayoutParams?)?.addRule(
                        RelativeLayout.BELOW,
                        0
                    )
                    // Scaling and re-saving run off the UI thread. If scaleDownImage returns null
                    // (no resize was needed, or memory ran out), the file saved earlier is kept
                    // and the unscaled bitmap is shown.
                    AsyncTask.execute {
                        val lastBitmap = mLastBitmap ?: return@execute
                        var combinedBitmap = scaleDownImage(lastBitmap)
                        if (combinedBitmap != null) {
                            saveReceiptFile(false, combinedBitmap)
                        } else {
                            //in case error just use picture again
                            combinedBitmap = lastBitmap
                        }
                        mActivity?.runOnUiThread {
                            mBinding.imageReceipt?.setImageBitmap(combinedBitmap)
                            mBinding.imageReceipt?.visibility = View.VISIBLE
                        }
                    }
                    val uploadIcon = AppCompatResources.getDrawable(MyApp.context(), R.drawable.upload)
                    uploadIcon?.setBounds(
                        0,
                        0,
                        uploadIcon.intrinsicWidth,
                        uploadIcon.intrinsicHeight
                    )

                    mBinding.buttonSendPicture?.setCompoundDrawables(
                        uploadIcon, null,
                        null, null
                    )
                    mBinding.buttonSendPicture?.text = getString(R.string.send)
                    // Once the stack is finalized no more shots can be added. Only upload, retake
                    // or close remain.
                    mBinding.buttonTakePicture?.isEnabled = false
                    initPreviousSmallPicture()
                } else {
                    uploadImage()
                }
            }
        }
    }

    private fun initPreviousSmallPicture() {
        mBinding.containerPreviousPicture?.visibility = View.INVISIBLE
        mBinding.previousPicture?.visibility = View.INVISIBLE
        mBinding.dashPreviousPicture?.visibility = View.INVISIBLE
        // Parks the strip container one screen height down, off the bottom. This is the start
        // point for the slide-up in animateLastReceiptImage.
        mBinding.containerPreviousPicture?.y = Utility.SCREEN_HEIGHT_PIXEL.toFloat()
    }

    private fun showPreviousSmallPicture() {
        mBinding.containerPreviousPicture?.visibility = View.VISIBLE
        mBinding.previousPicture?.visibility = View.VISIBLE
        mBinding.dashPreviousPicture?.visibility = View.VISIBLE

    }

    /**
     * The token and the saved file are both needed. If either is missing, onError resets the last
     * capture and shows the generic error.
     */
    private fun uploadImage() {
        showProgressDialog()
        if (mReceiptImage == null || mGlobalVM.token == null) {
            dismissProgressDialog()
            onError(null)
        } else {
            // The analytics and upload type is "camera" for shots. For gallery and PDF input it is
            // the type passed in the arguments.
            val paramType =
                if (mCurrentMode == "camera") "camera" else mCameraType!!

            AnalyticManager.logEvent("upload_receipt", paramType)

            if (mCampaignId == null || mCampaignId!!.isEmpty()) {
                mVM.uploadReceipt(mGlobalVM.token!!, mReceiptImage!!, mImageCount, null, paramType)
            } else {
                mVM.uploadReceipt(mGlobalVM.token!!, mReceiptImage!!, mImageCount, mCampaignId, paramType)
            }
        }
    }

    /**
     * Crops the bottom 60.px rows of the shown receipt into the small preview. The preview then
     * slides up by one screen height over 500 ms from its parked position. fillAfter keeps it
     * where the animation ends.
     */
    private fun animateLastReceiptImage() {
        mActivity?.runOnUiThread {
            try {
                initPreviousSmallPicture()
                //capture last 60 px of image
                val parentBitmap = mBinding.imageReceipt.getBitmapFromView()
                val lastSectionBitmap = Bitmap.createBitmap(
                    parentBitmap,
                    0,
                    parentBitmap.height - 60.px,
                    parentBitmap.width,
                    60.px
                )
                mBinding.previousPicture.setImageBitmap(lastSectionBitmap)

                val up = TranslateAnimation(0f, 0f, 0f, -Utility.SCREEN_HEIGHT_PIXEL.toFloat())
                up.fillAfter = true
                up.duration = 500
                showPreviousSmallPicture()
                mBinding.containerPreviousPicture?.startAnimation(up)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Undoes one capture: the count drops by one but never below zero. The bitmap and the file are
     * dropped, so the next shot starts a new stack. The buttons are enabled again.
     */
    private fun onError(exception: CameraException?) {
        if (mImageCount > 0) {
            mImageCount--
        }
        mLastBitmap = null
        mReceiptImage = null
        exception?.printStackTrace()
        removeCacheDirectory()
        mBinding.containerStatus?.visibility = View.GONE
        mBinding.containerStatus2?.visibility = View.GONE
        snackError(getString(R.string.unknown_error))
        mBinding.imageReceipt?.tag = "take"
        arrangeButtonFunctionality(true)
    }

    private var mInMultipleMode = false
    private var mCurrentMode: String = "camera"

    /**
     * Returns without any effect when the fragment has no activity, so the count raised by the
     * shutter press stays as it is.
     */
    private fun onPicture(result: PictureResult) {
        val activity = mActivity ?: return
        activity.decodeBitmapWithoutFlip(
            result.data,
            result.size.width,
            result.size.height,
            BitmapFactory.Options(), mCurrentOrientation,
            object : BitmapCallback {
                override fun onBitmapReady(bitmap: Bitmap?) {
                    try {
                        if (bitmap == null) {
                            onError(null)
                            return
                        }
                        // Saving and compressing run off the UI thread. Every shot after the first
                        // is merged onto the previous stack (mImageCount != 1). The preview shows
                        // only the new shot, not the stack.
                        AsyncTask.execute {
                            saveReceiptFile(mImageCount != 1, bitmap)
                            arrangeLayoutUI(bitmap)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        onError(null)
                    } finally {
                        mInMultipleMode = !mInMultipleMode
                    }

                }
            })
    }

    /**
     * Writes the bitmap as a quality-100 JPEG to a new temp file in MyApp.cacheDir. The name is
     * the app name plus the current milliseconds, followed by the .jpg suffix. The receipt fields
     * change only after the write succeeds, and any exception clears both fields.
     */
    private fun saveReceiptFile(
        mIsInMultipleMode: Boolean,
        inputBmp: Bitmap?
    ) {
        if (inputBmp == null) {
            return
        }
        var bmp = inputBmp
        //save image to file
        try {
            val imageFile: File = File.createTempFile(
                "${getString(R.string.app_name_lowercase)}_${System.currentTimeMillis()}",
                mImageFileSuffix,
                MyApp.cacheDir
            )

            val imageStream = ByteArrayOutputStream()
            //if multiple mode is on, merge two pics.
            if (mIsInMultipleMode && mReceiptImage != null && mLastBitmap != null) {
                val combinedBitmap = combineImages(mLastBitmap!!, bmp!!)
                if (combinedBitmap != null) {
                    bmp = combinedBitmap
                }
            }

            bmp?.compress(Bitmap.CompressFormat.JPEG, 100, imageStream)
            val byteArray = imageStream.toByteArray()
            //save to cache
            val bos =
                BufferedOutputStream(FileOutputStream(imageFile))
            bos.write(byteArray)
            bos.flush()
            bos.close()
            mReceiptImage = imageFile
            mLastBitmap = bmp
            // Bytes to megabytes in units of 1000, for example 2,500,000 bytes gives "2.50". It is
            // used only for the debug log.
            val size = String.format("%.2f", (byteArray.size / 1000f / 1000f))
            if (!mIsInMultipleMode) {
                logD("Combined/Single Receipt Size: $size MB")
            } else {
                logD("OnProgress Receipt Size: $size MB")
            }

        } catch (e: Exception) {
            e.printStackTrace()
            mReceiptImage = null
            mLastBitmap = null
        }
    }

    /**
     * Fits the longer side to 4096 px and keeps the aspect ratio. For example, 6000x3000 gives
     * height (4096/6000*3000) = 2048 and width 6000*2048/3000 = 4096. A 2500x5000 portrait gives
     * width 2048 and height min(4096, 4096). Returns null when the longer side is 4096 or less, or
     * when scaling runs out of memory.
     */
    private fun scaleDownImage(combinedBitmap: Bitmap): Bitmap? {
        val maxSize = max(combinedBitmap.height, combinedBitmap.width)
        //Resize if image is bigger than 4096px
        if (maxSize > 4096) {
            val outWidth: Int
            val outHeight: Int
            if (maxSize == combinedBitmap.width) {
                outHeight = (4096.0 / combinedBitmap.width * combinedBitmap.height).toInt()
                outWidth = combinedBitmap.width * outHeight / combinedBitmap.height
            } else {
                outWidth = (4096.0 / combinedBitmap.height * combinedBitmap.width).toInt()
                outHeight = min(
                    combinedBitmap.height * outWidth / combinedBitmap.width,
                    4096
                )
            }
            return try {
                Bitmap.createScaledBitmap(combinedBitmap, outWidth, outHeight, false)
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
                null
            }
        }
        return null
    }

    /**
     * Stacks bmp1 above bmp2 on a transparent canvas as wide as the wider one, with a 2.px black
     * line between them. For example, 1000x800 on top of 900x600 gives a width of 1000 and a
     * height of 1400 + 2.px. Returns null on any exception or OutOfMemoryError.
     */
    private fun combineImages(bmp1: Bitmap, bmp2: Bitmap): Bitmap? {

        return try {

            //draw something. after user takes second picture
            val widthOfBitmap = max(bmp1.width, bmp2.width)
            val outBitmap: Bitmap = Bitmap.createBitmap(
                widthOfBitmap,
                bmp1.height + bmp2.height + 2.px,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(outBitmap)
            canvas.drawBitmap(bmp1, 0f, 0f, null)
            val paint = Paint()
            paint.isAntiAlias = true
            paint.color = ContextCompat.getColor(MyApp.context(), R.color.black)
            paint.strokeWidth = 2.px.toFloat()

            canvas.drawLine(
                0f,
                bmp1.height.toFloat(), widthOfBitmap.toFloat(),
                bmp1.height + 2.px.toFloat(), paint
            )

            canvas.drawBitmap(bmp2, 0f, bmp1.height.toFloat() + 2.px.toFloat(), null)
            outBitmap

        } catch (e: Exception) {
            e.printStackTrace()
            null
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Reads the bitmaps that the global view model loaded from the gallery or a PDF. Null entries
     * are skipped and each remaining one adds one to mImageCount, so three bitmaps give a count of
     * 3, stacked top to bottom in list order. If a merge fails, the stack built so far is kept and
     * the count still rises.
     */
    private fun showImageFile() {
        val mBitmaps: ArrayList<Bitmap>? =
            mGlobalVM.obsLoadImageFromGallery.value
        //we got files
        if (mBitmaps == null || mBitmaps.size <= 0) return
        var mCombinedBitmap: Bitmap? = null
        mCurrentMode = "gallery/pdf"
        try {
            val mNonNullBitmaps = mBitmaps.filterNotNull()
            for (b in mNonNullBitmaps) {
                mImageCount++
                mCombinedBitmap = if (mCombinedBitmap == null) {
                    b
                } else {
                    combineImages(mCombinedBitmap, b) ?: continue
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (mCombinedBitmap == null) {
            snackError(getString(R.string.could_not_read_file))
        } else {
            // Multiple mode is off because the stack is already complete, so no earlier receipt is
            // merged in.
            saveReceiptFile(
                false, mCombinedBitmap
            )
            arrangeLayoutUI(mCombinedBitmap)
        }
        // Empties the shared list so the same files are not loaded again.
        mBitmaps.clear()
    }
}
