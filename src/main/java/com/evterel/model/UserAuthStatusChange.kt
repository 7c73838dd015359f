/*
 * Only two values, so a when over it needs no else branch.
 */
package com.evterel.model

/**
 * Change of the local user's sign-in state, emitted by GlobalVM.updateLocalAppUser.
 */
enum class UserAuthStatusChange {
    AUTHORIZED,
    NOT_AUTHORIZED
}
