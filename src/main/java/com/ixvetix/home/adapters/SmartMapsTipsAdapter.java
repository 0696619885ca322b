package com.ixvetix.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.ixvetix.common.logging.Log;
import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.home.R;

import java.util.Arrays;
import java.util.List;

/**
 * Adapter that controls the logic for the pager displaying the Smart Maps tips.
 */
public class SmartMapsTipsAdapter extends PagerAdapter {

    private static final String LOG_TAG = "SmartMapsTipsAdapter";
    private Context mContext;
    private PageActionHandler mPageActionHandler;
    private String mAssetName;

    //adding tips
    private final List<Integer> mTipHeaders = Arrays.asList(
            R.string.pmaps_tips_screen_1_title,
            R.string.pmaps_tips_screen_2_title,
            R.string.pmaps_tips_screen_3_title
    );

    /**
     * assetName is filled into the descriptions of the first two tips.
     */
    public SmartMapsTipsAdapter(Context context, PageActionHandler handler, String assetName) {
        mContext = context;
        mPageActionHandler = handler;
        mAssetName = assetName;
    }

    /**
     * Instantiate a {@link View} with the cycling tips, depending on which Smart Maps feature
     * summary/tips page is shown. Also find the {@link ButtonComponent} in this {@link View}
     * and set "next" and "finish".
     *
     * @param container the cycling tips container
     * @param position  the current page
     * @return the inflated tip layout
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //get the tip to use
        Integer tipHeader = mTipHeaders.get(position);

        //get the layout
        ViewGroup tipLayout = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.layout_smart_map_tips, container, false);
        // ViewPager expects instantiateItem to add the page itself. That is why the inflate call
        // passes false and the view is then added here.
        container.addView(tipLayout);

        //set header
        TextView tipHeaderText = (TextView) tipLayout.findViewById(R.id.persistent_maps_tip_header);
        tipHeaderText.setText(tipHeader);

        //set image and description
        TextView tipDesc = tipLayout.findViewById(R.id.tipDescription);
        ImageView tipImage = tipLayout.findViewById(R.id.persistent_maps_tip_image_view);
        ButtonComponent nextButton = tipLayout.findViewById(R.id.continueTips);

        // The header is unboxed before comparing. Comparing Integer objects with == would compare
        // references, not resource ids.
        int tipHeaderId = tipHeader;
        // Content is chosen by header id, not by position. Reordering mTipHeaders moves each tip's
        // description, image and button together with its title.
        if (tipHeaderId == R.string.pmaps_tips_screen_1_title) {
            tipDesc.setText(mContext.getString(R.string.pmaps_tips_screen_1_desc, mAssetName));
            tipImage.setImageResource(R.drawable.persistent_maps_tip_1);
            nextButton.setText(R.string.pmap_next_tip);
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPageActionHandler.onNextAction();
                }
            });
        } else if (tipHeaderId == R.string.pmaps_tips_screen_2_title) {
            tipDesc.setText(mContext.getString(R.string.pmaps_tips_screen_2_desc, mAssetName));
            tipImage.setImageResource(R.drawable.persistent_maps_tip_2);
            nextButton.setText(R.string.pmap_next_tip);
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPageActionHandler.onNextAction();
                }
            });
        } else if (tipHeaderId == R.string.pmaps_tips_screen_3_title) {
            // The last tip takes no asset name. Its button finishes the flow instead of advancing.
            tipDesc.setText(mContext.getString(R.string.pmaps_tips_screen_3_desc));
            tipImage.setImageResource(R.drawable.persistent_maps_tip_3);
            nextButton.setText(R.string.pmap_tips_complete);
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPageActionHandler.onFinishAction();
                }
            });
        } else {
            // An unmatched header leaves the description, image and button at their layout
            // defaults, with no click action.
            Log.e(LOG_TAG, "Unknown tip");
        }

        return tipLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the tipLayout returned by instantiateItem.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mTipHeaders.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // The page views themselves serve as the keys.
        return view == obj;
    }

    /**
     * Interface for defining the next page and finish actions for viewpager
     */
    public interface PageActionHandler {
        /**
         * Called from the first two tips.
         */
        void onNextAction();

        /**
         * Called from the last tip.
         */
        void onFinishAction();
    }
}
