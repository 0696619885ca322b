package com.ixvetix.home;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;

import com.ixvetix.common.ui.view.CustomEditTextView;
import com.ixvetix.common.ui.view.CustomTextView;

/**
 * Asks for another name when the name given to a region is already used. Done on the keyboard
 * returns the new name with the region id as the result; the used name itself is not accepted.
 */
public class DuplicateRegionNameActivity extends BaseFragmentActivity {

    String assetId;
    String usedRegionName;
    String previousRegionId;
    boolean enteredFromCustomTypeFlow;

    CustomEditTextView enterRegionNameField;
    CustomTextView promptText;
    ImageButton clearTextButton;

    void init() {
        if (isAssetDataMissing()) {
            return;
        }
        promptText.setText(R.string.pmap_name_unavailable);
        enterRegionNameField.setText(usedRegionName);
        enterRegionNameField.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_DONE) {
                return false;
            }
            String name = enterRegionNameField.getText().toString().trim();
            if (!name.isEmpty() && !name.equalsIgnoreCase(usedRegionName)) {
                setResult(RESULT_OK, new Intent()
                        .putExtra("regionName", name)
                        .putExtra("previousRegionId", previousRegionId)
                        .putExtra("enteredFromCustomTypeFlow", enteredFromCustomTypeFlow));
                finish();
            }
            return true;
        });
    }

    void clearTextButton() {
        enterRegionNameField.setText("");
    }
}
