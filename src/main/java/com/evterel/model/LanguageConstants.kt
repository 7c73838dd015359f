/*
 * Keys for invite-friend texts; each constant's value equals its own name.
 */
package com.evterel.model

object LanguageConstants {
    const val inviteFriendTitle = "inviteFriendTitle"
    const val inviteFriendText = "inviteFriendText"
    const val inviteFriendMessage = "inviteFriendMessage"
}
