/*
 * Base for profile view models that share a repository, two dispatchers and a profile id; each
 * lifecycle start launches ProfileCoroutines on the io dispatcher, and subclasses supply refresh.
 */
package app.profile3

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.profile2.ProfileRepository
import app.dispatch6.ProfileCoroutines
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

abstract class ProfileViewModelBase(
    val profileRepository: ProfileRepository,
    val defaultDispatcher: CoroutineDispatcher,
    val ioDispatcher: CoroutineDispatcher,
) : ViewModel(), DefaultLifecycleObserver {

    @JvmField
    var profileId: String? = null

    override fun onStart(owner: LifecycleOwner) {
        // Runs in viewModelScope, so it ends when the view model clears.
        viewModelScope.launch(ioDispatcher, block = ProfileCoroutines(this, null, 15))
    }

    abstract fun refresh()
}
