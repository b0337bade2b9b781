package instructions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The reader instructions' view model, held nowhere in the first commit: the activity observes
 * its uiLiveData (with an empty observer); no file posts to it.
 */
class ReaderInstructionsViewModel : ViewModel() {
    val uiLiveData = MutableLiveData<Any>()
}
