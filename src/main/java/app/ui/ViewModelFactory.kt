package app.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

// SettingsScreen asks it for the factory of its view model's owner: the owner's own default factory
// (Hilt's on a Hilt screen), or none.
fun viewModelFactory(owner: ViewModelStoreOwner): ViewModelProvider.Factory? =
    (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
