/*
 * Holds the spin wheel colours as twelve one-element lists of "#RRGGBB" hex strings. They are
 * built in init in a fixed order, so a caller's index into colors picks the same colour every
 * time.
 */
package com.evterel.spin

class SpinColorPalette {
    /**
     * Each inner list has exactly one entry. Indexes 0 through 11 are valid, and any other index
     * throws IndexOutOfBoundsException.
     */
    var colors: ArrayList<ArrayList<String>>
    init {
        // colors must be assigned before the apply blocks run, because each block adds its list to
        // it.
        colors = ArrayList()
        ArrayList<String>().apply {
            add("#76F229")
            colors.add(this)
        }
        ArrayList<String>().apply {
            add("#4029F2")
            colors.add(this)
        }
        ArrayList<String>().apply {
            add("#F24A29")
            colors.add(this)
        }
        ArrayList<String>().apply {
            add("#F2CB29")
            colors.add(this)
        }
        ArrayList<String>().apply {
            add("#7E29F2")
            colors.add(this)
        }
        ArrayList<String>().apply {
            add("#F28D29")
            colors.add(this)
        }
        ArrayList<String>().apply {
            add("#CBF229")
            colors.add(this)
        }
        ArrayList<String>().apply {
            add("#29F2CB")
            colors.add(this)
        }
        ArrayList<String>().apply {
            add("#29D3F2")
            colors.add(this)
        }
        ArrayList<String>().apply {
            add("#297EF2")
            colors.add(this)
        }
        ArrayList<String>().apply {
            add("#E329F2")
            colors.add(this)
        }
        ArrayList<String>().apply {
            add("#F22976")
            colors.add(this)
        }
    }
}
