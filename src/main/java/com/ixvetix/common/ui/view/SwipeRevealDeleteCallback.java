package com.ixvetix.common.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Swiping a row to the start reveals the actions that {@link #initRevealedArea} gives for it, side
 * by side at the row's end; tapping one runs it with the row's position. A tap elsewhere closes
 * the row again.
 */
public abstract class SwipeRevealDeleteCallback extends ItemTouchHelper.SimpleCallback {

    private final int actionWidth;
    private final RecyclerView recyclerView;
    private final Paint paint = new Paint();
    private final List<RevealableView> actions = new ArrayList<>();
    private final List<Rect> actionBounds = new ArrayList<>();
    private int revealedPosition = RecyclerView.NO_POSITION;

    @SuppressLint("ClickableViewAccessibility")
    public SwipeRevealDeleteCallback(Context context, RecyclerView recyclerView) {
        super(0, ItemTouchHelper.LEFT);
        this.recyclerView = recyclerView;
        actionWidth = (int) (context.getResources().getDisplayMetrics().density * 80);
        recyclerView.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP && revealedPosition != RecyclerView.NO_POSITION) {
                int position = revealedPosition;
                for (int i = 0; i < actionBounds.size(); i++) {
                    if (actionBounds.get(i).contains((int) event.getX(), (int) event.getY())) {
                        kotlin.jvm.functions.Function1<Integer, kotlin.Unit> onClick = actions.get(i).getOnClick();
                        if (onClick != null) {
                            onClick.invoke(position);
                        }
                    }
                }
                close();
            }
            return false;
        });
    }

    /**
     * Fills the list with the actions to reveal for the row.
     */
    public abstract void initRevealedArea(RecyclerView.ViewHolder viewHolder, ArrayList<RevealableView> revealableViewList);

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        revealedPosition = viewHolder.getBindingAdapterPosition();
    }

    @Override
    public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
        return 0.5f * actions.size() * actionWidth / Math.max(1, viewHolder.itemView.getWidth());
    }

    @Override
    public void onChildDraw(@NonNull Canvas canvas, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        ArrayList<RevealableView> rowActions = new ArrayList<>();
        initRevealedArea(viewHolder, rowActions);
        actions.clear();
        actions.addAll(rowActions);
        float translation = Math.max(dX, -actionWidth * actions.size());
        View item = viewHolder.itemView;
        actionBounds.clear();
        int right = item.getRight();
        for (RevealableView action : actions) {
            Rect bounds = new Rect(right - actionWidth, item.getTop(), right, item.getBottom());
            actionBounds.add(bounds);
            paint.setColor(action.getBackgroundColor());
            canvas.drawRect(bounds, paint);
            Drawable icon = action.getIcon();
            if (icon != null) {
                int size = Math.min(icon.getIntrinsicWidth(), actionWidth / 2);
                int left = bounds.centerX() - size / 2;
                int top = bounds.centerY() - size / 2;
                icon.setBounds(left, top, left + size, top + size);
                icon.draw(canvas);
            }
            right -= actionWidth;
        }
        super.onChildDraw(canvas, recyclerView, viewHolder, translation, dY, actionState, isCurrentlyActive);
    }

    private void close() {
        int position = revealedPosition;
        revealedPosition = RecyclerView.NO_POSITION;
        actionBounds.clear();
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter != null && position != RecyclerView.NO_POSITION) {
            adapter.notifyItemChanged(position);
        }
    }
}
