package app.filtering

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.g0_2
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.donaldduck.domain.filtering.FilteringOption

class FilteringDialogViewModel(savedStateHandle: SavedStateHandle, private val dispatcher: CoroutineDispatcher) : ViewModel() {

    val title = savedStateHandle.get<String>("title")
    val titleData = MutableLiveData<String>()

    val optionsData = MutableLiveData<Iterable<FilteringOption>>()
    val changes = g0_2(1)

    private lateinit var selectedOption: FilteringOption

    init {
        // Missing options become an empty list rather than null.
        val options: Iterable<FilteringOption> = savedStateHandle.get<Array<FilteringOption>>("options")?.toList()
            ?: emptyList()
        optionsData.i(options)
        // Throws NoSuchElementException unless some option is selected, which includes the empty
        // case.
        selectedOption = options.first { it.isSelected }
        // titleData is set only when a title was passed.
        title?.let { titleData.i(it) }
    }
}
