/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x listener.OnItemChildClickListener (not served
 * here). Added with RecyclerView.addOnItemTouchListener; a tap (down and up within the touch slop)
 * on a child view that the row registered with BaseViewHolder.addOnClickListener calls
 * onSimpleItemChildClick(adapter, childView, position).
 */
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Turns raw touch events into taps and reports a tap that lands on a shown child view the row
 * registered; the library's version instead builds on SimpleClickListener and a GestureDetector.
 */
public abstract class OnItemChildClickListener implements RecyclerView.OnItemTouchListener {

    private float mDownX;
    private float mDownY;
    private boolean mTapCandidate;

    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        int slop = ViewConfiguration.get(rv.getContext()).getScaledTouchSlop();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = e.getX();
                mDownY = e.getY();
                mTapCandidate = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(e.getX() - mDownX) > slop || Math.abs(e.getY() - mDownY) > slop) {
                    mTapCandidate = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mTapCandidate) {
                    mTapCandidate = false;
                    dispatchTap(rv, e.getX(), e.getY());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mTapCandidate = false;
                break;
            default:
                break;
        }
        return false;
    }

    private void dispatchTap(RecyclerView rv, float x, float y) {
        View row = rv.findChildViewUnder(x, y);
        if (row == null || !(rv.getAdapter() instanceof BaseQuickAdapter)) {
            return;
        }
        RecyclerView.ViewHolder vh = rv.getChildViewHolder(row);
        if (!(vh instanceof BaseViewHolder)) {
            return;
        }
        BaseViewHolder holder = (BaseViewHolder) vh;
        int position = holder.getLayoutPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Rect rect = new Rect();
        for (Integer id : holder.getChildClickViewIds()) {
            View child = holder.itemView.findViewById(id);
            if (child == null || !child.isShown()) {
                continue;
            }
            rect.set(0, 0, child.getWidth(), child.getHeight());
            rv.offsetDescendantRectToMyCoords(child, rect);
            if (rect.contains((int) x, (int) y)) {
                onSimpleItemChildClick((BaseQuickAdapter) rv.getAdapter(), child, position);
                return;
            }
        }
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
