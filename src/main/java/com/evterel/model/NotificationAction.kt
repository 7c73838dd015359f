/*
 * Maps each notification action to the string code stored in type. Any lookup must compare against
 * type rather than the enum name, because several codes differ from their names, for example
 * EVTEREL_PAGE has the code "my_evterel".
 */
package com.evterel.model

enum class NotificationAction(val type: String) {
    NONE("none"),
    MAIN_PAGE("main"),
    CAMPAIGN("campaign"),
    SPIN("spin"),
    GIFT_BOX("giftbox"),
    CATALOG("catalog"),
    PUZZLE("puzzle"),
    EVTEREL_PAGE("my_evterel"),
    LEADERBOARD_PAGE("leaderboard"),
    REWARD("reward"),
    PHYSICAL_REWARD("physical_reward"),
    RECEIPT("receipt"),
    REGISTER_PAGE("register"),
    LICENCE("licence_agreement"),
    OPTIONAL_REWARD_CHOICE("optional_reward_choice"),
    EXTERNAL_LINK("external_link"),
    SURVEY("survey"),
    BASIC_SURVEY("basic_survey"),
    CONVERT_TO_PRIZE("convert_to_prize")
}
