/*
 * Lists eight campaign kinds, each mapped to a lowercase snake_case string held in type.
 */
package com.evterel.model

enum class CampaignType(val type: String) {
    REGULAR("regular"),
    ADVERTORIAL("advertorial"),
    PROMOTION("promotion"),
    BRAND_COOPERATION("brand_cooperation"),
    OFFERWALL("offerwall"),
    CLICK_WIN("click_win"),
    SURVEY("survey"),
    VIDEO("video")
}
