/*
 * With two values, a when listing both is exhaustive without else.
 */
package com.evterel.model

/**
 * Change of the local user's tester flag, emitted by GlobalVM.updateLocalAppUser.
 */
enum class UserTesterStatusChange {
    TESTER,
    NOT_TESTER
}
