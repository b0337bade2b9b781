// NorsaLorViewModel: its analytics handler (app.text3.MultiHandler, a
// copy of library code) with what reads them, and its edition field's types (EditionInfo, and
// app.ui.FragmentComposeKt, which names no class), moved here unchanged. They go back when those
// come in. (Imports: app.text3.MultiHandler,
// registry.HandlerRegistry, app.ui.FragmentComposeKt, app.comic.model.EditionInfo)

// NorsaLorViewModel constructor, after favouritesMutationDelegate:
    private val realmRepo: MultiHandler,

// NorsaLorViewModel fields:
    private var edition: EditionInfo? = null
    private var maybeAddedToCollection: FragmentComposeKt? = null

// NorsaLorViewModel init, after loadEdition():

        viewModelScope.launch(coroutinesContextProvider) {
            // The cache key is the runtime class name of realmRepo, which is null for anonymous or
            // local classes.
            achievementsRepository.clearCacheEntry(realmRepo::class.java.canonicalName)
        }
    }

    /**
     * The name must match the one the handler was registered under, or the registration stays.
     */
    override fun onCleared() {
        (realmRepo.registry as HandlerRegistry).unregister("NorsaLorViewModel")
    }
