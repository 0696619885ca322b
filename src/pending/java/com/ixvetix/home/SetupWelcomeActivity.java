/*
 * Shows a swipeable welcome walkthrough before robot setup, chosen by assetType. setupPages builds
 * four page fragments and the colour theme for Braava or Roomba, gives the pager an adapter and
 * adds one indicator button per page. Pager swipes and indicator taps both end in showPage, which
 * moves the pager and highlights the matching indicator. goToNextPage advances until the last page
 * and then, like skipSetup, calls launchNextActivity, which starts the next setup screen for the
 * asset type and finishes this one. setupPages needs assetType and the views set before it runs.
 */
package com.ixvetix.home;

import android.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixvetix.core.AnalyticsSubsystem;
import com.ixvetix.core.AssetType;
import com.ixvetix.home.adapters.SetupPagerAdapter;
import com.ixvetix.home.fragments.PageFragmentBuilder;
import com.ixvetix.home.util.Logger;
import com.ixvetix.home.util.PageIndex;
import com.ixvetix.home.view.PageIndicatorButton;

import java.util.ArrayList;
import java.util.List;

public class SetupWelcomeActivity extends BaseFragmentActivity {

    /**
     * Only Braava and Roomba are handled; any other value leaves the pager empty and makes
     * launchNextActivity only log.
     */
    AssetType assetType;

    ViewPager viewPager;

    LinearLayout pageIndicatorContainer;

    Button nextButton;

    Button skipButton;

    /**
     * Parallel lists: setupPages creates one indicator per fragment, so index i in one list
     * matches index i in the other.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();
    List<PageIndicatorButton> pageIndicators = new ArrayList<PageIndicatorButton>();
    /**
     * Holds the raw index last passed to showPage; goToNextPage normalizes it before comparing it
     * with the page count.
     */
    private int currentPage;
    private PageIndicatorButton.IndicatorColor indicatorColor;

    private void showPage(int index) {
        currentPage = index;
        // If this changes the pager's item, the onPageSelected listener calls showPage again with
        // the same index, which repeats these same updates.
        viewPager.setCurrentItem(currentPage);
        // The indicator is chosen by the normalized index, while the pager received the raw one.
        int selected = PageIndex.normalize(fragments.size(), currentPage);
        for (int i = 0; i < pageIndicators.size(); i++) {
            if (i == selected) {
                pageIndicators.get(i).select(indicatorColor);
            } else {
                pageIndicators.get(i).deselect();
            }
        }
    }

