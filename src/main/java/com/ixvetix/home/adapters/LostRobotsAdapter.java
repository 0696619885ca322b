/*
 * Lists robots, given as PMIAssetInfo records, as rows with a name, a short type description and
 * an owned-style image. addAll replaces the whole list. Each bind derives the description from the
 * SKU type and the image from the SKU, then sizes the image from a dimension resource.
 */
package com.ixvetix.home.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvetix.common.logging.LogUtils;
import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.core.AssetImageLocation;
import com.ixvetix.core.PMIAssetInfo;
import com.ixvetix.core.SkuType;
import com.ixvetix.core.SkuUtils;
import com.ixvetix.home.R;
import com.ixvetix.home.util.ImageFactory;
import com.ixvetix.home.util.RobotImageFactory;

import java.util.ArrayList;
import java.util.Iterator;

public class LostRobotsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String LOG_TAG = LogUtils.generateLogTagName("LostRobotsAdapter");
    private final Context mContext;
    /**
     * Adapter-owned copy of the assets; addAll copies entries into it, so later changes to the
     * caller's list are not seen.
     */
    private ArrayList<PMIAssetInfo> mLostRobots = new ArrayList<>();

    public LostRobotsAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(new SelectableRowComponent(mContext, null, R.style.SelectableRowStyle_WithParagraph));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PMIAssetInfo data = mLostRobots.get(position);
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        viewHolder.rowComponent.setHeadingText(data.getName());

        // getRobotDescription returns a string resource id, which is resolved here against the
        // context.
        String description = mContext.getString(getRobotDescription(data.getSku()));
        viewHolder.rowComponent.setLongBodyText(description);

        // The AlreadyOwned location picks the image variant that RobotImageFactory holds for
        // robots already owned.
        int imageId = RobotImageFactory.getAssetImageForSku(AssetImageLocation.AlreadyOwned, data.getSku());
        Drawable robotImage = mContext.getResources().getDrawable(imageId);
        // Gives the source drawable fixed bounds of 100 by 100 pixels before ImageFactory wraps
        // it.
        robotImage.setBounds(0, 0, 100, 100);
        Drawable ownedRobotImage = ImageFactory.getOwnedRobotDrawable(mContext, robotImage);

        viewHolder.rowComponent.setStartImage(ownedRobotImage);
        // The displayed size comes from the discovered_asset_icon_size dimension, applied as both
        // width and height.
        int startImageSize = mContext.getResources().getDimensionPixelSize(R.dimen.discovered_asset_icon_size);
        viewHolder.rowComponent.setStartImageSize(startImageSize, startImageSize);
    }

    /**
     * Maps a SKU type to a description string. SanMarino gets mopping, Wichita mowing, both
     * Airbender types air purifier, and any other type, including one SkuUtils cannot recognise,
     * falls back to the vacuuming string.
     */
    private int getRobotDescription(String sku) {
        SkuType skuType = SkuUtils.getSkuType(sku);
        int description = R.string.vaccuming_robot;

        if (skuType == SkuType.SanMarino) {
            description = R.string.mopping_robot;
        } else if (skuType == SkuType.Wichita) {
            description = R.string.mowing_robot;
        } else if (skuType == SkuType.AirbenderLite || skuType == SkuType.AirbenderPro) {
            description = R.string.air_purifier;
        }

        return description;
    }

    @Override
    public int getItemCount() {
        return mLostRobots.size();
    }

    public void addAll(ArrayList<PMIAssetInfo> assets) {
        // Empties the list first, so the method replaces the contents rather than appending to
        // them.
        clear();

        Iterator<PMIAssetInfo> iterator = assets.iterator();
        while (iterator.hasNext()) {
            PMIAssetInfo data = iterator.next();
            mLostRobots.add(data);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mLostRobots.clear();
        notifyDataSetChanged();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        SelectableRowComponent rowComponent;

        ItemViewHolder(SelectableRowComponent itemView) {
            super(itemView);
            rowComponent = itemView;
        }
    }
}
