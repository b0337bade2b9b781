package app.forceupdate

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import navigator.OnboardingNavigator
import ui.text.DebugValue

// The navigator (also named `source: updatecheck.UpdateSource`): its one reader,
// ActionDispatcher kind 6, reads it as storeNavigator and starts the store page from its context.
class ForceUpdateViewModel(val storeNavigator: OnboardingNavigator) : ViewModel() {
  /**
   * Starts empty; a non-null value drives the banner.
   */
  val state = MutableStateFlow<DebugValue?>(null)

  /** Where ActionDispatcher kind 6 tells that no store could open: [Messages.show] fills [state]. */
  val messages = Messages()

  fun dismiss() {
    state.value = null
  }

  /** For ActionDispatcher kind 6's call: the banner shows [text]; it has no title. */
  inner class Messages {
    fun show(title: DebugValue?, text: DebugValue) {
      state.value = text
    }
  }
}
