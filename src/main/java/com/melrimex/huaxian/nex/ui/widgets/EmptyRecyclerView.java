/*
 * Keeps a list and a separate empty view in step, so that at most one of them is visible, decided
 * by the adapter's item count. setAdapter moves one shared observer from the old adapter to the
 * new one. Each insert, removal or full-change notice, each new adapter and each new empty view
 * runs checkIfEmpty. Until setEmptyView is called, nothing is toggled and the list keeps its own
 * visibility.
 */
package com.melrimex.huaxian.nex.ui.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A RecyclerView that shows an empty view in its place while its adapter holds no data.
 */
public class EmptyRecyclerView extends RecyclerView {

    private View mEmptyView;

    /**
     * A single instance, so that setAdapter can unregister exactly the object it registered on the
     * previous adapter.
     */
    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public EmptyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            // Unregistering first stops the old adapter's later notices from toggling these views
            // after the swap.
            oldAdapter.unregisterAdapterDataObserver(mObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
        checkIfEmpty();
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        checkIfEmpty();
    }

    private void checkIfEmpty() {
        if (mEmptyView == null) {
            return;
        }
        Adapter adapter = getAdapter();
        // A null adapter counts as empty: after setAdapter(null) the empty view shows and the list
        // is GONE.
        boolean empty = adapter == null || adapter.getItemCount() == 0;
        mEmptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }
}
