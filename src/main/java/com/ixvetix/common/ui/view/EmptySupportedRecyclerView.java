/*
 * Recycler view that swaps itself for its registered empty views while its adapter is missing or
 * has no items. An observer on the current adapter re-checks after full changes, insertions and
 * removals. setAdapter moves that observer from the old adapter to the new one.
 */
package com.ixvetix.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A recycler view that shows its empty views, in its place, while its adapter has no items.
 */
public class EmptySupportedRecyclerView extends RecyclerView {

    private final List<View> emptyViews = new ArrayList<>();

    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyViews();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyViews();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyViews();
        }
    };

    public EmptySupportedRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public EmptySupportedRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void addEmptyView(View view) {
        emptyViews.add(view);
        // Applies the current state at once; a view added twice is stored twice.
        updateEmptyViews();
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter previous = getAdapter();
        if (previous != null) {
            // Keeps the replaced adapter from toggling visibility afterwards.
            previous.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        // Re-checks even for a null adapter, which counts as empty.
        updateEmptyViews();
    }

    private void updateEmptyViews() {
        boolean empty = getAdapter() == null || getAdapter().getItemCount() == 0;
        for (View view : emptyViews) {
            view.setVisibility(empty ? VISIBLE : GONE);
        }
        // Hides itself only when there is at least one empty view to show instead; with none
        // registered, it stays visible even while empty.
        setVisibility(empty && !emptyViews.isEmpty() ? GONE : VISIBLE);
    }
}
