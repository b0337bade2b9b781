// CollectionItemsLoader (src/main/java/app/norsalor/CollectionItemsLoader.kt): its mode 1 (an
// edition result expanded into the edition's sync flow), moved here unchanged: it names
// analytics.FlowWrapper (waiting, a copy of library flows), app.edition2.EditionSyncCoroutine (held
// nowhere) and app.comic.ComicSyncAdapter (waiting); no file makes a loader of mode 1. (Imports:
// errors.toErrorResult, analytics.FlowWrapper, kotlinx.coroutines.flow.Flow, emitAll, flowOf,
// app.edition2.EditionSyncCoroutine, nl.garnolin.donaldduck.data.edition.EditionResponse,
// result.ResultOf, app.comic.ComicSyncAdapter, app.comic.EditionDownloader, app.comic.SeriesRequest)

// invoke's mode 1:
        else -> loadEdition(collector, argument as ResultOf<*>)

// CollectionItemsLoader.loadEdition:
    private suspend fun loadEdition(collector: FlowCollector<Any?>, result: ResultOf<*>) {
        // In this mode source must be a ComicSyncAdapter or the cast throws.
        val repository = source as ComicSyncAdapter
        val flow: Flow<Any?> = when (result) {
            is Success -> {
                val editionResponse = result.value as EditionResponse
                SeriesRequest(
                    FlowWrapper(
                        EditionSyncCoroutine(
                            repository.client as EditionDownloader,
                            editionResponse,
                            editionProgress,
                            null
                        )
                    ),
                    repository,
                    editionResponse,
                    3
                )
            }

            is Failure -> flowOf(toErrorResult(result.errorType))

            is Loading -> flowOf(Loading(result.value))
        }
        // Suspends until the chosen flow completes, forwarding each value it emits.
        collector.emitAll(flow)
    }
