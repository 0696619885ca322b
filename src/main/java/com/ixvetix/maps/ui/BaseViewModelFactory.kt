/*
 * Builds view models from a lambda; create ignores the requested class and returns creator's
 * result cast to it.
 */
package com.ixvetix.maps.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BaseViewModelFactory<T : ViewModel>(val creator: () -> T) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return creator() as T
      }
  }
