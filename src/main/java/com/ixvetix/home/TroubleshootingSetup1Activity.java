/*
 * Shows troubleshooting topics paired with their answers from two array resources, plus a footer
 * row that opens the contact screen for robotSku. init sets the header and the footer, then
 * getList builds the items and setList attaches the adapter.
 */
package com.ixvetix.home;

import android.view.ViewGroup;
import android.widget.ListView;

import com.ixvetix.common.logging.Log;
import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.home.adapters.TroubleshootingAdapter;
import com.ixvetix.home.model.TroubleshootingItem;

import java.util.ArrayList;

public class TroubleshootingSetup1Activity extends BaseFragmentActivity {

    final private static String TAG = "Troubleshooting1";

    String robotSku;

    ListView troubleshootingList;
	private ArrayList<TroubleshootingItem> troubleTopicList;

    int topicsArrayId;

    int answersArrayId;

    ViewGroup additionalHelp;
    
    protected void init() {
        if (isAssetDataMissing()) return;

		// Set header title.
		setHeaderTitle(R.string.troubleshooting);

		// additionalHelp must already be bound and must contain the footerComponent row.
		SelectableRowComponent component = (SelectableRowComponent)additionalHelp.findViewById(R.id.footerComponent);
		component.setHeadingText(R.string.additional_help);
		component.setOnClickListener(view -> additionalHelpClicked());
	    getList();
    }

	private void additionalHelpClicked() {
		ContactTableViewActivity_.intent(this).robotSku(robotSku).start();
	}
	
	public void setList() {
		// getList always creates the list first, so this null check matters only when setList is
		// called on its own.
		if (troubleTopicList != null) {
			TroubleshootingAdapter troubleshootingListAdapter  = new TroubleshootingAdapter(this, R.layout.selectable_row_list_item, troubleTopicList);
			troubleshootingList.setAdapter(troubleshootingListAdapter);
		}
	}

	/**
	 * topicsArrayId and answersArrayId must name array resources before this runs, because
	 * getTextArray throws otherwise.
	 */
	public void getList() {
			    
			    troubleTopicList = new ArrayList<TroubleshootingItem>();
			    CharSequence[] topics = getResources().getTextArray(topicsArrayId);
			    CharSequence[] answers = getResources().getTextArray(answersArrayId);
			    if(topics.length != answers.length) {
			    	Log.e(TAG, "Number of troubleshooting topics and answers do not match!");
			    }
			    // Entries are paired by position: with 5 topics and 4 answers, the mismatch is
			    // logged and only 4 items are built, so the fifth topic is dropped.
			    int min = Math.min(topics.length, answers.length);
			    for(int i = 0; i < min; i++) {
			        TroubleshootingItem item = new TroubleshootingItem(topics[i].toString(), answers[i].toString());
			        troubleTopicList.add(item);
			    }
			    setList();
    }
}
