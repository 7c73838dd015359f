/*
 * Bottom sheet that lets the user pick a capture source (camera, QR, gallery and, in the vertical
 * layout, PDF) and reports the chosen CameraItemType value to a CameraTypeListener. newInstance
 * stores the listener and the argument bundle, and onCreateDialog then reads the "isVertical" flag
 * and inflates the matching layout. It also collects the option views in display order into
 * mCLList and starts a coroutine that fades them in one by one. Any tap on an option or on close
 * dismisses the sheet.
 */
package com.evterel.layout

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evterel.R
import com.evterel.model.CameraItemType
import com.evterel.util.CameraTypeListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CameraTypeDialog : BottomSheetDialogFragment(), View.OnClickListener {

    private var clCamera: ConstraintLayout? = null
    private var clQR: ConstraintLayout? = null
    private var clGallery: ConstraintLayout? = null
    private var clClose: ConstraintLayout? = null
    private var clPdf: ConstraintLayout? = null
    private lateinit var contentView: View
    /**
     * Null when no arguments bundle was passed; that case gets the vertical layout, the same as
     * true.
     */
    private var mIsVertical: Boolean? = false
    private var mListener: CameraTypeListener? = null
    /**
     * Position in mCLList of the next option to fade in; only the animation coroutine advances it.
     */
    private var mIndexAnimatedItem = 0
    private var mCLList = ArrayList<ConstraintLayout>()
    private var mAnimationDuration = 100L

    companion object {
        fun newInstance(args: Bundle?, listener: CameraTypeListener): CameraTypeDialog {
            val dialog = CameraTypeDialog()
            dialog.mListener = listener
            dialog.arguments = args
            return dialog
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        mIsVertical = arguments?.getBoolean("isVertical", false)
        val dialog = BottomSheetDialog(requireActivity(), 0)
        if (mIsVertical != null) {
            if (!mIsVertical!!) {
                contentView =
                    layoutInflater.inflate(R.layout.dialog_bottom_camera_type, null)
            } else {
                contentView =
                    layoutInflater.inflate(R.layout.dialog_bottom_camera_type_vertical, null)
            }
        } else {
            contentView =
                layoutInflater.inflate(R.layout.dialog_bottom_camera_type_vertical, null)
        }
        dialog.setContentView(contentView)
        (contentView.parent as View).setBackgroundColor(resources.getColor(android.R.color.transparent))
        clCamera = dialog.findViewById(R.id.clCamera)
        clQR = dialog.findViewById(R.id.clQR)
        clGallery = dialog.findViewById(R.id.clGallery)
        clClose = dialog.findViewById(R.id.clClose)
        clPdf = dialog.findViewById(R.id.clPdf)

        // The horizontal layout is filled gallery, camera, QR, and the other layout camera,
        // gallery, QR, PDF, so the fade-in runs in that order. Views a layout lacks are skipped.
        if (mIsVertical != null && !mIsVertical!!) {
            clGallery?.let { mCLList.add(it) }
            clCamera?.let { mCLList.add(it) }
            clQR?.let { mCLList.add(it) }
        }
        else {
            clCamera?.let { mCLList.add(it) }
            clGallery?.let { mCLList.add(it) }
            clQR?.let { mCLList.add(it) }
            clPdf?.let { mCLList.add(it) }
        }
        startRepeatingJob(mAnimationDuration)
        setListeners()
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setListeners()
    }

    fun setListeners() {
        clCamera?.setOnClickListener(this)
        clQR?.setOnClickListener(this)
        clGallery?.setOnClickListener(this)
        clClose?.setOnClickListener(this)
        clPdf?.setOnClickListener(this)
    }

    /**
     * Close matches none of the branches, so it only dismisses; every other option first notifies
     * the listener.
     */
    override fun onClick(p0: View?) {
        if (clCamera == p0) mListener?.onItemClick(CameraItemType.CAMERA.type)
        else if (clQR == p0) mListener?.onItemClick(CameraItemType.QR.type)
        else if (clGallery == p0) mListener?.onItemClick(CameraItemType.GALLERY.type)
        else if (clPdf == p0) mListener?.onItemClick(CameraItemType.PDF.type)
        dismiss()
    }

    /**
     * Each pass fades the current option to full opacity over timeInterval ms, then waits the same
     * time; with four options and 100 ms they start at 0, 100, 200 and 300 ms. After the last
     * option the job cancels itself, and the following delay ends the loop.
     */
    private fun startRepeatingJob(timeInterval: Long): Job {
        return CoroutineScope(Dispatchers.Default).launch {
            while (NonCancellable.isActive) {
                mCLList[mIndexAnimatedItem].animate().alpha(1f).setDuration(timeInterval).setListener(null)
                mIndexAnimatedItem += 1
                // Stop once every item has been faded in
                if (mIndexAnimatedItem >= mCLList.size) {
                    this.cancel()
                }
                delay(timeInterval)
            }
        }
    }
}
