// CollectionViewModel: its init's launch, moved here unchanged: common.SuspendBlock (kind 26) is
// held nowhere. It goes back (after this.navArgs = args) when it comes in. (Imports:
// androidx.lifecycle.viewModelScope, kotlinx.coroutines.launch, common.SuspendBlock)

// CollectionViewModel init, after this.navArgs = args:
		viewModelScope.launch(dispatcherProvider, block = SuspendBlock(this, null, 26))
