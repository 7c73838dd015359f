/*
 * Plain data holder for a punch entry's id, name, piece count, colours and icon.
 */
package com.evterel.model

data class Punch(
    val id: String,
    val name: String,
    val pieceCount: Int,
    val mainColor: String,
    val pieceColor: String,
    val icon: String
)
