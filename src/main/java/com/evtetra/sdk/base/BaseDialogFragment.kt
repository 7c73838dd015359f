/*
 * Base for the SDK's dialogs: subclasses name their view model class and assign binding before
 * reading it.
 */
package com.evtetra.sdk.base

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.evtetra.sdk.viewmodel.VkBaseViewModel

abstract class BaseDialogFragment<VM : VkBaseViewModel, B : ViewBinding> : DialogFragment() {
    protected lateinit var binding: B
    /**
     * Resolved on first read and scoped to this fragment, so the view model outlives configuration
     * changes.
     */
    protected val viewModel: VM by lazy { ViewModelProvider(this).get(getViewModelClass()) }

    abstract fun getViewModelClass(): Class<VM>
}
