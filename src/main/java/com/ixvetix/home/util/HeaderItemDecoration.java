package com.ixvetix.home.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a view above adapter item 0 that scrolls with it, rather than adding a real adapter row.
 */
public class HeaderItemDecoration extends RecyclerView.ItemDecoration {

    private final View customView;

    public HeaderItemDecoration(View fakeFirstItemView) {
        customView = fakeFirstItemView;
    }

    public HeaderItemDecoration(Context context, int layoutId) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null root, the layout params from the XML root element are ignored.
        customView = inflater.inflate(layoutId, null);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // The measured height comes from getItemOffsets; until item 0 has been laid out it is 0.
        super.onDrawOver(canvas, parent, state);

        // Set the view to the top corner of the Recycler View.
        customView.layout(parent.getLeft(), 0, parent.getRight(), customView.getMeasuredHeight());

        // Draw the view to the canvas.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Only drawn while item 0 is attached; once it scrolls away, the header disappears
            // with it.
            if (parent.getChildAdapterPosition(child) == 0) {
                // save and restore keep the translation from affecting later drawing on this
                // canvas.
                canvas.save();
                final int height = customView.getMeasuredHeight();
                // Placed directly above item 0, inside the gap that getItemOffsets reserved.
                canvas.translate(0, child.getTop() - height);
                customView.draw(canvas);
                canvas.restore();
                break;
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // If the view is the first view in the recycler view then measure the custom view and
        // set it at the top corner of the recycler view.
        if (parent.getChildAdapterPosition(view) == 0) {
            //measure the custom view.
            final int parentWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth(), View.MeasureSpec.AT_MOST);
            // Width is capped by the parent, while height is unconstrained so the view takes its
            // natural height.
            final int parentHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(parent.getMeasuredHeight(), View.MeasureSpec.UNSPECIFIED);
            customView.measure(parentWidthMeasureSpec, parentHeightMeasureSpec);
            // Reserve the custom view's height above the first item
            outRect.set(0, customView.getMeasuredHeight(), 0, 0);
        } else {
            outRect.setEmpty(); // 0, 0, 0, 0
        }
    }

}
