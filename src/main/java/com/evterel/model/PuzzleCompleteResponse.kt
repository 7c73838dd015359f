/*
 * Wraps a single nullable id, so callers must handle it being null.
 */
package com.evterel.model

data class PuzzleCompleteResponse(
   var id:String?)
