/*
 * Holds the filtering sheet's state: the title and options come from the SavedStateHandle at
 * construction and are exposed through LiveData. The selected option is tracked, and onItemClick
 * rebuilds the list with the tapped code selected, then signals a change.
 */
package app.filtering

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.donaldduck.domain.filtering.FilteringOption

class FilteringDialogViewModel(savedStateHandle: SavedStateHandle, private val dispatcher: CoroutineDispatcher) : ViewModel() {

    val title = savedStateHandle.get<String>("title")
    val titleData = MutableLiveData<String>()

    val optionsData = MutableLiveData<Iterable<FilteringOption>>()
    val changes = MutableLiveData<Unit>()

    lateinit var selectedOption: FilteringOption
        private set

    init {
        val options: Iterable<FilteringOption> = savedStateHandle.get<Array<FilteringOption>>("options")?.toList()
            ?: emptyList()
        // setValue must run on the main thread, so the view model has to be constructed there.
        optionsData.setValue(options)
        // The options must contain a selected entry: if none is selected, or the options are
        // absent and the list is empty, first throws NoSuchElementException.
        selectedOption = options.first { it.isSelected }
        title?.let { titleData.setValue(it) }
    }

    /**
     * Selects the tapped option: it alone is marked selected in the options, it is what the sheet
     * hands back, and every row is rebound.
     */
    fun onItemClick(option: FilteringOption) {
        // Selection goes by code: with codes A, B and C, tapping B gives flags false, true, false;
        // options sharing a code are all selected, and selectedOption becomes the first of them.
        val options = (optionsData.value ?: emptyList()).map { it.copy(isSelected = it.code == option.code) }
        selectedOption = options.first { it.isSelected }
        optionsData.setValue(options)
        changes.setValue(Unit)
    }
}
