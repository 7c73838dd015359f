/*
 * Separates a click on a link string from a plain item click.
 */
package com.evterel.util

interface LinkClickListener {

    fun onLinkClick(link: String)
    fun onItemClick()

}
