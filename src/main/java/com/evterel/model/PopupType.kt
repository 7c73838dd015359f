/*
 * Enumerates popup variants, each carrying a distinct integer code from 0 to 12.
 */
package com.evterel.model

enum class PopupType(val type: Int) {
    NOTIFICATION(0),
    NOTIFICATION_ONLY_YES(1),
    YES_NO(2),
    ONLY_NO(3),
    ONLY_YES(4),
    LOGOUT(5),
    FORCE_UPDATE(6),
    STORE_STAR(7),
    FORCE_DOCS(8),
    NOTIFICATION_PERMISSON(9),
    NO_SERVICE(10),
    KEEP_UPDATED(11),
    YES_NO_NO_CONTROL(12)
}
