/*
 * Maps the live and test editions to their lowercase string identifiers.
 */
package com.evterel.model

enum class EditionAPI(val edition: String) {
    LIVE("live"),
    TEST("test");
}
