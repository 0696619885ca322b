/*
 * Setup-flow screen shown when a scan finds no robots: it offers a retry on the first attempt and,
 * when showSkipOption is set, a different way or help instead. init sets the host activity's
 * header, builds an info panel whose video comes from the placeholder SKU of the asset setup
 * service, wires the buttons for the chosen variant and adds the panel to setupResourceContainer.
 * On the first attempt the message is picked by SKU and, except for one SKU, has its "@img"
 * markers mapped to inline drawables. Button taps go to the listener set through
 * setNoRobotsFoundListener.
 */
package com.ixvetix.home.fragments;

import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.template.InfoViewContent;
import com.ixvetix.common.ui.view.template.InfoViewTemplate;
import com.ixvetix.core.RegistryService;
import com.ixvetix.core.SkuType;
import com.ixvetix.core.platform.base.IRobotBaseLegacyFragment;
import com.ixvetix.home.BroadcastSetupActivity;
import com.ixvetix.home.R;
import com.ixvetix.home.component.SetupRobotInfoViewTemplate;
import com.ixvetix.home.util.AssetMovieFactory;
import com.ixvetix.home.util.AssetMovieLocation;
import com.ixvetix.home.util.IRUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_no_robots_found)
public class NoRobotsFoundFragment extends IRobotBaseLegacyFragment {

    /**
     * Only onTryAgain can fire when showSkipOption is false; onTryDifferentWay and onHelp can fire
     * only when it is true.
     */
    public interface NoRobotsFoundListener {
        void onTryAgain();

        void onHelp();

        void onTryDifferentWay();
    }

    @FragmentArg
    boolean showSkipOption;

    @ViewById
    FrameLayout setupResourceContainer;
    @ViewById
    TextView genericText;
    @ViewById
    ButtonComponent firstButton;
    @ViewById
    ButtonComponent secondaryButton;

    /**
     * With no listener set, taps on any button are ignored and the buttons stay visible.
     */
    private NoRobotsFoundListener mListener = null;

    /**
     * Passing the flag through the builder stores it in the fragment arguments, from which it is
     * read back before init runs.
     */
    public static NoRobotsFoundFragment newInstance(boolean showSkipOption) {
        return NoRobotsFoundFragment_.builder()
                .showSkipOption(showSkipOption)
                .build();
    }

    public void setNoRobotsFoundListener(NoRobotsFoundListener listener) {
        mListener = listener;
    }

    @AfterViews
    void init() {
        // Every period is removed from the title string, so a title ending in "." is shown without
        // it.
        setHeaderTitleWithoutScaling(getString(R.string.no_robots_found).replace(".", ""));

        InfoViewTemplate infoViewTemplate;
        if (showSkipOption) {
            infoViewTemplate = SetupRobotInfoViewTemplate
                    .create(getContext(), getInfoViewContentFor2Attempt());

            setButtonsVisibility(View.VISIBLE, View.VISIBLE);
            firstButton.setText(R.string.try_different_way);
            // Both buttons are hidden before the listener is told, so a second tap cannot start
            // the same action twice.
            firstButton.setOnClickListener((view) -> {
                if (mListener != null) {
                    setButtonsVisibility(View.GONE, View.GONE);
                    mListener.onTryDifferentWay();
                }
            });

            secondaryButton.setText(R.string.view_help);
            // Unlike the other two actions, help does not hide the buttons.
            secondaryButton.setOnClickListener((v) -> {
                if (mListener != null) {
                    mListener.onHelp();
                }
            });

        } else {
            infoViewTemplate = SetupRobotInfoViewTemplate
                    .create(getContext(), getInfoViewContentFor1Attempt());
            setButtonsVisibility(View.VISIBLE, View.GONE);
            firstButton.setText(R.string.try_again);
            firstButton.setOnClickListener((view) -> {
                if (mListener != null) {
                    setButtonsVisibility(View.GONE, View.GONE);
                    mListener.onTryAgain();
                }
            });
        }

        infoViewTemplate.setHeaderVisibility(View.GONE);
        infoViewTemplate.setSelected(true);
        setupResourceContainer.addView(infoViewTemplate);
    }

    private void setButtonsVisibility(int firstButtonVisibility, int secondaryButtonVisibility) {
        firstButton.setVisibility(firstButtonVisibility);
        secondaryButton.setVisibility(secondaryButtonVisibility);
    }

    /**
     * Reads the SKU stored by the asset setup service and maps it to the video for the
     * no-robots-found location, returned as a resource Uri.
     */
    private Uri getResourceVideoNoRobotsFound() {
        SkuType sku = RegistryService.getInstance()
                .getAssetSetupUIService()
                .getServiceData()
                .getPlaceholderSkuType();

        int resourceId = AssetMovieFactory.getMovieResourceForSkuType(
                AssetMovieLocation.Provisioning_No_Robots_Found, sku);

        return InfoViewContent.convertVideoResIdToUri(getContext(), resourceId);
    }

    private InfoViewContent getInfoViewContentFor1Attempt() {
        SkuType skuType = RegistryService.getInstance()
                .getAssetSetupUIService()
                .getServiceData()
                .getPlaceholderSkuType();

        ArrayList<Integer> imagesToUpdate = new ArrayList<>();
        String formattedText;
        Map<Integer, Map<Integer, Integer>> connectDeviceTextComponentMapPerString = new HashMap<>();

        if (skuType == SkuType.Wichita) {
            formattedText = getString(R.string.did_you_turn_key);
            imagesToUpdate.add(R.drawable.remote_control);

        } else if (skuType == SkuType.Atlantis) {
            formattedText = getString(R.string.combo_no_robots_found_1st_attempt);

        } else {
            formattedText = getString(R.string.no_robots_found_msg_1st_attempt);
            imagesToUpdate.add(R.drawable.spot_cleaning);
            imagesToUpdate.add(R.drawable.home);
        }

        CharSequence contentText = formattedText;
        if (skuType != SkuType.Atlantis) {
            Pair<String, Map<Integer, Integer>> imageMapResult = IRUtils
                    .mapPatternToResource(formattedText, "@img", imagesToUpdate);

            // A null map from the pattern mapping leaves the per-string map empty.
            if (imageMapResult.second != null) {
                connectDeviceTextComponentMapPerString.put(0, imageMapResult.second);
            }

            ArrayList<String> stringsWithIamges = new ArrayList<>(Collections.singletonList(imageMapResult.first));
            contentText = IRUtils.getSpannableText(genericText, stringsWithIamges, connectDeviceTextComponentMapPerString, true);
        }

        return new InfoViewContent(getResourceVideoNoRobotsFound(), null, contentText, false);
    }

    /**
     * The second attempt shows one fixed message with the same SKU-based video and no image
     * mapping.
     */
    private InfoViewContent getInfoViewContentFor2Attempt() {
        return new InfoViewContent(getResourceVideoNoRobotsFound(), null, getString(R.string.weird_app_no_find_robots), false);
    }

    private void setHeaderTitleWithoutScaling(String headerTitle) {
        // The cast requires the host to be a BroadcastSetupActivity; a null activity, as when the
        // fragment is not attached, skips the header update.
        BroadcastSetupActivity parentActivity = (BroadcastSetupActivity) getActivity();

        if (parentActivity != null) {
            parentActivity.setHeaderTitleWithoutScaling(headerTitle);
        }
    }
}
