package com.evtetra.sdk

import android.view.View

/**
 * A null colour or title keeps the layout's own value.
 */
data class EvteTraTheme(
    val backgroundColor: Int? = null,
    val toolbarTitle: String? = null,
    val toolbarVisibility: Int = View.VISIBLE,
    val toolbarTextColor: Int? = null,
    val toolbarColor: Int? = null
)
