/* Stand-in for the EasyRefreshLayout library: whether reaching the end of the list loads more. */
package com.ajguan.library;

public enum LoadModel {
    /**
     * The library also has ADVANCE_MODEL, which loads before the end.
     */
    COMMON_MODEL, NONE
}
