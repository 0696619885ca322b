/*
 * Fragment that collects the Wi-Fi password, and the SSID when it is entered by hand, and reports
 * its state to the listener. init reads wifiSettings, invalidPassword and isNotPasswordProtected,
 * fills the fields, and attaches watchers that call updateContinueButton whenever the checkbox,
 * SSID or password changes. updateContinueButton turns the current input into one enable flag for
 * the listener. continueButtonClicked writes the input back into wifiSettings, sends the password
 * to the asset setup UI service and passes the result to onSetupContinue. The fields and views
 * must be set before init runs.
 */
package com.ixvetix.home.fragments;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvetix.core.AssetSetupUIService;
import com.ixvetix.core.AssetSetupUIServiceCommand;
import com.ixvetix.core.AssetSetupUIServiceData;
import com.ixvetix.core.RegistryService;
import com.ixvetix.core.platform.base.IRobotBaseLegacyFragment;
import com.ixvetix.core.platform.utils.PlatformUtils;
import com.ixvetix.home.model.SecurityType;
import com.ixvetix.home.model.WifiConfig;

public class EnterWifiPasswordFragment extends IRobotBaseLegacyFragment
{
	// This interface is used to update the parent activity of a state change in this fragment.
	public interface WifiPasswordFragmentStateChangeListener
	{
		void showAdvancedOptions(WifiConfig settings);
		void enableContinueButton(boolean enable);
		/**
		 * isPasswordChanged and isNotPasswordProtected are computed by continueButtonClicked from
		 * the input shown at init and the checkbox state.
		 */
		void onSetupContinue(WifiConfig wifiConfig, boolean isPasswordChanged, boolean isNotPasswordProtected);
	}

	/**
	 * While this is null, enable, continue and advanced-options requests are dropped without any
	 * error.
	 */
	WifiPasswordFragmentStateChangeListener mListener = null;
	public void setWifiPasswordFragmentStateChangeListener(WifiPasswordFragmentStateChangeListener listener)
	{
		mListener = listener;
	}

	TextView questionTextView;

	TextView networkNameText;

	TextView ssidInput;
	
	TextView networkPasswordText;

	TextView passwordHeader;

	TextView passwordInput;

	TextView noWifiNetworkMessage;

	TextView invalidPasswordMessage;

	CheckBox noPasswordRequired;

	RelativeLayout noPasswordRequiredContainer;

	LinearLayout mainContainer;

    WifiConfig wifiSettings;

    boolean invalidPassword;

    boolean isNotPasswordProtected;

    boolean isNetworkSettingClickable = true;

	/**
	 * The password shown when init ran; continueButtonClicked compares the final text with it to
	 * decide isPasswordChanged.
	 */
	private String mInitialPassword;


	public void init()
	{
        if (isAssetDataMissing())
        {
            return;
        }

		passwordInput.setImeOptions(EditorInfo.IME_FLAG_FORCE_ASCII);

		// Checking the box clears and disables the password input; once init has finished,
		// clearing the text also runs the password watcher added below.
		noPasswordRequired.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					passwordInput.setText("");
					passwordInput.setEnabled(false);
				} else {
					passwordInput.setEnabled(true);
				}

