/*
 * Base view model that reads the SDK's Application from DataSourceModule on each access.
 */
package com.evtetra.sdk.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import com.evtetra.sdk.core.di.DataSourceModule

abstract class VkBaseViewModel : ViewModel() {
    protected val componentApp: Application get() = DataSourceModule.application
}
