/*
 * Swipe-to-reveal-delete callback for notification lists that inherits all behavior from
 * SwipeRevealDeleteCallback. getSwipeDirs only delegates, so swipe directions are exactly those of
 * the parent class until a subclass overrides it.
 */
package com.ixvetix.home.adapters;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvetix.common.logging.LogUtils;
import com.ixvetix.common.ui.view.SwipeRevealDeleteCallback;

public abstract class NotificationSwipeRevealDeleteCallback extends SwipeRevealDeleteCallback {
    private final String LOG_TAG = LogUtils.generateLogTagName("NotificationSwipeRevealDeleteCallback");

    public NotificationSwipeRevealDeleteCallback(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    @Override
    public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return super.getSwipeDirs(recyclerView, viewHolder);
    }
}
