/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), which
 * is not served here. Written from the app's layouts and screens: a ViewGroup around one content
 * child (a list view), with an optional header (above) and footer (below) that slide in with the
 * content.
 *
 * - Refresh: a downward drag that starts while the content cannot scroll up. Released past the
 *   header height (finger distance x 0.5), the header stays out and OnRefreshListener.onRefresh
 *   runs; finishRefresh() puts the content back.
 * - Load more: an upward drag while the content cannot scroll down (same rule with the footer), or
 *   a RecyclerView content scrolling down into its end; OnLoadMoreListener.onLoadMore runs and
 *   finishLoadMore() puts the content back. Both need their listener set.
 * No animation: positions change at once.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Lays the content child out shifted by the spinner offset, with the header placed right above it
 * and the footer right below. Touch drags or a RecyclerView scrolling into its end move the state
 * from None through the pull and release states to refreshing or loading. The finish calls then
 * put the offset back to zero and go straight to None, unlike the library, which passes through
 * its refresh-finish and load-finish states first.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;

    private View mContent;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private RefreshState mState = RefreshState.None;
    /** Content offset: > 0 pulled down (header showing), < 0 pulled up (footer showing). */
    private int mSpinner;

    private final int mTouchSlop;
    private final int mDefaultTrigger;
    private float mDownX;
    private float mDownY;
    /** 1 while dragging down, -1 while dragging up, 0 otherwise. */
    private int mDragDirection;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1) && mLoadMoreListener != null
                    && mState == RefreshState.None && mDragDirection == 0) {
                beginLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDefaultTrigger = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                context.getResources().getDisplayMetrics());
    }

    // ---- children ----

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (mHeader != null && child == mHeader.getView() || mFooter != null && child == mFooter.getView()) {
            return;
        }
        if (mContent == null) {
            mContent = child;
            if (child instanceof RecyclerView) {
                ((RecyclerView) child).addOnScrollListener(mScrollListener);
            }
        }
    }

    /** Called once per layout, before any drag. */
    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        mHeader = header;
        addEdge(header.getView());
        return this;
    }

    /** Called once per layout, before any drag. */
    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        mFooter = footer;
        addEdge(footer.getView());
        return this;
    }

    private void addEdge(View view) {
        view.setVisibility(INVISIBLE);
        addView(view, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    public RefreshState getState() {
        return mState;
    }

    // ---- finishing ----

    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    public SmartRefreshLayout finishRefresh(boolean success) {
        if (mState == RefreshState.Refreshing) {
            if (mHeader != null) {
                mHeader.onFinish(this, success);
            }
            setState(RefreshState.None);
            moveSpinner(0);
        }
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading) {
            if (mFooter != null) {
                mFooter.onFinish(this, true);
            }
            setState(RefreshState.None);
            moveSpinner(0);
        }
        return this;
    }

    // ---- state ----

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        // The header is told only of the three refresh states and the footer only of the three
        // load states, so neither hears the change back to None. The library tells both of them
        // about every state change.
        if (mHeader != null && isRefreshState(state)) {
            mHeader.onStateChanged(this, old, state);
        }
        if (mFooter != null && isLoadState(state)) {
            mFooter.onStateChanged(this, old, state);
        }
    }

    private static boolean isRefreshState(RefreshState s) {
        return s == RefreshState.PullDownToRefresh || s == RefreshState.ReleaseToRefresh || s == RefreshState.Refreshing;
    }

    private static boolean isLoadState(RefreshState s) {
        return s == RefreshState.PullUpToLoad || s == RefreshState.ReleaseToLoad || s == RefreshState.Loading;
    }

    private int refreshTrigger() {
        int h = mHeader != null ? mHeader.getView().getMeasuredHeight() : 0;
        return h > 0 ? h : mDefaultTrigger;
    }

    private int loadTrigger() {
        int h = mFooter != null ? mFooter.getView().getMeasuredHeight() : 0;
        return h > 0 ? h : mDefaultTrigger;
    }

    private void beginRefresh() {
        setState(RefreshState.Refreshing);
        moveSpinner(refreshTrigger());
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void beginLoadMore() {
        setState(RefreshState.Loading);
        moveSpinner(-loadTrigger());
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        if (mHeader != null) {
            mHeader.getView().setVisibility(spinner > 0 ? VISIBLE : INVISIBLE);
        }
        if (mFooter != null) {
            mFooter.getView().setVisibility(spinner < 0 ? VISIBLE : INVISIBLE);
        }
        layoutChildren();
        invalidate();
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragDirection = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                return mDragDirection != 0 || startDragIfNeeded(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragDirection = 0;
                return mRefreshListener != null || mLoadMoreListener != null;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection != 0 || startDragIfNeeded(ev)) {
                    drag(ev.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragDirection != 0) {
                    drag(ev.getY());
                    release();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mDragDirection != 0) {
                    mDragDirection = 0;
                    setState(RefreshState.None);
                    moveSpinner(0);
                }
                return true;
            default:
                return true;
        }
    }

    private boolean startDragIfNeeded(MotionEvent ev) {
        if (mState != RefreshState.None) {
            return false;
        }
        float dy = ev.getY() - mDownY;
        float dx = ev.getX() - mDownX;
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) < Math.abs(dx)) {
            return false;
        }
        if (dy > 0 && mRefreshListener != null && !canContentScroll(-1)) {
            mDragDirection = 1;
            keepParentFromIntercepting();
            return true;
        }
        if (dy < 0 && mLoadMoreListener != null && !canContentScroll(1)) {
            mDragDirection = -1;
            keepParentFromIntercepting();
            return true;
        }
        return false;
    }

    private void keepParentFromIntercepting() {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private void drag(float y) {
        int offset = (int) ((y - mDownY) * DRAG_RATE);
        if (mDragDirection > 0) {
            int spinner = Math.max(0, offset);
            setState(spinner >= refreshTrigger() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            moveSpinner(spinner);
        } else {
            int spinner = Math.min(0, offset);
            setState(-spinner >= loadTrigger() ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            moveSpinner(spinner);
        }
    }

    private void release() {
        mDragDirection = 0;
        if (mState == RefreshState.ReleaseToRefresh) {
            beginRefresh();
        } else if (mState == RefreshState.ReleaseToLoad) {
            beginLoadMore();
        } else {
            setState(RefreshState.None);
            moveSpinner(0);
        }
    }

    /** Whether the content (or the descendant under the touch-down point) can scroll that way. */
    private boolean canContentScroll(int direction) {
        if (mContent == null) {
            return false;
        }
        return canScroll(mContent, direction, mDownX - mContent.getLeft(), mDownY - mContent.getTop());
    }

    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x - child.getLeft() - child.getTranslationX();
                float cy = y - child.getTop() - child.getTranslationY();
                if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                        && canScroll(child, direction, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---- measure and layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int contentWidth = 0;
        int contentHeight = 0;
        if (mContent != null && mContent.getVisibility() != GONE) {
            measureChildWithMargins(mContent, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            contentWidth = mContent.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            contentHeight = mContent.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        int width = resolveSize(Math.max(contentWidth + getPaddingLeft() + getPaddingRight(),
                getSuggestedMinimumWidth()), widthMeasureSpec);
        int height = resolveSize(Math.max(contentHeight + getPaddingTop() + getPaddingBottom(),
                getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        if (mHeader != null) {
            measureEdge(mHeader.getView(), innerWidth);
        }
        if (mFooter != null) {
            measureEdge(mFooter.getView(), innerWidth);
        }
    }

    /** Header and footer are wrap_content: full width, their own height. */
    private static void measureEdge(View view, int width) {
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    private void layoutChildren() {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (mContent != null && mContent.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin + mSpinner;
            mContent.layout(cl, ct, cl + mContent.getMeasuredWidth(), ct + mContent.getMeasuredHeight());
        }
        if (mHeader != null) {
            View header = mHeader.getView();
            header.layout(left, top + mSpinner - header.getMeasuredHeight(),
                    left + header.getMeasuredWidth(), top + mSpinner);
        }
        if (mFooter != null) {
            View footer = mFooter.getView();
            int bottom = getMeasuredHeight() - getPaddingBottom();
            footer.layout(left, bottom + mSpinner,
                    left + footer.getMeasuredWidth(), bottom + mSpinner + footer.getMeasuredHeight());
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
