package backgrounds

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.background.BackgroundViewItem
import app.dispatch6.SuspendLambdaDispatch
import app.privovan.result.Failure
import app.privovan.result.Loading
import app.privovan.result.Result
import app.theme5.AppThemeRepository
import app.theme5.ThemePreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import nl.garnolin.donaldduck.domain.apptheme.AppTheme
import nl.garnolin.donaldduck.domain.background.BackgroundItem
import profile.appearance.BackgroundInsertLambda
import profile.appearance.BackgroundRepository

/**
 * The view model of BackgroundsFragment (its callers name it dispatcher.ListenerHolder, with the
 * repository as [store]). The load is SuspendLambdaDispatch kind 16 (the backgrounds fetched,
 * Loading first, combined by ConstraintsCombiner kind 2 with the profile's background under the
 * cache id "BackgroundsViewModel": each background marked when it is the profile's, the first when
 * none is; SuspendTask kind 25 keeps the result in [state]); BranchingSuspendLambdaWaiting kind 11:
 * a picked background stored as the profile's through BackgroundInsertLambda. The app theme is
 * chosen on the same screen: the theme preference that AppThemeRepository reads.
 */
internal class BackgroundsViewModel(
    val store: BackgroundRepository,
    private val themeRepository: AppThemeRepository,
    private val themePreferences: ThemePreferences,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    internal val state = MutableStateFlow<Result<List<BackgroundViewItem>>>(Loading())

    /** The backgrounds to choose from, one of them selected; Loading, or the failure of the fetch. */
    val backgrounds: StateFlow<Result<List<BackgroundViewItem>>> = state

    /** The app theme in force (null until it is read). */
    val theme = MutableStateFlow<AppTheme?>(null)

    /** Set when storing a picked background failed (the screen tells it, then clears it). */
    val saveFailed = MutableStateFlow(false)

    init {
        load()
        viewModelScope.launch(dispatcher) {
            themeRepository.observeTheme().collect { theme.value = it }
        }
    }

    /** Fetches the backgrounds again (the retry of a failed fetch). */
    fun load() {
        viewModelScope.launch(dispatcher) { SuspendLambdaDispatch(16, this@BackgroundsViewModel)(this) }
    }

    /** The picked background becomes the selected profile's. */
    fun onBackgroundClick(item: BackgroundViewItem) {
        viewModelScope.launch(dispatcher) {
            val profile = store.cache.profileRepository.getSelectedProfile() ?: return@launch
            flow { BackgroundInsertLambda(BackgroundItem(item.id, item.name, item.imageUrl), store, profile)(this) }
                .collect { if (it is Failure) saveFailed.value = true }
        }
    }

    /** The picked theme becomes the app's (activities made from now on take it). */
    fun onThemeSelected(theme: AppTheme) {
        viewModelScope.launch(dispatcher) {
            themePreferences.genericPreferences.put(ThemePreferences.themePreferenceKey, theme.name)
        }
    }

    override fun onCleared() {
        store.removeBackground(CACHE_ID)
    }

    private companion object {
        // The cache id under which SuspendLambdaDispatch kind 16 observes the profile's background.
        const val CACHE_ID = "BackgroundsViewModel"
    }
}
