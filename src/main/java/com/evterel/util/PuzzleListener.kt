/*
 * Single argument-free callback, onPuzzleCompleted, that carries no result data.
 */
package com.evterel.util

interface PuzzleListener {
    fun onPuzzleCompleted()
}
