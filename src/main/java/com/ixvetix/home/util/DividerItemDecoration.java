/*
 * Supplies RecyclerView dividers: either the platform vertical divider, or a custom decorator that
 * paints a drawable under each visible child. The custom decorator skips the last adapter item. In
 * section mode it also skips any row whose own view type is 0 or whose following row has view type
 * 0.
 */
package com.ixvetix.home.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvetix.home.R;

public class DividerItemDecoration {

    public static RecyclerView.ItemDecoration getDefaultDivider(Context context) {
        return new androidx.recyclerview.widget.DividerItemDecoration(context,
                androidx.recyclerview.widget.DividerItemDecoration.VERTICAL);
    }

    public static RecyclerView.ItemDecoration getDivider(Context context) {
        return new DividerDecorator(context);
    }

    public static RecyclerView.ItemDecoration getDividerExcludeSection(Context context){
        return new DividerDecorator(context, true);
    }

    private static class DividerDecorator extends RecyclerView.ItemDecoration {

        private final Drawable mDivider;
        private final boolean mWithSection;

        public DividerDecorator(Context context) {
            this(context, false);
        }

        public DividerDecorator(Context context, boolean withSection) {
            // The drawable is loaded once per decorator, and its intrinsic height sets the
            // thickness of every divider.
            mDivider = context.getResources().getDrawable(R.drawable.divider_list);
            mWithSection = withSection;
        }

        private boolean isShow(RecyclerView parent, int position){
            // For example, with itemCount 5, positions 0 to 3 return true and position 4 returns
            // false.
            return position < parent.getAdapter().getItemCount() - 1;
        }

        private boolean isShowWithSection(RecyclerView parent, int position, int nextPosition){
            // -1 is RecyclerView.NO_POSITION, meaning the next child has no adapter position.
            // Example with types [0,1,1,0,1]: position 1 gives true, position 2 gives false
            // because type 0 follows, and position 0 gives false because its own type is 0.
            if (nextPosition == -1
                    || parent.getAdapter().getItemViewType(position + 1) == 0
                    || parent.getAdapter().getItemViewType(position) == 0
                    || parent.getAdapter().getItemCount() - 1 <= position) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            final int left = parent.getPaddingLeft();
            final int right = parent.getWidth() - parent.getPaddingRight();
            final int childCount = parent.getChildCount();

            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final int position = parent.getChildAdapterPosition(child);
                final int nextPosition = parent.getChildAdapterPosition(parent.getChildAt(i + 1));
                boolean show = mWithSection ? isShowWithSection(parent, position, nextPosition) : isShow(parent, position);

                if(show) {
                    final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    // Adding bottomMargin places the divider below the child's margin, not over
                    // it.
                    final int top = child.getBottom() + params.bottomMargin;
                    final int bottom = top + mDivider.getIntrinsicHeight();

                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(canvas);
                }
            }
        }
    }
}
