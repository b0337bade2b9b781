package fragments

import androidx.lifecycle.ViewModelStoreOwner
import app.reader.navigation.ViewModelOwnerLambda

/**
 * The differences screen's view-model store (kind 24) and creation extras (kind 25), both of the
 * owner [ownerProducer] gives: ViewModelOwnerLambda of those kinds, under the name (and argument
 * order) DifferencesFragment calls it by.
 */
fun DifferencesViewModelProvider(kind: Int, ownerProducer: Lazy<ViewModelStoreOwner>) = ViewModelOwnerLambda(ownerProducer, kind)
