/*
 * Holds the onboarding pages and reacts to pager events by sending an analytics event before any
 * navigation. The page list and the progress panel flag are state flows that the route collects,
 * and this class sets them only at construction. Close opens main with no deep link, login opens
 * the login flow, and a step change only tracks.
 */
package onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import navigator.OnboardingNavigator
import nl.garnolin.donaldduck.presentation.R
import analytics2.AnalyticsTracker
import tutorial.TutorialItem
import tutorial.TutorialLottie

@HiltViewModel
class OnboardingViewModel @Inject constructor(
    private val navigator: OnboardingNavigator,
    private val tracker: AnalyticsTracker
) : ViewModel() {
    /**
     * Every instance starts from the same six-page list.
     */
    val pagesState = MutableStateFlow(PAGES)
    val isPanelVisible = MutableStateFlow(true)

    fun onCloseClicked(step: Int) {
        tracker.trackOnboardingClosed(step)
        navigator.openMain(null)
    }

    /**
     * Tracking runs in viewModelScope, so it is cancelled when the view model is cleared. The
     * returned Job lets callers wait for it or cancel it.
     */
    fun onStepChange(index: Int): Job = viewModelScope.launch {
        tracker.trackOnboardingStep(index)
    }

    fun onLoginClick() {
        tracker.trackLoginClick()
        navigator.openLogin("login")
    }

    companion object {
        /**
         * The list is built once for the class and is immutable, so instances cannot change each
         * other's pages. Only the first page carries a swipe animation action, and only the last
         * sets a lottie value, which points at the login button string.
         */
        private val PAGES = listOf(
            TutorialItem(
                image = R.drawable.onboarding_header_first,
                title = R.string.onboarding_title_first,
                subtitle = R.string.onboarding_subtitle_first,
                action = TutorialLottie(R.string.onboarding_lottie_label, R.raw.hand_swipe)
            ),
            TutorialItem(
                image = R.drawable.onboarding_header_second,
                title = R.string.onboarding_title_second,
                subtitle = R.string.onboarding_subtitle_second
            ),
            TutorialItem(
                image = R.drawable.onboarding_header_third,
                title = R.string.onboarding_title_third,
                subtitle = R.string.onboarding_subtitle_third
            ),
            TutorialItem(
                image = R.drawable.onboarding_header_fourth,
                title = R.string.onboarding_title_fourth,
                subtitle = R.string.onboarding_subtitle_fourth
            ),
            TutorialItem(
                image = R.drawable.onboarding_header_fifth,
                title = R.string.onboarding_title_fifth,
                subtitle = R.string.onboarding_subtitle_fifth
            ),
            TutorialItem(
                image = R.drawable.onboarding_header_sixth,
                title = R.string.onboarding_title_sixth,
                subtitle = R.string.onboarding_subtitle_sixth,
                lottie = R.string.onboarding_login_button
            )
        ).toImmutableList()
    }
}
