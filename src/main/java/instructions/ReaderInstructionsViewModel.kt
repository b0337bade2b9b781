package instructions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The reader instructions' view model: the activity observes its uiLiveData (with an empty
 * observer); no file posts to it.
 */
class ReaderInstructionsViewModel : ViewModel() {
    val uiLiveData = MutableLiveData<Any>()
}
