/* Stand-in for the EasyRefreshLayout library: wraps one list view. Pulling the list down past the header's height
   refreshes, reaching its end loads more; both call the EasyEvent listeners and drive the header and load-more views. */
package com.ajguan.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class EasyRefreshLayout extends ViewGroup {
    public interface EasyEvent {
        void onLoadMore();

        void onRefreshing();
    }

    private final List<EasyEvent> events = new ArrayList<>();
    private final int touchSlop;
    /**
     * The library creates default header and load-more views of its own; here both stay null until
     * setRefreshHeadView or setLoadMoreView is called.
     */
    private View headerView;
    private View loadMoreView;
    private boolean enablePullToRefresh = true;
    private LoadModel loadMoreModel = LoadModel.COMMON_MODEL;
    private State state = State.RESET;
    private boolean loadingMore;
    private boolean loadFailed;
    private boolean dragging;
    private float offset;
    private float downY;
    private float lastY;
    private ValueAnimator animator;

    public EasyRefreshLayout(Context context) {
        this(context, null);
    }

    public EasyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addEasyEvent(EasyEvent event) {
        events.add(event);
    }

    public void setRefreshHeadView(View header) {
        if (headerView != null) removeView(headerView);
        headerView = header;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLoadMoreView(View view) {
        if (loadMoreView != null) removeView(loadMoreView);
        loadMoreView = view;
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        View failView = ((ILoadMoreView) view).getCanClickFailView();
        if (failView != null) failView.setOnClickListener(v -> {
            if (loadFailed) startLoadMore();
        });
    }

    public boolean isEnablePullToRefresh() {
        return enablePullToRefresh;
    }

    public void setEnablePullToRefresh(boolean enable) {
        enablePullToRefresh = enable;
    }

    public LoadModel getLoadMoreModel() {
        return loadMoreModel;
    }

    public void setLoadMoreModel(LoadModel model) {
        loadMoreModel = model;
    }

    public boolean isRefreshing() {
        return state == State.REFRESHING;
    }

    public void refreshComplete() {
        if (state == State.RESET) return;
        state = State.COMPLETE;
        if (headerView != null) ((IRefreshHeader) headerView).complete();
        animateTo(0, this::resetHeader);
    }

    public void loadMoreComplete() {
        if (loadMoreView != null) ((ILoadMoreView) loadMoreView).loadComplete();
        closeLoadView();
    }

    public void loadMoreFail() {
        loadingMore = false;
        loadFailed = true;
        if (loadMoreView != null) ((ILoadMoreView) loadMoreView).loadFail();
    }

    public void closeLoadView() {
        loadingMore = false;
        loadFailed = false;
        if (loadMoreView != null) loadMoreView.setVisibility(GONE);
        requestLayout();
    }

    private void startLoadMore() {
        if (loadMoreModel == LoadModel.NONE || loadingMore || state != State.RESET) return;
        loadingMore = true;
        loadFailed = false;
        if (loadMoreView != null) {
            ((ILoadMoreView) loadMoreView).reset();
            ((ILoadMoreView) loadMoreView).loading();
            loadMoreView.setVisibility(VISIBLE);
            requestLayout();
        }
        for (EasyEvent event : new ArrayList<>(events)) event.onLoadMore();
    }

    private void startRefreshing() {
        state = State.REFRESHING;
        if (headerView != null) ((IRefreshHeader) headerView).refreshing();
        animateTo(refreshPos(), null);
        for (EasyEvent event : new ArrayList<>(events)) event.onRefreshing();
    }

    private void resetHeader() {
        state = State.RESET;
        if (headerView != null) ((IRefreshHeader) headerView).reset();
    }

    private float refreshPos() {
        int height = headerView == null ? 0 : headerView.getMeasuredHeight();
        return height > 0 ? height : 64 * getResources().getDisplayMetrics().density;
    }

    private void moveTo(float position, boolean isTouch) {
        float last = offset;
        offset = position;
        requestLayout();
        if (headerView != null) {
            ((IRefreshHeader) headerView).onPositionChange(position, last, refreshPos(), isTouch, state);
        }
    }

    private void animateTo(float target, Runnable end) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target).setDuration(200);
        animator.addUpdateListener(a -> moveTo((float) a.getAnimatedValue(), false));
        if (end != null) animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                end.run();
            }
        });
        animator.start();
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != loadMoreView) return child;
        }
        return null;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView && child != headerView && child != loadMoreView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView list, int dx, int dy) {
                    if (dy > 0 && !list.canScrollVertically(1)) startLoadMore();
                }
            });
        }
    }

    /** Starts a pull on a downward drag when the list is at its top, or a load on an upward drag at its end. */
    private void checkDrag(MotionEvent ev) {
        View content = content();
        float dy = ev.getY() - downY;
        if (content == null) return;
        if (dy > touchSlop && enablePullToRefresh && state == State.RESET && !loadingMore
                && !content.canScrollVertically(-1)) {
            dragging = true;
            lastY = ev.getY();
            state = State.PULL;
            if (headerView != null) ((IRefreshHeader) headerView).pull();
        } else if (dy < -touchSlop && !content.canScrollVertically(1)) {
            startLoadMore();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) checkDrag(ev);
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) checkDrag(ev);
                if (dragging) {
                    moveTo(Math.max(0, offset + (ev.getY() - lastY) / 2), true);
                    lastY = ev.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (offset >= refreshPos()) startRefreshing();
                    else animateTo(0, this::resetHeader);
                }
                return true;
            default:
                return true;
        }
    }

    /** Fills an exact height; otherwise wraps the list (and the load-more view while it shows). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int loadHeight = 0;
        if (headerView != null) headerView.measure(widthSpec, free);
        if (loadMoreView != null && loadMoreView.getVisibility() != GONE) {
            loadMoreView.measure(widthSpec, free);
            loadHeight = loadMoreView.getMeasuredHeight();
        }
        View content = content();
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            if (content != null) content.measure(widthSpec,
                    MeasureSpec.makeMeasureSpec(Math.max(0, height - loadHeight), MeasureSpec.EXACTLY));
        } else {
            int contentHeight = 0;
            if (content != null) {
                content.measure(widthSpec,
                        getChildMeasureSpec(heightMeasureSpec, loadHeight, content.getLayoutParams().height));
                contentHeight = content.getMeasuredHeight();
            }
            height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST
                    ? Math.min(height, contentHeight + loadHeight) : contentHeight + loadHeight;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int top = (int) offset;
        View content = content();
        if (content != null) content.layout(0, top, width, top + content.getMeasuredHeight());
        if (headerView != null) headerView.layout(0, top - headerView.getMeasuredHeight(), width, top);
        if (loadMoreView != null && loadMoreView.getVisibility() != GONE) {
            loadMoreView.layout(0, height - loadMoreView.getMeasuredHeight(), width, height);
        }
    }
}
