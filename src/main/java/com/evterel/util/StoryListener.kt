/*
 * Click callback passing both the StoryItem and its list position.
 */
package com.evterel.util

import com.evterel.model.StoryItem

interface StoryListener {
    fun onClick(storyItem: StoryItem, position: Int)
}
