package com.ixvetix.maps.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders

/**
 * Creates and return a new custom [ViewModel] for a given [Fragment]
 *
 * @param creator Creator for a custom viewmodel, if not set will be created a default one
 * @return ViewModel created
 */
inline fun <reified T : ViewModel> Fragment.getViewModel(noinline creator: (() -> T)? = null): T {
    // Scoped to this fragment. The creator runs only when no T exists yet in this store; later
    // calls return the stored instance and ignore a new creator.
    return when {
        creator == null -> ViewModelProviders.of(this).get(T::class.java)
        else -> ViewModelProviders.of(this, BaseViewModelFactory(creator)).get(T::class.java)
    }
}

/**
 * Creates and return a new custom [ViewModel] for a given [FragmentActivity]
 *
 * @param creator Creator for a custom viewmodel, if not set will be created a default one
 * @return ViewModel created
 */
inline fun <reified T : ViewModel> FragmentActivity.getViewModel(noinline creator: (() -> T)? = null): T {
    // Activity scope, so all fragments asking for the same T here share one instance.
    return when {
        creator == null -> ViewModelProviders.of(this).get(T::class.java)
        else -> ViewModelProviders.of(this, BaseViewModelFactory(creator)).get(T::class.java)
    }
}
