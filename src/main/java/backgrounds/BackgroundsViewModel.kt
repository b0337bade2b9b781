package backgrounds

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.background.BackgroundViewItem
import app.privovan.result.Failure
import app.privovan.result.Loading
import app.privovan.result.Result
import app.privovan.result.Success
import app.theme5.AppThemeRepository
import app.theme5.ThemePreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import nl.garnolin.donaldduck.domain.apptheme.AppTheme
import nl.garnolin.donaldduck.domain.background.BackgroundItem
import profile.appearance.BackgroundInsertLambda
import profile.appearance.BackgroundRepository

/**
 * Held nowhere in the first commit; written from its callers and the pieces of it that wait
 * (SuspendLambdaDispatchWaiting kind 16: the backgrounds fetched, Loading first, combined with the
 * profile's background under the cache id "BackgroundsViewModel"; ConstraintsCombiner kind 2: each
 * background marked when it is the profile's, the first when none is; BranchingSuspendLambdaWaiting
 * kind 11: a picked background stored as the profile's through BackgroundInsertLambda): the view
 * model of BackgroundsFragment. The app theme is chosen on the same screen: the theme preference
 * that AppThemeRepository reads.
 */
internal class BackgroundsViewModel(
    private val repository: BackgroundRepository,
    private val themeRepository: AppThemeRepository,
    private val themePreferences: ThemePreferences,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    private val state = MutableStateFlow<Result<List<BackgroundViewItem>>>(Loading())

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
        viewModelScope.launch(dispatcher) {
            val fetched = flow<Result<List<BackgroundItem>>> { emit(repository.fetchBackgrounds()) }
                .onStart { emit(Loading()) }
            combine(fetched, repository.observeBackground(CACHE_ID)) { items, selected ->
                when (items) {
                    is Success -> {
                        val selectedId = ((selected as? Success<*>)?.data as BackgroundItem?)?.id
                        val selectedIndex = items.data.indexOfFirst { it.id == selectedId }.coerceAtLeast(0)
                        Success(items.data.mapIndexed { index, item ->
                            BackgroundViewItem(item.id, item.name, item.imageUrl, index == selectedIndex)
                        })
                    }
                    is Failure -> items
                    else -> Loading()
                }
            }.collect { state.value = it }
        }
    }

    /** The picked background becomes the selected profile's. */
    fun onBackgroundClick(item: BackgroundViewItem) {
        viewModelScope.launch(dispatcher) {
            val profile = repository.cache.profileRepository.getSelectedProfile() ?: return@launch
            flow { BackgroundInsertLambda(BackgroundItem(item.id, item.name, item.imageUrl), repository, profile)(this) }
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
        repository.removeBackground(CACHE_ID)
    }

    private companion object {
        const val CACHE_ID = "BackgroundsViewModel"
    }
}
