/*
 * Maps each category kind to its lowercase string form, held in type.
 */
package com.evterel.model

enum class CategoryType(val type: String) {
    PRIZE_CATEGORY("prize_category"),
    BRAND("brand")
}
