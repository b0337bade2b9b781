/*
 * Loads the current background once in viewModelScope and publishes it through uiState, which
 * stays null until that load finishes. When the model is cleared, it asks the repository to remove
 * a background keyed by the class name plus this instance's hash code.
 */
package personalized

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import profile.appearance.BackgroundRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import nl.garnolin.donaldduck.domain.background.BackgroundItem

class PersonalizedViewModel(
    private val repository: BackgroundRepository,
) : ViewModel() {
    val uiState = MutableStateFlow<BackgroundItem?>(null)

    init {
        viewModelScope.launch {
            uiState.value = repository.loadCurrentBackground()
        }
    }

    override fun onCleared() {
        val identifier = "PersonalizedViewModel" + hashCode()
        repository.removeBackground(identifier)
    }
}
