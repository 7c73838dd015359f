/* Stand-in for the EasyRefreshLayout library: the view shown below the list while more items load. */
package com.ajguan.library;

import android.view.View;

public interface ILoadMoreView {
    void reset();

    void loading();

    void loadComplete();

    void loadFail();

    void loadNothing();

    /** A click on this view after a failed load starts the load again. */
    View getCanClickFailView();
}
