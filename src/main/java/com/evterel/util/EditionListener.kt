/*
 * Callback that hands the chosen EditionAPI to whoever requested the selection.
 */
package com.evterel.util

import com.evterel.model.EditionAPI

interface EditionListener {
    fun editionSelected(editionAPI: EditionAPI)
}
