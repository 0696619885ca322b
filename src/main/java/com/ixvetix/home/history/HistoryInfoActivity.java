/*
 * Shows an info list for one asset, with one entry per pair of string resource ids passed in the
 * intent. createIntent writes the four extras that onCreate reads. The list is built only once a
 * settings update reports a non-empty asset name. That update arrives through the subscription
 * made in onStart, and each description is formatted with that name. When the disclaimer flag is
 * set, a header decoration is added above the list.
 */
package com.ixvetix.home.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvetix.core.RegistryService;
import com.ixvetix.core.SettingsServiceState;
import com.ixvetix.core.SettingsUIService;
import com.ixvetix.core.SettingsUIServiceData;
import com.ixvetix.core.SettingsUIServiceDataCallback;
import com.ixvetix.home.BaseFragmentActivity;
import com.ixvetix.home.R;
import com.ixvetix.home.history.adapter.HistoryInfoAdapter;
import com.ixvetix.home.model.HistoryInfoItem;
import com.ixvetix.home.util.HeaderItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class HistoryInfoActivity extends BaseFragmentActivity {
    public static final String ASSET_ID_EXTRA = "assetId";
    public static final String SHOW_DISCLAIMER_EXTRA = "showDisclaimer";
    public static final String ITEM_NAMES_RES_IDS_EXTRA = "itemNamesResIds";
    public static final String ITEM_DESCRIPTIONS_RES_IDS_EXTRA = "itemDescriptionsResIds";

    private String assetId;
    private boolean showDisclaimer;

    /**
     * These default to empty lists so an intent without these extras yields an empty info list.
     */
    private ArrayList<Integer> itemNamesResIds = new ArrayList<>();
    private ArrayList<Integer> itemDescriptionsResIds = new ArrayList<>();

    private RecyclerView recyclerView;
    private List<HistoryInfoItem> mHistoryInfoItems;
    private SettingsUIService mSettingsUiService;


    private SettingsUIServiceDataCallback mSettingsUiDataCallback = new SettingsUIServiceDataCallback() {
        @Override
        public void onSettingsUIServiceDataChanged(SettingsUIServiceData serviceData) {
            // The list is built at most once: after the first successful build, later name changes
            // are ignored.
            if (mHistoryInfoItems == null) {
                List<SettingsServiceState> settingsUiNewStates = serviceData.getStateChangelist();
                if (settingsUiNewStates.contains(SettingsServiceState.NameChanged)) {
                    String assetName = serviceData.getName();
                    // An empty or null name leaves the list unbuilt, so a later NameChanged update
                    // can still build it.
                    if (!TextUtils.isEmpty(assetName)) {
                        mHistoryInfoItems = prepareHistoryInfoItemList(itemNamesResIds, itemDescriptionsResIds, assetName);
                        createAdapter(mHistoryInfoItems);
                    }
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_info);

        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(ASSET_ID_EXTRA)) {
                this.assetId = extras.getString(ASSET_ID_EXTRA);
            }
            if (extras.containsKey(SHOW_DISCLAIMER_EXTRA)) {
                this.showDisclaimer = extras.getBoolean(SHOW_DISCLAIMER_EXTRA);
            }
            if (extras.containsKey(ITEM_NAMES_RES_IDS_EXTRA)) {
                // Extras replace the defaults only when their key is present.
                this.itemNamesResIds = extras.getIntegerArrayList(ITEM_NAMES_RES_IDS_EXTRA);
            }
            if (extras.containsKey(ITEM_DESCRIPTIONS_RES_IDS_EXTRA)) {
                this.itemDescriptionsResIds = extras.getIntegerArrayList(ITEM_DESCRIPTIONS_RES_IDS_EXTRA);
            }
        }

        bindViewsInLayout();
        init();
    }

    private void bindViewsInLayout() {
        recyclerView = findViewById(R.id.recyclerView);
    }

    void init() {
        // Returns before setting the header when asset data is missing; the settings lookup in
        // onStart still uses assetId.
        if (isAssetDataMissing()) {
            return;
        }
        setHeaderTitle(R.string.history);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mSettingsUiService = RegistryService.getInstance().getSettingsUIService(assetId);
        // Subscribing here and unsubscribing in onStop limits name updates to the started period.
        mSettingsUiService.registerUISubscriber(mSettingsUiDataCallback);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mSettingsUiService.unregisterSubscriber(mSettingsUiDataCallback);
    }

    private void createAdapter(List<HistoryInfoItem> historyInfoItems) {
        HistoryInfoAdapter adapter = new HistoryInfoAdapter(this, historyInfoItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        if (showDisclaimer) {
            // The header decoration is added only with the disclaimer flag; without it the list
            // starts directly with the items.
            recyclerView.addItemDecoration(new HeaderItemDecoration(this, R.layout.history_info_list_header));
        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * Pairs entries by index, so the description list needs at least as many entries as the name
     * list, or get(i) throws. For example, names [n1, n2] and descriptions [d1, d2] with name
     * "Rex" give two items, each description formatted with "Rex".
     */
    public List<HistoryInfoItem> prepareHistoryInfoItemList(ArrayList<Integer> itemNamesResIds, ArrayList<Integer> itemDescriptionsResIds, String assetName){
        List<HistoryInfoItem> historyInfoItems = new ArrayList<>();
        for (int i =0; i<itemNamesResIds.size(); i++ ){
            historyInfoItems.add(new HistoryInfoItem(getString(itemNamesResIds.get(i)), getString(itemDescriptionsResIds.get(i), assetName)));
        }

        return historyInfoItems;
    }

    public static Intent createIntent(Context context, String assetId, ArrayList<Integer> itemNamesResIds, ArrayList<Integer> itemDescriptionsResIds, boolean showDisclaimer) {
        Intent intent = new Intent(context, HistoryInfoActivity.class);
        intent.putExtra(ASSET_ID_EXTRA, assetId);
        intent.putExtra(SHOW_DISCLAIMER_EXTRA, showDisclaimer);
        // ArrayList<Integer> is stored as a Serializable extra, which getIntegerArrayList reads
        // back as the same list type.
        intent.putExtra(ITEM_NAMES_RES_IDS_EXTRA, itemNamesResIds);
        intent.putExtra(ITEM_DESCRIPTIONS_RES_IDS_EXTRA, itemDescriptionsResIds);
        return intent;
    }
}
