// MemoryItem (shelf/MemoryItem.kt): the first commit's declarations of its two flags, unchanged.
// The build's are named visible and complete: every first-commit user of the card (the memory
// view model, the memory presenter, the memory load in app/puzzle2/TagDetailsCollector, the card
// tap in app/ui/screens/UiCallback, the tick in app/pipeline/SuspendDispatcher) reads and copies
// them by those names.

// From MemoryItem's constructor:
    val isVisible: Boolean,
    val isComplete: Boolean
