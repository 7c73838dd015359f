/*
 * Header callbacks: category choice, see-all toggle, and search filter activation or clearing.
 */
package com.evterel.util

import com.evterel.model.CategoryItem

interface HeaderItemClickListener {
    fun onCategoryClick(list: List<CategoryItem>)
    fun onSeeAllClick(isMaximize: Boolean)
    fun onSearchFilterActive(query: String)
    fun onSearchFilterDeactive()
}
