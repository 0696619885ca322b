/*
 * Runs a factory reset through the core's FactoryResetViewModel. onCreate builds the view model
 * for the asset with a completion callback. onStart registers the observer and loads. Each
 * view-state change re-renders from currentState, which shows the loading view, the model's dialog
 * or the ready screen. Completion finishes the screen and first opens the home screen when the
 * reset succeeded.
 */
package com.ixvetix.home;

import android.os.Bundle;
import android.view.View;

import com.ixvetix.core.CoreViewModelCallback;
import com.ixvetix.core.CoreViewModelCompletionCallback;
import com.ixvetix.core.CoreViewModelCompletionResult;
import com.ixvetix.core.CoreViewModelIdentifier;
import com.ixvetix.core.FactoryResetNavigation;
import com.ixvetix.core.FactoryResetViewModel;
import com.ixvetix.core.FactoryResetViewState;
import com.ixvetix.core.RegistryService;
import com.ixvetix.core.platform.extensions.LocalizedStringDescriptorExtensionsKt;
import com.ixvetix.home.databinding.ActivityResetTableViewBinding;
import com.ixvetix.home.util.IRUtils;

import java.util.ArrayList;
import java.util.Collections;

import kotlin.Unit;

/**
 * Factory reset of a robot (extras ASSET_ID and Robot_Name), driven by the core's factory reset
 * view model: it loads, may ask through a dialog, and tells when the reset is done.
 */
public class ResetTableViewActivity extends BaseToolbarFragmentActivity {

    /**
     * The scope name under which the factory creates this view model.
     */
    private static final String VIEW_MODEL_SCOPE = "FactoryReset";

    private ActivityResetTableViewBinding binding;
    private FactoryResetViewModel viewModel;

    private final CoreViewModelCallback observer = new CoreViewModelCallback() {
        @Override
        public void onViewStateChanged(CoreViewModelIdentifier changeId) {
            // changeId is ignored; render always redraws from the whole current state.
            runOnUiThread(() -> render());
        }
    };

    private final CoreViewModelCompletionCallback completion = new CoreViewModelCompletionCallback() {
        @Override
        public void onComplete(CoreViewModelCompletionResult result) {
            runOnUiThread(() -> {
                // Only RESET_SUCCESSFUL leads to the home screen. A null or any other result just
                // closes this screen.
                if (result != null && result.resultCode() == FactoryResetNavigation.RESET_SUCCESSFUL) {
                    IRUtils.showHomeScreenForCurrentAsset(ResetTableViewActivity.this);
                }
                finish();
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityResetTableViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setToolbarTitle(R.string.factory_reset_title, null);
        setToolbarHomeAsUpNavigation(true, 0);

        String assetId = getIntent().getStringExtra("ASSET_ID");
        String robotName = getIntent().getStringExtra("Robot_Name");
        binding.descText.setText(getString(R.string.factory_reset_description, robotName == null ? "" : robotName));
        // The maps backup row is always hidden here.
        binding.mapsBackupRow.setVisibility(View.GONE);
        // The listener is set before viewModel is assigned, but clicks can only arrive after
        // onCreate, when it is set.
        binding.resetButton.setOnClickListener(view -> viewModel.resetAsset());

        // The asset id is the single argument, and "DEFAULT_VIEW_STATE" names the starting state.
        viewModel = (FactoryResetViewModel) RegistryService.getInstance().getViewModelFactory().createViewModel(
                FactoryResetViewModel.getTypeName(), VIEW_MODEL_SCOPE,
                new ArrayList<>(Collections.singletonList(assetId)), "DEFAULT_VIEW_STATE", completion);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The observer is registered before load so that states produced by loading reach render.
        // Every onStart loads again.
        viewModel.registerObserver(observer);
        viewModel.load();
    }

    @Override
    protected void onStop() {
        super.onStop();
        viewModel.unregisterObserver(observer);
    }

    @Override
    protected void onHomeClicked() {
        finish();
    }

    private void render() {
        FactoryResetViewState state = viewModel.currentState();
        // Without a state, the screen keeps what it shows.
        if (state == null) {
            return;
        }
        // The loading view is shown only in the loading configuration; all other configurations
        // hide it.
        boolean loading = FactoryResetViewState.LOADING_CONFIGURATION.equals(state.getConfiguration());
        binding.loading.setVisibility(loading ? View.VISIBLE : View.GONE);

        if (FactoryResetViewState.DIALOG_CONFIGURATION.equals(state.getConfiguration()) && state.getAlertDialog() != null) {
            // Both buttons are forwarded to the view model. The lambdas return Unit.INSTANCE
            // because they implement Kotlin function types from Java.
            showAlertDialog(state.getAlertDialog(),
                    () -> {
                        viewModel.alertDialogPositiveButtonPressed();
                        return Unit.INSTANCE;
                    },
                    () -> {
                        viewModel.alertDialogNegativeButtonPressed();
                        return Unit.INSTANCE;
                    },
                    false);
        } else if (FactoryResetViewState.READY_CONFIGURATION.equals(state.getConfiguration())) {
            // With an unavailable text the message shows and reset is disabled. Without one the
            // message hides and reset is enabled.
            String unavailable = state.getResetUnavailableText() == null ? null
                    : LocalizedStringDescriptorExtensionsKt.formatString(state.getResetUnavailableText(), this);
            binding.resetUnavailableText.setVisibility(unavailable == null ? View.GONE : View.VISIBLE);
            binding.resetUnavailableText.setText(unavailable);
            binding.resetButton.setEnabled(unavailable == null);
        }
    }
}
