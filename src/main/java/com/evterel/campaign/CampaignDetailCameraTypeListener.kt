/*
 * Routes a tapped image-source option on the campaign detail screen to its action, after recording
 * the choice in obsLatestClickedImageSourceButton. QR clears qrCodePaymentType and opens the QR
 * prompter. Gallery and PDF need an authenticated user and otherwise show a login snackbar. Camera
 * pushes the tutorial fragment with the shared bundle. Any other string is only recorded.
 */
package com.evterel.campaign

import android.os.Bundle
import com.evterel.camera.CameraTutorialFragment
import com.evterel.core.BaseFragment
import com.evterel.model.CameraItemType
import com.evterel.util.CameraTypeListener
import com.evterel.util.openGallery
import com.evterel.util.openPDFList
import com.evterel.util.snackLogin

class CampaignDetailCameraTypeListener(private val fragment: CampaignDetailFragment, private val bundle: Bundle)
    : CameraTypeListener {
    override fun onItemClick(item: String) {
        fragment.mGlobalVM.obsLatestClickedImageSourceButton.value = item
        when (item) {
            CameraItemType.QR.type -> {
                fragment.mGlobalVM.qrCodePaymentType = false
                fragment.mActivity?.openQrCodePrompter()
            }

            CameraItemType.GALLERY.type -> {
                if (!fragment.mGlobalVM.isUserAuthenticated()) {
                    fragment.snackLogin()
                    return
                }

                fragment.openGallery()
            }

            CameraItemType.PDF.type -> {
                if (!fragment.mGlobalVM.isUserAuthenticated()) {
                    fragment.snackLogin()
                    return
                }

                fragment.openPDFList()
            }

            CameraItemType.CAMERA.type -> {
                // The full tutorial is requested until the user has uploaded a first photo.
                bundle.putBoolean("isFullTutorial", !fragment.mGlobalVM.appUser.mIsFirstPhotoUploaded)
                fragment.mActivity?.pushFragment(CameraTutorialFragment.newInstance(bundle), BaseFragment.mPushSlideBottomAnimation)
            }
        }
    }
}
