/*
 * Shows the evacuation docks known for one asset in a RecyclerView. Dock history from
 * HistoryUIService fills the list. For each dock a GetProductInfo command goes to
 * MaintenanceUIService, and its ProductInfo reply updates that dock's product id and serial number
 * in the adapter. A help URL fetched for the asset's SKU is passed to the adapter as well. The
 * subscriptions follow onStart and onStop, so they rely on viewDidLoad having fetched both
 * services.
 */
package com.ixvetix.home;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvetix.common.logging.Log;
import com.ixvetix.core.AnalyticsSubsystem;
import com.ixvetix.core.DockEvacuationLifetimeData;
import com.ixvetix.core.HistoryUIService;
import com.ixvetix.core.HistoryUIServiceData;
import com.ixvetix.core.HistoryUIServiceDataCallback;
import com.ixvetix.core.HistoryUIServiceState;
import com.ixvetix.core.MaintenanceServiceState;
import com.ixvetix.core.MaintenanceUIService;
import com.ixvetix.core.MaintenanceUIServiceCommand;
import com.ixvetix.core.MaintenanceUIServiceData;
import com.ixvetix.core.MaintenanceUIServiceDataCallback;
import com.ixvetix.core.RegistryService;
import com.ixvetix.home.adapters.AboutDockRecyclerAdapter;
import com.ixvetix.home.model.DockDetails;
import com.ixvetix.home.util.GetHelpContentTask;
import com.ixvetix.home.util.IRUtils;

import java.util.Date;

public class AboutDockListActivity extends BaseToolbarFragmentActivity implements GetHelpContentTask.OnResultListener {
	
	private final String LOG_TAG = "AboutDockListActivity";	
	/**
	 * Being long makes the seconds-to-milliseconds product run in long arithmetic.
	 */
	private final long MILLISECONDS_IN_SECOND = 1000;
	
	private AboutDockRecyclerAdapter mAdapter;
	
	//UI service's section
	private HistoryUIService mHistoryUIService;
	private MaintenanceUIService mMaintenanceUIService;
	
	protected String assetId;
	protected RecyclerView aboutDockList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Without asset data the toolbar is left unset.
		if (isAssetDataMissing()) {
			return;
		}

