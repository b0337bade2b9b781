/*
 * Suspends the caller while collecting one flow from the view model and copying each emission into
 * its state through updateState. In mode 0 the flow combines the primary and secondary item loads
 * into a HomepageState; otherwise it is the repository cache observing loadBackground.
 */
package app.homepage

import appearance.BackgroundRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

// mode 0 collects the homepage state, any other mode collects the background customization.
class HomepageStateLoader(private val viewModel: HomepageViewModel, private val mode: Int) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    when (mode) {
      0 -> {
        // The flow is obtained from screenTracker under a key built from the view model id.
        val homepageFlow = viewModel.screenTracker.stateFlow("HomepageViewModel_" + viewModel.id) {
          combine(
            viewModel.loadPrimaryItems(),
            viewModel.loadSecondaryItems(),
          ) { primary, secondary ->
            HomepageState(primary, secondary)
          }
        }
        // Only loading, primaryItems and error are copied; other state fields keep their values.
        homepageFlow.collect {
          viewModel.updateState { state ->
            state.copy(loading = it.isLoadingFirstPage,
              primaryItems = it.items,
              error = it.error)
          }
        }
      }
      else -> {
        // Runs once per invoke, before the background collection starts.
        viewModel.interactionDelegate.checkFirstInstall()
        val repository = viewModel.backgroundRepository.get() as BackgroundRepositoryImpl
        val flowCustomization = repository.cache.observe { repository.loadBackground() }
        flowCustomization.collect { background ->
          viewModel.updateState { state -> state.copy(background = background) }
        }
      }
    }
  }

}
