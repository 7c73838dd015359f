/* Stand-in for the FragNav library: receives the errors the controller catches. */
package com.ncapdevi.fragnav

interface FragNavLogger {
    fun error(message: String, throwable: Throwable)
}