    /**
     * Each call appends to fragments, pageIndicators and the container, and adds another page
     * listener.
     */
    void setupPages() {
        int titleResourceId;
        switch (assetType) {
            case Braava:
                titleResourceId = R.string.set_up_new_braavajet;
                // All Braava pages pass stepNumber -1, while the Roomba pages are numbered 1 to 4.
                fragments.add(PageFragmentBuilder.builder()
                        .imageResource(R.raw.braava_setup_welcome1)
                        .titleResource(R.string.braavajet_setup_welcome_charge)
                        .descriptionResource(R.string.braavajet_setup_welcome_charge_desc)
                        .stepNumber(-1)
                        .colorResource(R.color.iRobot_blue).build());
                fragments.add(PageFragmentBuilder.builder()
                        .imageResource(R.raw.braava_setup_welcome2)
                        .titleResource(R.string.braavajet_setup_welcome_battery)
                        .descriptionResource(R.string.braavajet_setup_welcome_battery_desc)
                        .stepNumber(-1).colorResource(R.color.iRobot_blue).build());
                fragments.add(PageFragmentBuilder.builder()
                        .imageResource(R.raw.braava_setup_welcome3)
                        .titleResource(R.string.braavajet_setup_pad_install_title)
                        .descriptionResource(R.string.braavajet_setup_pad_install_desc)
                        .stepNumber(-1).colorResource(R.color.iRobot_blue).build());
                fragments.add(PageFragmentBuilder.builder()
                        .imageResource(R.raw.braava_setup_welcome4)
                        .titleResource(R.string.braavajet_setup_fill_water_title)
                        .descriptionResource(R.string.braavajet_setup_fill_water_desc)
                        .stepNumber(-1).colorResource(R.color.iRobot_blue).build());
                indicatorColor = PageIndicatorButton.IndicatorColor.Blue;
                nextButton.setBackground(getResources().getDrawable(R.drawable.clickable_background_blue));
                skipButton.setTextColor(getResources().getColor(R.color.irobot_blue));
                break;
            case Roomba:
                titleResourceId = R.string.title_activity_welcome_setup;
                // Only this page uses a drawable marked static; the other pages use raw resources.
                fragments.add(PageFragmentBuilder.builder()
                        .imageResource(R.drawable.roomba_setup_welcome1)
                        .staticImage(true).titleResource(R.string.setup_home_base)
                        .descriptionResource(R.string.setup_welcome_home_base_desc)
                        .stepNumber(1).colorResource(R.color.irobot_primary_green).build());
                fragments.add(PageFragmentBuilder.builder()
                        .imageResource(R.raw.roomba_setup_welcome2)
                        .titleResource(R.string.setup_welcome_packaging_tabs)
                        .descriptionResource(R.string.setup_welcome_packaging_tabs_desc)
                        .stepNumber(2).colorResource(R.color.irobot_primary_green).build());
                fragments.add(PageFragmentBuilder.builder()
                        .imageResource(R.raw.roomba_setup_welcome3)
                        .titleResource(R.string.wake_up).descriptionResource(R.string.setup_welcome_wake_up_desc)
                        .colorResource(R.color.irobot_primary_green).stepNumber(3).build());
                fragments.add(PageFragmentBuilder.builder().imageResource(R.raw.roomba_setup_welcome4)
                        .titleResource(R.string.setup_welcome_charge_roomba)
                        .descriptionResource(R.string.setup_welcome_charge_roomba_desc)
                        .stepNumber(4).colorResource(R.color.irobot_primary_green).build());
                indicatorColor = PageIndicatorButton.IndicatorColor.Green;
                nextButton.setBackground(getResources().getDrawable(R.drawable.clickable_background_green));
                skipButton.setTextColor(getResources().getColor(R.color.irobot_primary_green));
                // Provisioning start is tracked only for Roomba.
                AnalyticsSubsystem.getInstance().trackRoombaProvisioningStarted();
                break;
            default:
                Logger.e("SetupWelcome", "init(): Unrecognized AssetType");
                // Returning skips the title, adapter and indicators, and also keeps
                // titleResourceId from being read before it is assigned, which Java's
                // definite-assignment rule forbids.
                return;
        }

        setScreenTitle(titleResourceId);
        SetupPagerAdapter adapter = new SetupPagerAdapter(getFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Forwards the index reported to onPageSelected into showPage, so the indicators follow swipes
        // as well as taps.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int index) {
                SetupWelcomeActivity.this.showPage(index);
            }
        });

        // Adds one indicator per page, in page order, so each tap listener can recover its page
        // from its child position.
        for (int i = 0; i < fragments.size(); i++) {
            PageIndicatorButton pageIndicatorButton = new PageIndicatorButton(this);

            pageIndicatorButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position of the indicator within its container
                    int position = ((ViewGroup) v.getParent()).indexOfChild(v);
                    // Taps go through showPage, which also moves the pager.
                    showPage(PageIndex.normalize(fragments.size(), position));
                }
            });
            pageIndicators.add(pageIndicatorButton);
            pageIndicatorContainer.addView(pageIndicatorButton);
        }
        // Selects the first page only after the listener and indicators exist, so the first
        // indicator is highlighted from the start.
        showPage(PageIndex.normalize(fragments.size(), 0));
    }

    protected void goToNextPage() {
        int selected = PageIndex.normalize(fragments.size(), currentPage);
        // With four pages, selected 2 shows page 3; selected 3 equals size - 1, so the walkthrough
        // ends and the next activity launches.
        if (selected < (fragments.size() - 1)) {
            showPage(PageIndex.normalize(fragments.size(), selected + 1));
        } else {
            launchNextActivity();
        }
    }

    protected void skipSetup() {
        launchNextActivity();
        // The Roomba skip event is recorded for either asset type, after the next activity has
        // been started.
        AnalyticsSubsystem.getInstance().trackRoombaProvisioningSetupInstructionsSkipped();
    }

    protected void launchNextActivity() {
        switch (assetType) {
            case Braava:
                BraavaSetupConnectActivity_.builder(this).start();
                // finish removes this screen, so going back from the next setup step does not
                // return to the walkthrough.
                finish();
                break;
            case Roomba:
                // The Roomba setup screen is started with the first-setup flag set to true.
                BroadcastSetupActivity_
                        .builder(this)
                        .setFirstSetup(true).start();
                finish();
                break;
            default:
                Logger.e("SetupWelcome", "nextButton(): Unrecognized AssetType");
                break;
        }
    }
}
