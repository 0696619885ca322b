/*
 * Shows a header, a determinate progress bar and either an indeterminate spinner or, once work is
 * done, a completion image. The bar value, header text and done flag come from fragment arguments
 * and are applied each time views are bound. setProgressDone can be called later at any time: it
 * records the flag at once but touches the views only while they exist, so a flag set while views
 * are gone still takes effect at the next binding through init.
 */
package com.ixvetix.home.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvetix.core.platform.base.IRobotBaseLegacyFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(resName = "fragment_progress_ui")
public class ProgressUIFragment extends IRobotBaseLegacyFragment {

	private static final String TAG = ProgressUIFragment.class.getSimpleName();
	
	@FragmentArg
	boolean isProgressDone;
	
	@ViewById
	ProgressBar breadcrumbProgressBar;
	@ViewById
	ProgressBar indeterminateBar;
	@ViewById
	TextView headerTitle;
    @ViewById
    ImageView completedImage;
	
	@FragmentArg
	int setProgress;
	
	@FragmentArg
	String headerText;
	
	@AfterViews
	void init() {
	    breadcrumbProgressBar.setProgress(setProgress);
	    headerTitle.setText(headerText);
	    // Covers both a done state passed as an argument and one recorded by setProgressDone while
	    // the views were unbound.
	    showCompletedImage();
	}
	
	@UiThread
	public void setHeaderTitle(String title) {
	    headerTitle.setText(title);
	}
	
	@UiThread
	public void setProgressDone() {
	    isProgressDone = true;
	    // The view fields are null before binding and after the view is destroyed; the flag stays
	    // set either way.
	    if (indeterminateBar != null && completedImage != null) {
	        showCompletedImage();
	    }
	}
	
	private void showCompletedImage() {
	    // Only moves toward the completed state; nothing here hides the image or brings the
	    // spinner back.
	    if (isProgressDone) {
            indeterminateBar.setVisibility(View.GONE);
            completedImage.setVisibility(View.VISIBLE);
	    }
	}

    @Override
    public boolean getRequiresAssetContent() {
        return false;
    }
}
