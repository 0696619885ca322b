/*
 * Builds a label map that gives each RegionType its enum name, and hands it to RoomLabelsAdapter
 * together with the maps service's region type table. A tap finishes with the tapped item's type
 * name under "regionType". init needs regionTypeList to be bound already, and it does nothing when
 * isAssetDataMissing is true.
 */
package com.ixvetix.home;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvetix.core.LegacyMapsUIServiceData;
import com.ixvetix.core.RegionType;
import com.ixvetix.home.adapters.RoomLabelsAdapter;

import java.util.HashMap;

/**
 * Lists the region types of the maps service's region type table; tapping one finishes with the
 * type's name as the result.
 */
public class EnterRegionTypeActivity extends BaseFragmentActivity {

    String assetId;

    RecyclerView regionTypeList;

    void init() {
        if (isAssetDataMissing()) {
            return;
        }
        // The labels are the raw enum names, not localized strings.
        HashMap<RegionType, String> labels = new HashMap<>();
        for (RegionType type : RegionType.values()) {
            labels.put(type, type.name());
        }
        RoomLabelsAdapter adapter = new RoomLabelsAdapter(this,
                LegacyMapsUIServiceData.create().getRegionTypeTable(), labels, false);
        adapter.setOnLabelClickListener((item, label) -> {
            // The result takes the item's own region type; the label argument is ignored.
            setResult(RESULT_OK, new Intent().putExtra("regionType", item.getRegionType().name()));
            finish();
        });
        regionTypeList.setLayoutManager(new LinearLayoutManager(this));
        regionTypeList.setAdapter(adapter);
    }
}
