/*
 * Holds two nullable integer settings, mpuFrequency and mpuStartsAt.
 */
package com.evterel.model

data class AdvSetting(
    val mpuFrequency: Int?,
    val mpuStartsAt: Int?
)
