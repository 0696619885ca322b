package com.ixvetix.home.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import com.ixvetix.core.AssetCapabilityUtils;
import com.ixvetix.core.PMIAssetInfo;
import com.ixvetix.home.R;

public class ImageFactory {

    private static int ROBOT_LARGE_ICON_DENOMINATOR = 4;// Badge size is the base icon width divided by this
    private static int ROBOT_ICON_MAX_SIZE = 50;// The badge icon will be this size max

    public static Drawable getOwnedRobotDrawable(Context context, Drawable robotListIcon) {
        Drawable lockDrawable = ContextCompat.getDrawable(context, R.drawable.ic_locked_icon);
        return getRobotIconWithBadge(context, robotListIcon, lockDrawable);
    }

    // Places the badge in the top right corner of the base icon
    public static Drawable getRobotIconWithBadge(Context context, Drawable baseIcon, Drawable badgeIcon) {
        Drawable[] layers = new Drawable[2];
        layers[0] = baseIcon;
        layers[1] = badgeIcon;

        LayerDrawable layerDrawable = new LayerDrawable(layers);

        // Badge side is a quarter of the base width, capped at 50. For example, 120 gives 30, and
        // 400 gives 100, which is capped to 50. A base with no intrinsic width (-1) gives 0.
        int size = Math.min(ROBOT_ICON_MAX_SIZE, baseIcon.getIntrinsicWidth() / ROBOT_LARGE_ICON_DENOMINATOR);
        // Layer 1 is the badge. Layer 0, the base icon, keeps its own bounds.
        layerDrawable.setLayerGravity(1, Gravity.TOP | Gravity.RIGHT);
        layerDrawable.setLayerSize(1, size, size);

        return layerDrawable;
    }

    private static boolean assetCanOnlyMop(PMIAssetInfo assetInfo) {
        return AssetCapabilityUtils.canPMIAssetMop(assetInfo) && !AssetCapabilityUtils.canPMIAssetVacuum(assetInfo);
    }
}
