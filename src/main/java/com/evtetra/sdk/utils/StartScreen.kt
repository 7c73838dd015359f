/*
 * Picks the first verification screen from the init result and the apps installed on this device.
 */
package com.evtetra.sdk.utils

import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import com.evtetra.sdk.core.model.response.init.InitResult
import com.evtetra.sdk.ui.fragment.PhoneNumberFragment
import com.evtetra.sdk.ui.fragment.ProviderFragment

/**
 * The provider screen offers the installed validation apps and the SMS and flash-call choices; with
 * neither an installed app nor flash call, the number is asked for an SMS code straight away.
 */
internal fun chooseStartScreen(result: InitResult, packageManager: PackageManager): Fragment {
    // A null package list counts as empty: with two listed apps, neither installed, and flash call
    // off, the phone number screen opens for an SMS code.
    val hasInstalledProvider = result.appPackageList.orEmpty().mapInstallStatus(packageManager).any { it.isInstalled }
    return if (hasInstalledProvider || result.flashCallEnabled) {
        ProviderFragment.newInstance(result.flashCallEnabled)
    } else {
        PhoneNumberFragment.newInstance(flashCall = false)
    }
}
