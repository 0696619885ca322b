/*
 * Shows a maintenance screen as a list of two kinds of entries: a header holding a step-by-step
 * guide button and a reset-status button, and part rows each with a name and an optional buy
 * button. getItemViewType uses each item's own type, so onCreateViewHolder and onBindViewHolder
 * must agree on the same two constants. Button taps in the holders go through small holder-level
 * interfaces back into the adapter, which forwards them to the outer OnItemClickListener when
 * there is one. The reset button's enabled and visible state is stored on the header model item
 * and applied on the next bind.
 */
package com.ixvetix.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvetix.common.logging.Log;
import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.core.platform.utils.PlatformUtils;
import com.ixvetix.home.R;
import com.ixvetix.home.model.IMaintenancePartItem;
import com.ixvetix.home.model.MaintenancePartItem;
import com.ixvetix.home.model.MaintenanceTwoButtonItem;

import java.util.ArrayList;
import java.util.List;

public class MaintenanceCategoryDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String LOG_TAG = "MaintenanceCategoryDetailAdapter";

    private final Context mContext;
    /**
     * Mixed list of header and part models, told apart by getItemType and cast to the concrete
     * class when bound.
     */
    private final List<IMaintenancePartItem> mItems = new ArrayList<>();
    private final OnItemClickListener mListener;

    /**
     * Outer callbacks. The first two come from the header buttons; onBuyClick carries the part
     * whose buy button was tapped.
     */
    public interface OnItemClickListener {
        void onStepByStepGuideClick();
        void onResetStatusClick();
        void onBuyClick(MaintenancePartItem maintenancePartItem);
    }

    private MaintenanceCategoryDetailAdapter(Context context, OnItemClickListener listener) {
        mContext = context;
        mListener = listener;
    }

    /**
     * The listener is the context when it implements OnItemClickListener, otherwise null, and then
     * all taps are dropped silently.
     */
    public MaintenanceCategoryDetailAdapter(Context context) {
        this(context, (context instanceof OnItemClickListener) ? (OnItemClickListener)context : null);
    }

    /**
     * Replaces, rather than appends to, the current items.
     */
    public void addAll(List<IMaintenancePartItem> items) {
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Stores the flag on the first header item and rebinds, since the holder reads it only in
     * onBindViewHolder. If no header is present, nothing changes.
     */
    public void setResetButtonEnable(boolean enable) {
        for (IMaintenancePartItem item : mItems) {
            // item type 1 is the two-button header
            if (item.getItemType() == IMaintenancePartItem.TWO_BUTTON_ITEM) {
                ((MaintenanceTwoButtonItem)item).setResetButtonEnable(enable);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Same pattern as setResetButtonEnable, but for visibility; only the first header item found
     * is updated.
     */
    public void setResetButtonVisibility(boolean visibility) {
        for (IMaintenancePartItem item : mItems) {
            if (item.getItemType() == IMaintenancePartItem.TWO_BUTTON_ITEM) {
                ((MaintenanceTwoButtonItem)item).setResetButtonVisibility(visibility);
                notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type has its own layout and holder class; the casts in onBindViewHolder rely
        // on this pairing.
        switch (viewType) {
            case IMaintenancePartItem.PART_ITEM: {
                View view = LayoutInflater.from(mContext).inflate(R.layout.purchasable_parts_list_item, parent, false);
                return new PartItem(view);
            }
            case IMaintenancePartItem.TWO_BUTTON_ITEM: {
                View view = LayoutInflater.from(mContext).inflate(R.layout.maintenance_header, parent, false);
                return new TwoButtonItem(mContext, view);
            }
            default: {
                // A type other than the two known ones fails fast here, while onBindViewHolder
                // only logs it.
                throw new IllegalStateException("Unexpected viewType: " + viewType);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        switch (viewType) {
            case IMaintenancePartItem.PART_ITEM: {
                MaintenancePartItem item = (MaintenancePartItem)mItems.get(position);
                PartItem partItem = (PartItem) holder;
                partItem.setPartName(item.getName());

                // A part gets a buy button only when its buy link passes isValidString. A tap then
                // reports the whole part item, not the link.
                boolean buyLinkEnable = PlatformUtils.isValidString(item.getBuyLink());
                if (buyLinkEnable) {
                    partItem.setListener(new PartItem.OnButtonClickListener() {
                        @Override
                        public void onBuyClick() {
                            notifyItemClicked(item);
                        }
                    });
                }
                // Runs on every bind, so a recycled row hides the button again for a part without
                // a link.
                partItem.setPartBuyVisibility(buyLinkEnable);
                break;
            }
            case IMaintenancePartItem.TWO_BUTTON_ITEM: {
                MaintenanceTwoButtonItem item = (MaintenanceTwoButtonItem)mItems.get(position);
                TwoButtonItem twoButtonItem = (TwoButtonItem) holder;
                twoButtonItem.setResetEnable(item.getResetButtonEnable());
                twoButtonItem.setResetVisibility(item.getResetButtonVisibility());
                // New listener objects are set on each bind; they call back into the adapter,
                // which checks for a null outer listener.
                twoButtonItem.setListener(new TwoButtonItem.OnButtonClickListener() {
                    @Override
                    public void onStepByStepGuideClick() {
                        notifyStepByStepGuideClicked();
                    }

                    @Override
                    public void onResetStatusClick() {
                        notifyResetStatusClicked();
                    }
                });
                break;
            }
            // Not reachable for the types onCreateViewHolder accepts.
            default: {
                Log.e(LOG_TAG, "Unknown viewType: " + viewType);
                break;
            }
        }
    }
    /**
     * The item's own type value is the RecyclerView view type, so adding an item kind needs a
     * matching case in both switch statements.
     */
    @Override
    public int getItemViewType(int position) {
        return mItems.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        // Returns zero when the list is null.
        return mItems != null ? mItems.size() : 0;
    }

    private void notifyStepByStepGuideClicked() {
        if (mListener != null ) {
            mListener.onStepByStepGuideClick();
        }
    }

    private void notifyResetStatusClicked() {
        if (mListener != null) {
            mListener.onResetStatusClick();
        }
    }

    private void notifyItemClicked(MaintenancePartItem selectedItem) {
        if (mListener != null) {
            mListener.onBuyClick(selectedItem);
        }
    }

    /**
     * Holder for a part row. It knows nothing of the model and only exposes setters and a buy
     * callback.
     */
    private static class PartItem extends RecyclerView.ViewHolder {

        private final CustomTextView mPartNameView;
        private final CustomTextView mPartBuyView;

        interface OnButtonClickListener {
            void onBuyClick();
        }

        PartItem(View itemView) {
            super(itemView);

            mPartNameView = (CustomTextView) itemView.findViewById(R.id.partName);
            mPartBuyView = (CustomTextView) itemView.findViewById(R.id.partBuy);

            // The button label is set once when the holder is created, because it is the same text
            // for every part.
            String buyText = itemView.getContext().getString(R.string.buy);
            mPartBuyView.setText(buyText);
        }

        void setPartName(String text) {
            mPartNameView.setText(text);
        }

        /**
         * GONE rather than INVISIBLE, so a hidden buy button takes no space in the row.
         */
        void setPartBuyVisibility(Boolean visibility) {
            mPartBuyView.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }

        /**
         * Replaces any click listener set on an earlier bind of this holder.
         */
        void setListener(OnButtonClickListener listener) {
            mPartBuyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onBuyClick();
                }
            });
        }
    }

    /**
     * Holder for the header row. It keeps a context so it can resolve text colors when the enabled
     * state changes.
     */
    private static class TwoButtonItem extends RecyclerView.ViewHolder {

        private final Context mContext;
        private final ButtonComponent mStepByStepGuideView;
        private final ButtonComponent mResetStatusView;

        interface OnButtonClickListener {
            void onStepByStepGuideClick();
            void onResetStatusClick();
        }

        TwoButtonItem(Context context, View itemView) {
            super(itemView);

            mContext = context;
            mStepByStepGuideView = (ButtonComponent) itemView.findViewById(R.id.stepByStepGuideButton);
            mResetStatusView = (ButtonComponent) itemView.findViewById(R.id.resetStatusButton);
        }

        /**
         * Disabling also changes the text color, because the button's look is not left to its
         * enabled state alone.
         */
        void setResetEnable(boolean enable) {
            mResetStatusView.setEnabled(enable);
            // Enabled uses primary; disabled uses background_tertiary.
            @ColorRes int textColor = enable ? R.color.primary : R.color.background_tertiary;
            mResetStatusView.setTextColor((ContextCompat.getColor(mContext, textColor)));
        }

        void setResetVisibility(boolean visibility) {
            mResetStatusView.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }

        /**
         * Both buttons get new click listeners each time; the one listener object routes either
         * tap.
         */
        void setListener(OnButtonClickListener listener) {
            mStepByStepGuideView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onStepByStepGuideClick();
                }
            });

            mResetStatusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onResetStatusClick();
                }
            });
        }
    }
}
