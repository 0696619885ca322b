/*
 * Gives an implementing view a way to create and destroy its view model through the registry's
 * shared factory, keyed by view-model type and a per-instance scope string.
 */
package com.ixvetix.maps.util

import com.ixvetix.core.CoreViewModel
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelFactory
import com.ixvetix.core.RegistryService

interface ViewModelConsumer<T : CoreViewModel, S>
{
	fun render(state: S)

	val viewState: S

	val viewModel: T

	val viewModelLifecycleScope: String
		get() = this::class.simpleName.toString()

	/**
	 * The identity hash makes scopes distinct per instance, e.g. "Foo:1234".
	 */
	val viewModelInstanceScope: String
		get() = this::class.simpleName + ":" + System.identityHashCode(this)

	/**
	 * The default restore state is read at call time; the unchecked cast fails only where the
	 * result is used.
	 */
	fun createViewModel(
		assetId: String,
		completionCallback: CoreViewModelCompletionCallback? = null,
		restoreState: String = vmRestoreState): T
	{
		@Suppress("UNCHECKED_CAST")
		return getSharedViewModelFactory().createViewModel(
		                                                      viewModelType,
		                                                      viewModelInstanceScope,
		                                                      arrayListOf<String>(assetId),
		                                                      restoreState,
		                                                      completionCallback
				) as T
	}

	fun getSharedViewModelFactory(): CoreViewModelFactory
	{
		return RegistryService.getInstance().getViewModelFactory()
	}

	/**
	 * Uses the same type and scope as at creation, so call it on the object that created the view
	 * model.
	 */
	fun destroyViewModel()
	{
		getSharedViewModelFactory().destroyViewModel(viewModelType, viewModelInstanceScope)
	}

	var vmRestoreState: String

	val viewModelType: String
}