				updateContinueButton();
			}
		});
		
		// The checked listener is already attached here, so a true flag runs it and leaves the
		// password input disabled.
		noPasswordRequired.setChecked(isNotPasswordProtected);
		
		passwordInput.setText(wifiSettings.getPassword());

		mInitialPassword = wifiSettings.getPassword();

		
		if (invalidPassword)
		{
		    invalidPasswordMessage.setVisibility(View.VISIBLE);
		}
		
		// With a manual SSID the name label, the password label and the SSID input are shown;
		// otherwise GONE hides them without keeping their space.
		int visibility = wifiSettings.isManualSsid() ? View.VISIBLE : View.GONE;
		
		networkNameText.setVisibility(visibility);
		
		networkPasswordText.setVisibility(visibility);

		ssidInput.setVisibility(visibility);
		ssidInput.setText(wifiSettings.getSsid());
		// A manual SSID must not be empty for Continue to be enabled, so each edit recomputes the
		// button state.
		ssidInput.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }
            @Override
            public void afterTextChanged(Editable s)
            {
                updateContinueButton();
            }
        });

		passwordInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) 
			{

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) 
			{}

			@Override
			public void afterTextChanged(Editable s) 
			{	
			    // Only text that passes isValidString clears the invalid-password flag and
			    // message; invalid text leaves the flag as it was, so an error passed in keeps
			    // Continue disabled until a valid password is typed.
			    if (PlatformUtils.isValidString(s.toString()))
				{
					invalidPassword = false;
					invalidPasswordMessage.setVisibility(View.GONE);

					// Clear any previous error. 
					AssetSetupUIService assetSetupUIService = RegistryService.getInstance().getAssetSetupUIService();
					AssetSetupUIServiceData uiServiceData = (null != assetSetupUIService) ? assetSetupUIService.getServiceData() : null;
					// The clear command is sent only when the service holds an error, using a
					// fresh data object that carries just that change.
					if (null != uiServiceData && uiServiceData.getLastProvisioningError() != null)
					{
						AssetSetupUIServiceData assetSetupUIServiceData = RegistryService.getInstance().createAssetSetupUIServiceData();

						// Clear any error from the asset setup UI service.
						assetSetupUIServiceData.clearLastProvisioningError();
						assetSetupUIService.sendCommand(AssetSetupUIServiceCommand.UpdateServiceData, assetSetupUIServiceData);
					}
				}

				updateContinueButton();
			}
		});
	}
	
	protected void advancedOptionsClicked()
	{
		if (mListener != null)
		{
			// Ask container activity/fragment to open advanced options fragment for configuration.
			mListener.showAdvancedOptions(wifiSettings);
		}

	}
	
	public void continueButtonClicked()
	{
		String password = passwordInput.getText().toString();
		
		// Always set the security type as wildcard.
		wifiSettings.setSecurityType(SecurityType.WILDCARD);

		wifiSettings.setPassword(password);
		
		// Without a manual SSID, the SSID already in wifiSettings is kept.
		if (wifiSettings.isManualSsid())
		{
		    wifiSettings.setSsid(ssidInput.getText().toString());
		}


		final AssetSetupUIService assetSetupUIService = RegistryService.getInstance().getAssetSetupUIService();
		if (null != assetSetupUIService && null != password)
		{
			// Update local service data with password.
            final AssetSetupUIServiceData assetSetupUIServiceData = RegistryService.getInstance().createAssetSetupUIServiceData();
            assetSetupUIServiceData.setWifiPassword(password);
            assetSetupUIService.sendCommand(AssetSetupUIServiceCommand.UpdateServiceData, assetSetupUIServiceData);
		}

        
	    // See if the WiFi password differs from the one initially shown.
	    boolean isPasswordChanged = (PlatformUtils.isValidString(mInitialPassword) && !mInitialPassword.equals(password));

		// The if has no braces, so it guards only the onSetupContinue call; for example, an
		// initial password "abc" with "abd" typed gives isPasswordChanged true, and an initial
		// password that fails isValidString gives false whatever is typed.
		if (mListener != null)
			// Ask container activity/fragment to proceed to next fragment. 
		mListener.onSetupContinue(wifiSettings, isPasswordChanged, noPasswordRequired.isChecked());
	}
	
	/**
	 * Flipping the checkbox runs its checked listener, so tapping the container acts like tapping
	 * the box.
	 */
	public void noPasswordRequiredContainer()
	{
	    noPasswordRequired.setChecked(!noPasswordRequired.isChecked());
	}

	/**
	 * Example: with a manual SSID left empty, Continue stays disabled even with a valid password;
	 * with a preset SSID, the box checked and no invalid password, it is enabled.
	 */
	private void updateContinueButton()
	{
        // Continue needs no pending invalid password, a non-empty SSID when it is entered manually,
        // and a valid password unless no password is required.
		boolean allowContinue =
		        (!invalidPassword && 
		                (!wifiSettings.isManualSsid() || !TextUtils.isEmpty(ssidInput.getText())) && 
		                ((PlatformUtils.isValidString(passwordInput.getText().toString())) 
		                        || (noPasswordRequired.isChecked())));

		if (mListener != null)
		{

			// Update parent activity of the state change in this fragment.
			mListener.enableContinueButton(allowContinue);
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Recomputes on resume so the activity's button matches the current input when the
		// fragment comes back.
		updateContinueButton();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
	
	/**
	 * Reads the checkbox rather than the isNotPasswordProtected field, so it reflects the user's
	 * current choice and needs the view to be bound.
	 */
	public boolean isNotPasswordProtected() {
		return noPasswordRequired.isChecked();
	}

	
}
