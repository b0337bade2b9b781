package app.forceupdate

import androidx.lifecycle.ViewModel
import appupdate.UpdateInfo
import kotlinx.coroutines.flow.MutableStateFlow
import updatecheck.UpdateSource

class ForceUpdateViewModel(val source: UpdateSource) : ViewModel() {
  /**
   * Starts empty; a non-null value drives the banner.
   */
  val state = MutableStateFlow<UpdateInfo?>(null)

  fun dismiss() {
    state.value = null
  }
}
