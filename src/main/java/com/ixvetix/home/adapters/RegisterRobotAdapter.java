/*
 * Shows a list of robots keyed by asset id, one SelectableRowComponent row per robot with its
 * name, an "ID: " line and an icon, and passes row taps to a listener. Rows are held as (assetId,
 * robot) pairs in insertion order, and the list position is the adapter position. add ignores an
 * asset id that is already present, and every add or clear redraws the whole list. The listener is
 * the Context itself when it implements OnRobotClickListener; otherwise taps are dropped.
 */
package com.ixvetix.home.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvetix.common.logging.Log;
import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.home.R;
import com.ixvetix.home.model.RegisterRobotListItem;

import java.util.ArrayList;
import java.util.List;

public class RegisterRobotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String LOG_TAG = RegisterRobotAdapter.class.getSimpleName();

    private final Context mContext;
    private final OnRobotClickListener mListener;

    /**
     * Backing list read by both binding and click handling; add keeps the asset ids in it unique.
     */
    private final List<Pair<String, RegisterRobotListItem>> mPairs = new ArrayList<>();

    private RegisterRobotAdapter(Context context, OnRobotClickListener listener) {
        mContext = context;
        mListener = listener;
    }

    public RegisterRobotAdapter(Context context) {
        // With a null listener, notifyItemClick ignores every tap, so a Context that doesn't
        // implement the interface gets a list that cannot be clicked.
        this(context, (context instanceof OnRobotClickListener) ? (OnRobotClickListener) context : null);
    }

    public interface OnRobotClickListener {
        void onItemClick(String assetId, RegisterRobotListItem robot);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Item item = new Item(new SelectableRowComponent(mContext, null, R.style.SelectableRowStyle_WithParagraph_Arrow));
        item.itemView.setOnClickListener(v -> {
            // The position is read at click time, not captured at bind time, so a recycled or
            // shifted row still maps to its current pair. NO_POSITION, for a row being removed or
            // not yet laid out, is ignored.
            int position = item.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            String assetId = mPairs.get(position).first;
            RegisterRobotListItem robot = mPairs.get(position).second;
            Log.w(LOG_TAG, "[onCreateViewHolder] click on robot %s assetId: %s by position %s", robot, assetId, position);
            notifyItemClick(assetId, robot);
        });
        return item;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RegisterRobotListItem robot = mPairs.get(position).second;
        ((Item) holder).setRobot(robot.getName(), robot.getId(), robot.getIcon());
    }

    /**
     * Compares asset ids with equals over every pair. A repeated id leaves the first robot in
     * place, so adding "a1" twice keeps one row holding the first robot.
     */
    public void add(@NonNull String assetId, @NonNull RegisterRobotListItem robot) {
        for (Pair<String, RegisterRobotListItem> pair : mPairs) {
            if (pair.first.equals(assetId)) {
                Log.d(LOG_TAG, "[add] item already in list!");
                return;
            }
        }

        Pair<String, RegisterRobotListItem> pair = new Pair<>(assetId, robot);
        mPairs.add(pair);
        // Used only for the log line. No asset id is repeated, so this is the last index: with two
        // earlier rows it logs 2.
        int index = mPairs.indexOf(pair);
        Log.d(LOG_TAG, "[add] insert new item by position %s", index);
        notifyDataSetChanged();
    }

    public void clear() {
        mPairs.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mPairs == null ? 0 : mPairs.size();
    }

    /**
     * Uses the same equals-based scan as add, so callers can test for an id before adding it.
     */
    public boolean isPresentAssetId(@NonNull String assetId) {
        for (Pair<String, RegisterRobotListItem> pair : mPairs) {
            if (pair.first.equals(assetId)) {
                return true;
            }
        }
        return false;
    }

    private class Item extends RecyclerView.ViewHolder {
        private SelectableRowComponent rowComponent;

        public Item(SelectableRowComponent rowComponent) {
            super(rowComponent);
            this.rowComponent = rowComponent;
        }

        public void setRobot(String name, String id, int iconResId) {
            // The icon is scaled to a square, both sides set to discovered_asset_icon_size in
            // pixels.
            final Resources resources = mContext.getResources();
            rowComponent.setHeadingText(name);
            rowComponent.setLongBodyText("ID: " + id);
            rowComponent.setStartImage(resources.getDrawable(iconResId));
            final int iconSize = resources.getDimensionPixelSize(R.dimen.discovered_asset_icon_size);
            rowComponent.setStartImageSize(iconSize, iconSize);
            Log.w(LOG_TAG, "[setRobot] name: %s, id %s, resId: %s", name, id, iconResId);
        }
    }

    private void notifyItemClick(String assetId, RegisterRobotListItem robot) {
        // A null listener makes the tap a no-op.
        if (mListener != null) {
            mListener.onItemClick(assetId, robot);
        }
    }

}
