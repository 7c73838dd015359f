/*
 * Holds one gift box's optional drawable image and nothing else.
 */
package com.evterel.model

import android.graphics.drawable.Drawable

data class GiftBox(
    val image: Drawable?
)
