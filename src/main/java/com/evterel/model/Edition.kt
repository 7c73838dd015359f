/*
 * Wraps a single nullable edition string as a one-field data holder.
 */
package com.evterel.model

data class Edition(
    val edition : String?

)
