package app.gamemode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * Used by its callers (the advent calendar's and the
 * achievements overviews' fragments: `LazyViewModel<XViewModel>(XViewModel::class, { store },
 * { factory }, { extras })` in a `by run { ... }` delegate): the screen's view model of
 * [viewModelClass], taken from the store [storeProducer] gives (made there by the factory and
 * creation extras the other producers give) the first time it is asked for.
 */
class LazyViewModel<VM : ViewModel>(
    viewModelClass: KClass<VM>,
    storeProducer: () -> ViewModelStore,
    factoryProducer: () -> ViewModelProvider.Factory,
    extrasProducer: () -> CreationExtras,
) : Lazy<VM> by ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer)
