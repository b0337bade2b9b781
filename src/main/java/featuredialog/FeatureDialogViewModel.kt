package featuredialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import nl.garnolin.donaldduck.presentation.featuredialog.FeatureDialogContent

/**
 * The feature popup's state: the content it was opened with ("content"), whether its button can
 * still be pressed, and an error when it was opened without content, which closes it.
 */
class FeatureDialogViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    val content = MutableLiveData<FeatureDialogContent?>(savedStateHandle.get<FeatureDialogContent>("content"))

    val contentAvailable = MutableLiveData(content.value != null)

    val error = MutableLiveData<Unit>()

    init {
        if (content.value == null) {
            error.setValue(Unit)
        }
    }

    /** The button answers once: after it the popup stays open with its button off. */
    fun onAcceptClicked() {
        contentAvailable.setValue(false)
    }
}
