// ReaderAlternateViewHolder's first-commit constructor parameters, moved aside unchanged: its one
// caller, ReaderAdapter, builds it with interactionCallback/visibilityCallback/onClickListener and
// reads tapCallback (the holder in the build takes those); ReaderPageOptions, AlternatePageBinder and
// Interaction are held nowhere. They go back when what they name is in.

// ReaderAlternateViewHolder, constructor parameters 2-4:
    val options: ReaderPageOptions,
    val binder: AlternatePageBinder,
    val handleInteraction: (Interaction) -> Unit,
