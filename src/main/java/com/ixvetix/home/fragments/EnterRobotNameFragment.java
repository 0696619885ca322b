package com.ixvetix.home.fragments;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvetix.core.AssetSetupUIService;
import com.ixvetix.core.AssetSetupUIServiceCommand;
import com.ixvetix.core.AssetSetupUIServiceData;
import com.ixvetix.core.AssetValidationResult;
import com.ixvetix.core.CommonUtilities;
import com.ixvetix.core.RegistryService;
import com.ixvetix.core.SkuType;
import com.ixvetix.core.platform.base.IRobotBaseLegacyFragment;
import com.ixvetix.home.BroadcastSetupActivity;
import com.ixvetix.home.IRobotApplication_;
import com.ixvetix.home.R;
import com.ixvetix.home.util.IRUtils;

public class EnterRobotNameFragment extends IRobotBaseLegacyFragment
{
	TextView questionTextView;

	EditText robotName;

	LinearLayout mainContainer;

	/**
	 * Read at construction, so the application instance must exist before this fragment is
	 * created.
	 */
	private final int MAX_ROBOT_NAME_LENGTH = IRobotApplication_.getInstance().getResources().getInteger(R.integer.robot_name_limit);

	// The validated asset name is the Asset Name that was validated successfully character by character.
	// This is used to compare as the characters are added or inserted to the text field. Field must
    // be initialized to empty string value.
	String mValidatedAssetName;

	/**
	 * Called after the views are bound. It returns without wiring anything when asset data is
	 * missing.
	 */
	public void init()
	{
        if (isAssetDataMissing())
        {
            return;
        }

        // Instantiate the validated asset name to the empty string value.
        mValidatedAssetName = "";

		// Limit the text to the configured robot name length.
		robotName.setFilters(new InputFilter[] { new InputFilter.LengthFilter(MAX_ROBOT_NAME_LENGTH) });
        // These flags ask the keyboard not to offer suggestions for the name.
        robotName.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        // onTextChanged rolls any invalid edit back to the last valid name, and afterTextChanged
        // records a valid name, sends it to the service and toggles Continue. For example, with
        // "Rob" accepted, an edit that fails validation resets the text to "Rob" with the cursor
        // at 3.
        robotName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                String newAssetName = s.toString();

                if (newAssetName.isEmpty())
                {
                    // Empty text field is valid as far as the UI.
                    mValidatedAssetName = "";
                    return;
                }

                // The whole text is validated, not just the inserted characters, so an invalid
                // paste is reverted entirely.
                if (AssetValidationResult.Valid != CommonUtilities.validateAssetName(newAssetName))
                {
                    // Remove listener while updating the text box to prevent circular calling of TextWatcher.
                    robotName.removeTextChangedListener(this);

                    // Update the text box with the previous validated asset.
                    robotName.setText(mValidatedAssetName);

                    if (null != mValidatedAssetName)
                    {
                        // Put the insertion point after the previous (validated) Asset Name.
                        robotName.setSelection(mValidatedAssetName.length());
                    }

                    // Restore the listener.
                    robotName.addTextChangedListener(this);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void afterTextChanged(final Editable s)
            {
                // This reads the widget's current text, not the Editable argument.
                final String newAssetName = robotName.getText().toString();

                // If text field is not empty and accepted by the validation function, enable the Continue button.
                if( (null != newAssetName) && AssetValidationResult.Valid == CommonUtilities.validateAssetName(newAssetName))
                {
                    // Use the Valid Asset Name that was entered through the validated text change.
                    mValidatedAssetName = newAssetName;

                    // Set the provisioning asset name and update the service data.
                    final AssetSetupUIService assetSetupUIService = RegistryService.getInstance().getAssetSetupUIService();
                    if (null != assetSetupUIService)
                    {
                        // A fresh data object carrying only the asset name is sent with
                        // UpdateServiceData.
                        final AssetSetupUIServiceData assetSetupUIServiceData = RegistryService.getInstance().createAssetSetupUIServiceData();
                        assetSetupUIServiceData.setAssetName(newAssetName);
                        assetSetupUIService.sendCommand(AssetSetupUIServiceCommand.UpdateServiceData, assetSetupUIServiceData);
                    }

                    // Cause the Continue button to become enabled.
                    updateContinueButton(true);
                }
                else
                {
                    // Text field is either null or not meeting the asset naming requirement. Disable the Continue button.
                    updateContinueButton(false);
                }
            }
        });
        
        // The initial text is set after the watcher is attached, so this setText also pushes the
        // name to the service and sets the Continue button state.
        AssetSetupUIService assetSetupUIService = RegistryService.getInstance().getAssetSetupUIService();
        if (assetSetupUIService != null)
        {
            AssetSetupUIServiceData data = assetSetupUIService.getServiceData();
            String assetName = data.getAssetName();
            // An empty or invalid stored name falls back to the series default name, and an
            // Unknown SKU falls back to the generic roomba string.
            boolean validName = !TextUtils.isEmpty(assetName) && AssetValidationResult.Valid == CommonUtilities.validateAssetName(assetName);
            // if the preferred name is blank or invalid, put the default name
            // for the robot series
            SkuType productName = data.getPlaceholderSkuType();
            String defaultAssetName;
            if (productName == SkuType.Unknown)
            {
                defaultAssetName = getString(R.string.roomba);
            }
            else
            {
                defaultAssetName =  IRUtils.getRobotSeriesName(productName);
            }
            robotName.setText(validName ? assetName : defaultAssetName);
        }
        else {
            robotName.setText(getString(R.string.roomba));
        }
	}
	
    /**
     * Does nothing while detached. The cast requires the host activity to be a
     * BroadcastSetupActivity.
     */
    private void updateContinueButton(boolean setEnabled)
    {
    	BroadcastSetupActivity activity = (BroadcastSetupActivity)getActivity();
    	if(activity != null)
    	{
    		activity.enableContinueButton(setEnabled);
    	}
    }
}
