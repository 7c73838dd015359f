/*
 * A try-again listener whose click callback does nothing at all.
 */
package com.evterel.qumparam

import com.evterel.util.TryAgainListener

class NoOpTryAgainListener5 : TryAgainListener {
    override fun onClicked() {}
}
