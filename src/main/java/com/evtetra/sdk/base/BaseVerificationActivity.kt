/*
 * Provides the abstract base activity for the verification screens. Android calls
 * attachBaseContext before onCreate, so DataSourceModule is initialised and the context is wrapped
 * with the configured locale before any layout is built. onCreate then hides the action bar,
 * inflates the subclass layout and applies the optional theme background. The fragment helpers run
 * tagged transactions that log an IllegalStateException instead of crashing. A loading overlay is
 * toggled on the UI thread, and returnToAppViaException ends the flow with a failure result.
 */
package com.evtetra.sdk.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import com.evtetra.sdk.R
import com.evtetra.sdk.EvteTra
import com.evtetra.sdk.EvteTraTheme
import com.evtetra.sdk.core.di.DataSourceModule
import com.evtetra.sdk.core.util.Logger
import com.evtetra.sdk.ui.dialog.FullScreenLoading
import com.evtetra.sdk.utils.addDefaultAnimations
import com.evtetra.sdk.utils.LocaleUtil

abstract class BaseVerificationActivity : AppCompatActivity() {

    init {
        // This runs when each subclass instance is constructed, before attachBaseContext. It turns
        // on vector drawables from resources for the whole process.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    /**
     * Subclasses supply the layout resource ID, which onCreate reads after the window has been set
     * up.
     */
    abstract val getLayoutId: Int

    /**
     * The overlay is built lazily, on the first show or hide. A call to hideFullScreenLoading from
     * onDestroy will therefore create it even if it was never shown.
     */
    private val fullScreenLoading by lazy { FullScreenLoading(this) }

    fun showFullScreenLoading() {
        // The overlay is not shown on an activity that is already finishing.
        if (!isFinishing) {
            runOnUiThread(showLoadingRunnable)
        }
    }

    fun hideFullScreenLoading() {
        runOnUiThread(hideLoadingRunnable)
    }

    /**
     * runOnUiThread runs these at once when called on the UI thread and posts them otherwise.
     */
    val showLoadingRunnable = Runnable { fullScreenLoading.showLoading() }
    val hideLoadingRunnable = Runnable { fullScreenLoading.hideLoading() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requestFeature must come before setContentView, or the platform throws.
        window.requestFeature(Window.FEATURE_ACTION_BAR)
        supportActionBar?.hide()

        setContentView(getLayoutId)
        // Without a configured theme, the window keeps its default background.
        EvteTra.evteTraOptions.evteTraTheme?.let {
            updateTheme(it)
        }
    }

    override fun onDestroy() {
        // The overlay is hidden before super.onDestroy, while the window is still attached.
        hideFullScreenLoading()
        super.onDestroy()
    }

    fun replaceFragment(
        fragment: Fragment,
        addToBackStack: Boolean = true,
        containerId: Int = R.id.verification_container
    ) {
        // The transaction uses commit rather than commitAllowingStateLoss. After state has been
        // saved, commit throws IllegalStateException, which is only logged, so the fragment change
        // is dropped.
        supportFragmentManager.beginTransaction()
            .apply {
                // The animations are set before replace so that they apply to this operation.
                addDefaultAnimations()
                try {
                    replace(
                        containerId,
                        fragment,
                        fragment::class.simpleName
                    )
                    if (addToBackStack) {
                        addToBackStack(fragment::class.simpleName)
                    }
                    commit()
                } catch (exception: IllegalStateException) {
                    Logger.error(exception.message)
                }
            }
    }

    /**
     * Unlike replaceFragment, this keeps the fragments already in the container and needs an
     * explicit container ID.
     */
    fun addFragment(containerId: Int, fragment: Fragment, addToBackStack: Boolean = true) {
        supportFragmentManager.beginTransaction()
            .apply {
                addDefaultAnimations()
                try {
                    add(
                        containerId,
                        fragment,
                        fragment::class.simpleName
                    )
                    if (addToBackStack) {
                        addToBackStack(fragment::class.simpleName)
                    }
                    commit()
                } catch (exception: IllegalStateException) {
                    Logger.error(exception.message)
                }
            }
    }

    /**
     * Only the background colour is applied here; customizeToolbar handles the toolbar attributes.
     */
    private fun updateTheme(theme: EvteTraTheme) {
        theme.backgroundColor?.let {
            window.decorView.setBackgroundColor(it)
        }
    }

    /**
     * Each attribute is applied on its own, so a null attribute leaves that property as the layout
     * defined it. Visibility is applied whenever a theme exists.
     */
    protected fun customizeToolbar(toolbar: TextView) {
        EvteTra.evteTraOptions.evteTraTheme?.let {
            it.toolbarTitle?.let { title ->
                toolbar.text = title
            }
        }
        EvteTra.evteTraOptions.evteTraTheme?.let {
            toolbar.visibility = it.toolbarVisibility
        }

        EvteTra.evteTraOptions.evteTraTheme?.let {
            it.toolbarTextColor?.let { color ->
                toolbar.setTextColor(color)
            }
        }

        EvteTra.evteTraOptions.evteTraTheme?.let {
            it.toolbarColor?.let { color ->
                toolbar.setBackgroundColor(color)
            }
        }
    }

    override fun attachBaseContext(base: Context) {
        // Initialisation must come before the locale step, because the fallback branch uses
        // sharedPrefDataSource.
        DataSourceModule.init(base)
        // context is null when no locale is configured or when updateLocale returns null.
        val context = EvteTra.evteTraOptions.locale?.let { LocaleUtil.updateLocale(it, base) }
        // Without a usable configured locale, the saved language is dropped
        if (context == null) DataSourceModule.sharedPrefDataSource.removeSavedLanguage()
        super.attachBaseContext(context ?: base)
    }

    /**
     * The result is RESULT_OK even on failure, so callers must read VALIDATION_STATUS and
     * VALIDATION_EXCEPTION. SESSION_ID is sent empty.
     */
    fun returnToAppViaException(exception: EvteTraError) {
        Logger.debug("exception:" + exception.message)
        val intent = Intent().apply {
            putExtra("SESSION_ID", "")
            putExtra("VALIDATION_STATUS", false)
            // The cast throws ClassCastException if the EvteTraError instance is not Parcelable.
            putExtra("VALIDATION_EXCEPTION", exception as Parcelable)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
