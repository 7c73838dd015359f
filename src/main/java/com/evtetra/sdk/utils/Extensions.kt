/*
 * Stateless extension helpers that tie device checks, repositories and LiveData to the SDK's
 * views; mapInstallStatus asks the private isInstalled about every provider.
 */
package com.evtetra.sdk.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evtetra.sdk.core.model.response.init.ProviderListItem
import com.evtetra.sdk.core.repository.localization.LocalizationRepository
import com.google.gson.Gson

/**
 * The same fade serves entering, leaving and both back-stack directions, so going back looks like
 * going forward.
 */
fun FragmentTransaction.addDefaultAnimations(): FragmentTransaction =
    setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out)

/**
 * A flash call is told apart by reading the phone state and the incoming number.
 */
fun Context.isFlashCallPermissionsGranted(): Boolean =
    listOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG).all {
        ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
    }

/**
 * Multiplies by the display density and truncates: 10 at density 2.625 gives 26.25, returned as
 * 26.
 */
fun View.toDp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

fun LiveData<String>.bindText(owner: LifecycleOwner, textView: TextView) = observe(owner) { textView.text = it }

/**
 * postValue lets this run off the main thread, as MessageDialogVm does on the IO dispatcher.
 */
fun LocalizationRepository.postText(key: String, liveData: MutableLiveData<String>) = liveData.postValue(getText(key))

fun List<ProviderListItem>.mapInstallStatus(packageManager: PackageManager): List<ProviderListItem> =
    map { it.copy(isInstalled = packageManager.isInstalled(it.packageName)) }

private fun PackageManager.isInstalled(packageName: String): Boolean = try {
    // getPackageInfo throws NameNotFoundException for a package it cannot find, which counts as
    // not installed.
    getPackageInfo(packageName, 0)
    true
} catch (exception: PackageManager.NameNotFoundException) {
    false
}

fun Any.toJson(): String = Gson().toJson(this)
