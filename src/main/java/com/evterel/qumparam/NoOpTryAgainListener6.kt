/*
 * Try-again listener with an empty click callback, so clicks are ignored.
 */
package com.evterel.qumparam

import com.evterel.util.TryAgainListener

class NoOpTryAgainListener6 : TryAgainListener {
    override fun onClicked() {}
}
