package com.selnodex.view.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Pull-to-refresh and pull-up-to-load-more container around one scrolling child (a RecyclerView or
 * a scroll view). Pulling down at the top past the header height starts a refresh, pulling up at
 * the end starts a load-more; the owner ends them with finishRefreshing()/finishLoadmore().
 */
public class TwinklingRefreshLayout extends FrameLayout {
    /**
     * Bound to the main looper, so startRefresh works from any thread and runs after the current
     * main-thread work.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * The offset moves at half the finger's travel; e.g. a 200 px drag reveals 100 px.
     */
    private static final float DRAG_RATE = 0.5f;

    private final int headerHeight;
    private final int touchSlop;
    private final TextView header;
    private final TextView footer;
    private RefreshListenerAdapter listener;
    private boolean enableLoadmore = true;
    private boolean overScrollShow = true;
    private boolean showRefreshing = true;
    private boolean floatRefresh;
    private boolean refreshing;
    private boolean loading;
    /** 1 while the user pulls down, -1 while pulling up, 0 otherwise. */
    private int dragDir;
    private float downY;
    /** Positive: header revealed by that many pixels; negative: footer revealed. */
    private float offset;
    private ValueAnimator animator;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The indicator height and the trigger distance are both 60 dp, e.g. 120 px at density 2.
        headerHeight = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = addIndicator(Gravity.TOP);
        footer = addIndicator(Gravity.BOTTOM);
        // Places both indicators just outside the edges and hides them until something is pulled.
        setOffset(0);
    }

    private TextView addIndicator(int gravity) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor("#666666"));
        view.setBackgroundColor(Color.parseColor("#F2F2F2"));
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, gravity));
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Drawn above the content, so a floating header stays visible.
        header.bringToFront();
        footer.bringToFront();
    }

    /**
     * Null while only the two indicators are present; then no pull can start.
     */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    /**
     * Whether the header and footer show while the list is pulled past its edge.
     */
    public void setOverScrollRefreshShow(boolean show) {
        overScrollShow = show;
        // Reapplied at once so the indicators follow the new setting without waiting for a move.
        setOffset(offset);
    }

    /**
     * Whether the header (footer) stays in view while a refresh (load-more) runs.
     */
    public void showRefreshingWhenOverScroll(boolean show) {
        showRefreshing = show;
    }

    /**
     * A floating header slides over the content instead of pushing it down.
     */
    public void setFloatRefresh(boolean floatRefresh) {
        this.floatRefresh = floatRefresh;
        setOffset(offset);
    }

    /**
     * Starts a refresh as if the user had pulled down: the header shows and onRefresh is called
     * once the current work on the main thread is done.
     */
    public void startRefresh() {
        MAIN.post(() -> {
            // A running load-more is dropped from the state; its footer is animated away by the
            // refresh.
            loading = false;
            beginRefresh();
        });
    }

    public void finishRefreshing() {
        refreshing = false;
        // Also when the header's slide in has not moved it yet: the slide is ended either way.
        if (dragDir == 0 && !loading) {
            animateTo(0);
        }
    }

    public void finishLoadmore() {
        loading = false;
        // Moves back only while the footer shows, so a refresh header in view is left alone.
        if (dragDir == 0 && offset < 0) {
            animateTo(0);
        }
    }

    private void beginRefresh() {
        refreshing = true;
        // With showRefreshing off the header slides back while the refresh keeps running.
        animateTo(showRefreshing ? headerHeight : 0);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private void beginLoadMore() {
        loading = true;
        animateTo(showRefreshing ? -headerHeight : 0);
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    private void setOffset(float value) {
        // The header waits one header height above the top and the footer one below, so an offset
        // of headerHeight reveals the whole header.
        offset = value;
        View content = content();
        if (content != null) {
            // A floating header slides over content that does not move.
            content.setTranslationY(floatRefresh ? 0 : value);
        }
        header.setTranslationY(value - headerHeight);
        footer.setTranslationY(value + headerHeight);
        // While a refresh or load-more runs the indicators show even when overScrollShow is off.
        boolean shown = overScrollShow || refreshing || loading;
        header.setVisibility(value > 0 && shown ? VISIBLE : INVISIBLE);
        footer.setVisibility(value < 0 && shown ? VISIBLE : INVISIBLE);
        header.setText(refreshing ? "正在刷新..." : value >= headerHeight ? "释放立即刷新" : "下拉刷新");
        footer.setText(loading ? "正在加载..." : -value >= headerHeight ? "释放加载更多" : "上拉加载更多");
    }

    private void animateTo(float target) {
        if (animator != null) {
            // The new animation starts from wherever the cancelled one stopped.
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(200);
        animator.addUpdateListener(a -> setOffset((float) a.getAnimatedValue()));
        animator.start();
    }

    /**
     * Decides, once the finger has moved past the touch slop, whether this move is a pull.
     */
    private boolean startDrag(float dy) {
        View content = content();
        // No new pull starts while a refresh or load-more runs.
        if (content == null || refreshing || loading) {
            return false;
        }
        // A pull-down starts only at the top, a pull-up only at the end with load-more on;
        // otherwise dragDir stays 0 and the move goes to the child.
        if (dy > touchSlop && !content.canScrollVertically(-1)) {
            dragDir = 1;
        } else if (dy < -touchSlop && enableLoadmore && !content.canScrollVertically(1)) {
            dragDir = -1;
        }
        return dragDir != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDir = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a pull has started, the rest of the gesture is taken from the child.
                return dragDir != 0 || startDrag(ev.getY() - downY);
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDir = 0;
                // Claiming the down keeps the rest of the gesture here when no child took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dragDir == 0) {
                    // A gesture no child took decides its direction here instead of in
                    // onInterceptTouchEvent.
                    startDrag(dy);
                }
                // A pull stops at twice the header height; e.g. a 120 px header stops at 240 px.
                float max = headerHeight * 2;
                if (dragDir == 1) {
                    // Held at 0 so moving back past the start point cannot reveal the footer.
                    setOffset(Math.min(max, Math.max(0, dy * DRAG_RATE)));
                } else if (dragDir == -1) {
                    setOffset(Math.max(-max, Math.min(0, dy * DRAG_RATE)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int dir = dragDir;
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                // Reset before the callbacks so a finishRefreshing or finishLoadmore called from
                // within them still animates back.
                dragDir = 0;
                // Releasing past the header height starts the work; e.g. a 120 px header needs a
                // 240 px drag. A cancel only springs back.
                if (released && dir == 1 && offset >= headerHeight) {
                    beginRefresh();
                } else if (released && dir == -1 && -offset >= headerHeight) {
                    beginLoadMore();
                } else if (dir != 0) {
                    animateTo(0);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            // end() applies the final offset and stops further updates once the view is gone.
            animator.end();
        }
        super.onDetachedFromWindow();
    }
}
