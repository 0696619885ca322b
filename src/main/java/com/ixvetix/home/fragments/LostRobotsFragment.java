/*
 * Shows a list of robots that the callback reports as lost, with an exit button and an okay button
 * that both return to the home screen for the current asset. The callback must be set through
 * lostRobotsCallback before onCreateView runs, because the view asks it for the list while the
 * layout is being built.
 */
package com.ixvetix.home.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvetix.common.logging.LogUtils;
import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.core.PMIAssetInfo;
import com.ixvetix.home.R;
import com.ixvetix.home.adapters.LostRobotsAdapter;
import com.ixvetix.home.util.IRUtils;

import java.util.ArrayList;

public class LostRobotsFragment extends BaseSupportFragment {
    private static final String LOG_TAG = LogUtils.generateLogTagName("LostRobotsFragment");

    /**
     * Supplies the robots to list; the fragment reads it once each time its view is created.
     */
    public interface LostRobotsCallback
    {
        public ArrayList<PMIAssetInfo> getLostRobots();
    }

   private LostRobotsCallback mCallBackDelegate;

    /**
     * Must be called before the view is created, since onCreateView calls the stored callback
     * without a null check.
     */
    public void lostRobotsCallback(LostRobotsCallback callback)
    {
        mCallBackDelegate = callback;
    }

    /**
     * Reports to the base fragment that this screen needs no asset content.
     */
    @Override
    protected boolean getRequiresAssetContent() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       View rootView = inflater.inflate(R.layout.fragment_lost_robots, container, false);

        // A single listener is shared by both buttons, so exit and okay behave the same way.
        final View.OnClickListener exitlistener = v -> IRUtils.showHomeScreenForCurrentAsset(getActivity());
        ((ImageButton)rootView.findViewById(R.id.exitButton)).setOnClickListener(exitlistener);
        ((ButtonComponent)rootView.findViewById(R.id.okayButton)).setOnClickListener(exitlistener);

        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.rfaRecyclerView);

        LostRobotsAdapter adapter = new LostRobotsAdapter(getActivity());
        // The list is fetched only when the view is built, so later changes appear only after the
        // view is recreated.
        adapter.addAll(mCallBackDelegate.getLostRobots());

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false));
        // Lets RecyclerView skip re-measuring itself when the adapter's items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        return rootView;
    }
}
