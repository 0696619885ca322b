/*
 * Turns one activation string into the styled text of an info screen's generic text view. The
 * string may carry image markers, which IRUtils pairs with the supplied resource ids before
 * building spannable text. A missing or empty string hides the view instead.
 */
package com.ixvetix.home.fragments;

import android.view.View;

import androidx.core.util.Pair;

import com.ixvetix.common.logging.LogUtils;
import com.ixvetix.core.platform.utils.PlatformUtils;
import com.ixvetix.home.util.IRUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ActivateFragment extends InfoscreenFragment {

    private final String LOG_TAG = LogUtils
            .generateLogTagName(getClass().getSimpleName());

    String activateText = null;

    ArrayList<Integer> imageResIdList = null;

    @Override
    protected void updateInfoText() {
        if (!PlatformUtils.isValidString(activateText)) {
            mLog.w(LOG_TAG, "FragmentArg activateText missing or empty!");
            // INVISIBLE rather than GONE, so the view still takes its space in the layout.
            genericText.setVisibility(View.INVISIBLE);
            return;
        }

        // An absent list becomes an empty one, so the mapping call always receives a non-null
        // list.
        if (imageResIdList == null) {
            imageResIdList = new ArrayList<>();
        }

        // Replaces "@img" markers with the listed image resources
        Pair textAndPairs = IRUtils.mapPatternToResource(activateText, "@img", imageResIdList);

        // Key 0 ties the marker-to-resource map to index 0 of infoText, the single entry built
        // below.
        Map<Integer, Map<Integer, Integer>> replacements = new HashMap<>();
        replacements.put(0, (Map) textAndPairs.second);

        infoText = new ArrayList<>(Collections.singletonList((String) textAndPairs.first));

        genericText.setText(IRUtils.getSpannableText(genericText, infoText, replacements, true));
    }
}
