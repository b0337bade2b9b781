/*
 * Resolves the screen's navigation arguments from SavedStateHandle. It prefers a stored
 * CollectionNavArgs and otherwise builds one from the "type" and "tab" names. It then launches the
 * SuspendBlock on viewModelScope with the given dispatcher and posts the initial tab index and
 * title. The handle keys are the same as those read by CollectionFragmentArgs.fromBundle.
 */
package app.collection2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.analytics.TabView
import androidx.lifecycle.viewModelScope
import common.SuspendBlock
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.donaldduck.domain.collection.CollectionNavArgs
import nl.garnolin.donaldduck.presentation.R
import app.collection3.CollectionRepository
import ui.text.StringResource
import tabnames.CollectionTabNames
import typenames.CollectionTypeNames

/**
 * The collection screen (favourites or downloads, with its tabs): its title and first tab from its
 * navigation arguments; its tabs, from common.SuspendBlock kind 26.
 */
internal class CollectionViewModel(
	val collectionRepository: CollectionRepository,
	dispatcherProvider: CoroutineDispatcher,
	val initialTabPosition: Int,
	val initialTypePosition: Int,
	savedStateHandle: SavedStateHandle
) : ViewModel() {
	val selectedTabIndex = MutableLiveData<Int>()
	val screenTitle = MutableLiveData<StringResource>()
	val loadingState = MutableLiveData<List<TabView>>()
	val refreshCounter = MutableLiveData<Any>()
	val navArgs: CollectionNavArgs

	init {
		var args: CollectionNavArgs? = savedStateHandle.get<CollectionNavArgs>("collectionNavArgs")
		// With no stored object, the type and tab come from their name strings, and either name
		// may be absent from the handle.
		if (args == null) {
			val typeName = savedStateHandle.get<String>("type")
			val tabName = savedStateHandle.get<String>("tab")
			val type = CollectionTypeNames.fromTypeName(typeName)
			val tab = CollectionTabNames.tabFromName(tabName)
			args = CollectionNavArgs(type, tab)
		}

		// navArgs is assigned before the coroutine starts, because that coroutine receives this
		// view model.
		this.navArgs = args
		viewModelScope.launch(dispatcherProvider, block = SuspendBlock(this, null, 26))
		// Tab ordinals 0 to 2 map directly to pager positions 0 to 2, the order used by
		// CollectionPagerAdapter.createFragment, and any other ordinal throws.
		val tabIndex: Int = when (this.navArgs.tab.ordinal) {
			0 -> 0
			1 -> 1
			2 -> 2
			else -> throw NoWhenBranchMatchedException()
		}

		// postValue queues the value for the main thread, so observers receive it after init has
		// returned.
		this.selectedTabIndex.postValue(tabIndex)

		// Type ordinal 0 gives the favourites title, 1 gives the downloads title, and any other
		// ordinal throws.
		val title: StringResource = when (this.navArgs.type.ordinal) {
			0 -> StringResource(R.string.title_collection_favourites)
			1 -> StringResource(R.string.title_collection_downloads)
			else -> throw NoWhenBranchMatchedException()
		}

		this.screenTitle.postValue(title)
	}
}
