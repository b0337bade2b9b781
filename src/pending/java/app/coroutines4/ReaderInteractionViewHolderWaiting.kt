// ReaderInteractionViewHolder's first-commit constructor parameters, moved aside unchanged: its one
// caller, ReaderAdapter, builds it with interactionCallback/visibilityCallback/onClickListener and
// reads tapCallback (the holder in the build takes those); ReaderPageOptions, InteractionPageBinder and
// Interaction are held nowhere. They go back when what they name is in.

// ReaderInteractionViewHolder, constructor parameters 2-4:
    val options: ReaderPageOptions,
    val binder: InteractionPageBinder,
    val handleInteraction: (Interaction) -> Unit,
