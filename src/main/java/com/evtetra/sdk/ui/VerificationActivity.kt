/*
 * Hosts the SDK verification flow and hands its outcome back to the caller as an activity result.
 * onCreate first looks for a close request. It then runs the init call on an IO coroutine behind a
 * full-screen loader, and either passes the error back to the app or shows the start fragment
 * chosen from the init result. Both returnToApp and the close path finish with RESULT_OK, with the
 * validation status in the extras.
 */
package com.evtetra.sdk.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.evtetra.sdk.R
import com.evtetra.sdk.EvteTra
import com.evtetra.sdk.base.BaseVerificationActivity
import com.evtetra.sdk.core.model.response.check.CheckValidationResult
import com.evtetra.sdk.core.model.response.init.InitResult
import com.evtetra.sdk.core.network.Resource
import com.evtetra.sdk.core.repository.init.InitRepository
import com.evtetra.sdk.core.repository.log.LogRepository
import com.evtetra.sdk.core.util.Logger
import com.evtetra.sdk.utils.chooseStartScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class VerificationActivity : BaseVerificationActivity(){

    companion object {
        const val SESSION_ID = "SESSION_ID"
        const val VALIDATION_STATUS = "VALIDATION_STATUS"
        const val CLOSE_VERIFY_KIT = "CLOSE_VERIFY_KIT"
        /**
         * Request code used by start when launched from an Activity; the caller's onActivityResult
         * matches on it.
         */
        const val REQ_CODE = 2101
        const val VALIDATION_EXCEPTION = "VALIDATION_EXCEPTION"

        fun start(context: Context) {
            val intent = Intent(context, VerificationActivity::class.java)
            // An activity gets the result in its onActivityResult, to hand on to EvteTra.
            if (context is Activity) context.startActivityForResult(intent, REQ_CODE) else context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }

        /**
         * Launches with the caller's flags and never for a result; when the flags bring an open
         * instance to the front, its intent arrives through onNewIntent.
         */
        fun start(context: Context, flag: Int) {
            val intent = Intent(context, VerificationActivity::class.java)
            intent.addFlags(flag)
            context.startActivity(intent)
        }
    }

    override val getLayoutId: Int get() = R.layout.vk_activity_verification
    /**
     * The !! makes a layout without these ids fail on first access, which onCreate triggers.
     */
    private val toolbar by lazy { findViewById<TextView>(R.id.toolbar)!! }
    private val backBtn by lazy { findViewById<ImageView>(R.id.iv_back_btn)!! }
    private val logRepository by injectOrNull<LogRepository>()
    private val initRepository by injectOrNull<InitRepository>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // A close request is handled first, before super.onCreate, setting the result and calling
        // finish.
        finishEvteTraIfRequired(this.intent)
        super.onCreate(savedInstanceState)
        Logger.enabled = EvteTra.evteTraOptions.isLogEnabled
        initialize()
        customizeToolbar(toolbar)
        backBtn.setOnClickListener {
            onBackPressed()
        }
    }

    private fun finishEvteTraIfRequired(intent: Intent?) {
        intent?.extras?.getString(CLOSE_VERIFY_KIT)
            ?.run {

                // Only the exact value CLOSE_VERIFY_KIT closes the flow; another string or a
                // missing extra leaves the activity running.
                if (this == CLOSE_VERIFY_KIT) {

                    val resultIntent = Intent()
                    resultIntent.putExtra(VALIDATION_STATUS, false)
                    // Status false together with this flag lets the caller tell a closed flow from
                    // a real validation outcome.
                    resultIntent.putExtra(CLOSE_VERIFY_KIT, true)
                    setResult(Activity.RESULT_OK, resultIntent)
                    finish()
                    // Returns from finishEvteTraIfRequired, not only from the run block.
                    return
                }
            }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        finishEvteTraIfRequired(intent)
    }

    /**
     * Being in lifecycleScope, the job is cancelled when the activity is destroyed; onCreate
     * ignores the returned Job.
     */
    private fun initialize(): Job {
        return lifecycleScope.launch(Dispatchers.IO) {
            showFullScreenLoading()
            when (val response = initRepository.init()) {
                is Resource.Error -> {
                    hideFullScreenLoading()
                    // The exception goes back to the app before the error message is sent to the
                    // log repository.
                    this@VerificationActivity.returnToAppViaException(response.error)
                    logRepository.sendLog(response.error.message)
                }

                is Resource.Success -> {
                    redirect(response.data.result)
                }
            }
        }
    }

    private fun redirect(result: InitResult) {
        hideFullScreenLoading()
        val fragment = chooseStartScreen(result, this.packageManager)
        replaceFragment(fragment, false)
    }

    /**
     * Ends the flow with RESULT_OK; the caller reads the session id and status under SESSION_ID
     * and VALIDATION_STATUS.
     */
    internal fun returnToApp(response: CheckValidationResult) {
            Logger.debug("Status: ${response.validationStatus}  AND Session ID: ${response.sessionId}")
            val resultIntent = Intent()
            resultIntent.putExtra(SESSION_ID, response.sessionId)
            resultIntent.putExtra(VALIDATION_STATUS, response.validationStatus)
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
    }
}
