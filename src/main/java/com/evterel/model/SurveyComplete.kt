package com.evterel.model

/**
 * Body of the basic survey completion: the id of the finished survey.
 */
data class SurveyComplete(
    val id: String?
)
