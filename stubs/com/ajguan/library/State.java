/* Stand-in for the EasyRefreshLayout library: the pull-to-refresh states. */
package com.ajguan.library;

public enum State {
    RESET, PULL, REFRESHING, COMPLETE
}
