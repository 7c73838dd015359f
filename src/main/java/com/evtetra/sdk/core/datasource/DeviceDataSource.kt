/*
 * Collects device, locale, SIM, network and app details as strings. Every getter queries the
 * platform APIs on each call and caches nothing. Most getters fall back to a default when a source
 * is empty or fails: the locale country, an empty string, or "unknown". checkCallPermission
 * requires both the flash-call permissions and the presence of the verification library class.
 */
package com.evtetra.sdk.core.datasource

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import com.evtetra.sdk.utils.isFlashCallPermissionsGranted
import java.util.Locale
import java.util.TimeZone

internal class DeviceDataSource(
    private val context: Context,
    private val telephonyManager: TelephonyManager
) {

    fun getTimeZone(): String {
        return TimeZone.getDefault().id
    }

    @Suppress("SpellCheckingInspection")
    fun getCountryCode(): String {
        // simCountryIso is empty when no SIM is present, and the country code then comes from the
        // system locale.
        return telephonyManager.simCountryIso
            .takeIf {
                it.isNotEmpty()
            } ?: getDeviceLocale().country
    }

    /**
     * This reads the system resources, not the app context. The locale override applied in
     * attachBaseContext therefore does not affect the result.
     */
    private fun getDeviceLocale(): Locale {
        return (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // An empty LocaleList falls back to the JVM default locale.
            if (Resources.getSystem().configuration.locales.isEmpty) {
                Locale.getDefault()
            } else {
                Resources.getSystem().configuration.locales[0]
            }
        } else {
            @Suppress("DEPRECATION")
            Resources.getSystem().configuration.locale
        })
    }

    @Suppress("SpellCheckingInspection")
    fun getDeviceName(): String {
        return Build.DEVICE
    }

    fun getLanguageCode(): String {
        // Locale.toString yields the underscore form, for example "en_US", not a BCP-47 tag.
        return getDeviceLocale().toString()
    }

    fun getDeviceId(): String {
        // On Android 8 and later, ANDROID_ID is scoped to the app signing key and user.
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    fun getAppVersion(): String {
        val appVersion: String
        try {
            // A null versionName becomes an empty string.
            appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return ""
        }

        return appVersion
    }

    @Suppress("SpellCheckingInspection")
    fun getMNC(): String {
        return try {
            // networkOperator is MCC followed by MNC, so "310260" gives MNC "260". A string of
            // three characters or fewer, including an empty one, is returned unchanged.
            if (telephonyManager.networkOperator.length > 3) {
                telephonyManager.networkOperator.substring(3)
            } else {
                telephonyManager.networkOperator
            }
        } catch (exception: Exception) {
            "unknown"
        }
    }

    @Suppress("SpellCheckingInspection")
    fun getMCC(): String {
        return try {
            // For "310260" this returns "310". Any exception while reading yields "unknown".
            if (telephonyManager.networkOperator.length > 3) {
                telephonyManager.networkOperator.substring(0, 3)
            } else {
                telephonyManager.networkOperator
            }
        } catch (exception: Exception) {
            "unknown"
        }
    }

    fun checkCallPermission(): Boolean {
        // Flash-call verification needs the Sinch SDK on the classpath
        val hasSDK = try {
            Class.forName("com.sinch.verification.VerificationListener")
            true
        } catch (exception: ClassNotFoundException) {
            false
        }

        // Both conditions must hold. A granted permission without the class still returns false.
        return context.isFlashCallPermissionsGranted() && hasSDK
    }
}
