/*
 * Single argument-free callback, onLoaded, with no page details passed along.
 */
package com.evterel.util

interface WebViewListener {
    fun onLoaded()
}