		setToolbarTitle(R.string.about_clean_base_title, null, R.style.toolbar_title_above_subtitle, R.color.text_disabled);
		setToolbarSubtitle(R.string.title_activity_about_robot_table_view, null);
		setToolbarHomeAsUpNavigation(true, R.drawable.ic_arrow_back);
		setToolbarShowBackNavigation(true);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Unregistering on stop keeps callbacks from reaching a screen that is no longer visible.
		mHistoryUIService.unregisterSubscriber(mHistoryUIServiceDataCallback);
		mMaintenanceUIService.unregisterSubscriber(mMaintenanceUIServiceDataCallback);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Both services must already be assigned by viewDidLoad, or these calls fail.
		mHistoryUIService.registerUISubscriber(mHistoryUIServiceDataCallback);
		mMaintenanceUIService.registerUISubscriber(mMaintenanceUIServiceDataCallback);
	}
	

	
	/**
	 * Does nothing when asset data is missing, so the views and services stay unset. Otherwise it
	 * builds the list, fetches both services for assetId, starts the help-URL lookup and logs the
	 * page view.
	 */
	protected void viewDidLoad() {
		if (isAssetDataMissing()) {
			return;
		}
		
		initializeViews();
		
		mHistoryUIService = RegistryService.getInstance().getHistoryUIService(assetId);
		mMaintenanceUIService = RegistryService.getInstance().getMaintenanceUIService(assetId);
			
		String sku = IRUtils.getPMIAssetInfo(assetId).getSku();
		// The task reports back through onValidHelpUrl or onInvalidHelpUrl.
		new GetHelpContentTask(this, sku, this).execute();
		
		AnalyticsSubsystem.getInstance().trackAssetEvent("evacuation dock about the dock page viewed", assetId);
		
	}

	/**
	 * Initializes UI components for the screen
	 */
	private void initializeViews() {
		mAdapter = new AboutDockRecyclerAdapter(this);
		aboutDockList.setAdapter(mAdapter);
		aboutDockList.setLayoutManager(new LinearLayoutManager(this));
		aboutDockList.setHasFixedSize(true);
	}

	protected void onToolbarBackSelected() {
		finish();
	}
	
	protected void updateAdapter(String productId, String productSerialNumber) {
		mAdapter.update(productId, productSerialNumber);
	}	
	
	/**
	 * Listens to any state changes listed in {@link HistoryUIServiceData} and handles them
	 */
	private HistoryUIServiceDataCallback mHistoryUIServiceDataCallback = new HistoryUIServiceDataCallback() {
		
		@Override
		public void onHistoryUIServiceDataChanged(HistoryUIServiceData data) {
			// Each changed state is logged by name. Only DockEvacuationData is handled, and any
			// other state is ignored.
			for (HistoryUIServiceState state : data.getStateChangelist()) {
				Log.v(LOG_TAG, state.name());
				switch (state) {
					case DockEvacuationData:
						setDockEvacuation(data);
						break;
	
					default:
						break;
				}
			}
	
		}
	};
	
	void setDockEvacuation(HistoryUIServiceData data) {
		// An empty list leaves the current rows in place. Otherwise the rows are replaced, one per
		// dock, and each dock's serial number is requested.
		if (!data.getDockEvacuationLifeTimeData().isEmpty()) {
			mAdapter.clear();
			for (DockEvacuationLifetimeData item : data.getDockEvacuationLifeTimeData()) {
				// The last update is stored in seconds and scaled to milliseconds for Date, e.g.
				// 90 becomes 90000. The serial number starts as null until the ProductInfo reply
				// arrives.
				mAdapter.addData(new DockDetails(item.getDockId(),
						item.getDockVersion(), new Date(item.getLastUpdateDate()
								* MILLISECONDS_IN_SECOND), null));
				requestSerialNumber(item.getDockId());
			}
		}
	}
	
	/**
	 * Actual implementation of product info's values update
	 * 
	 * @param data holding new version of product info
	 */
	private void updateProductInfo(MaintenanceUIServiceData data) {
		String productSerialNumber = data.getProductSerialNumber();
		// This placeholder serial means no real value yet, so the adapter is not touched.
		if ("uninitialized_not_empty_string".equals(productSerialNumber)) { 
			return;
		}
		
		updateAdapter(data.getProductId(), productSerialNumber);
	}

	/**
	 * Listens to any state changes listed in {@link MaintenanceUIServiceData}	
	 * and handles them
	 */
	private MaintenanceUIServiceDataCallback mMaintenanceUIServiceDataCallback = new MaintenanceUIServiceDataCallback() {
		@Override
		public void onMaintenanceUIServiceDataChanged(
				MaintenanceUIServiceData data) {
			// Only ProductInfo is acted on; the reply's product id tells the adapter which dock to
			// update.
			for (MaintenanceServiceState state : data.getStateChangelist()) {
				switch (state) {
					case ProductInfo:
						updateProductInfo(data);
						break;
	
					default:
						break;
				}
			
			}
		}
	};
	
	private void requestSerialNumber(String productID) {
		// A fresh data object carries just the dock id; the answer comes back asynchronously
		// through the maintenance callback.
		MaintenanceUIServiceData data = RegistryService.getInstance().createMaintenanceUIServiceData();
		data.setProductId(productID);	
		mMaintenanceUIService.sendCommand(MaintenanceUIServiceCommand.GetProductInfo, data);
	}
	
	@Override
	public void onValidHelpUrl(String url) {
		// The URL comes from the task started in viewDidLoad for the asset's SKU.
		mAdapter.setSerialNumberHelpUrl(url);
	}
	
	@Override
	public void onInvalidHelpUrl() {
		// Nothing to do.
	}
}
