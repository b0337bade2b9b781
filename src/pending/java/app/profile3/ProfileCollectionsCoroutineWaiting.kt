// ProfileCollectionsCoroutine.invoke, variant 1 (the favourite and downloaded collections), moved
// aside unchanged: app.dispatch2.Dispatcher has no observe (its roles wait in DispatcherWaiting.kt),
// CollectionType has no FAVOURITE_ALL / DOWNLOADED_ALL and app.collection2.CollectionCombiner is held
// nowhere. (Imports: app.collection2.CollectionCombiner, collection.CollectionType)
            else -> {
                val repository = viewModel.collectionRepository
                // Nothing reaches the collector until both the favourites and the downloads
                // collection have produced a value.
                combine(
                    repository.observe(CollectionType.FAVOURITE_ALL),
                    repository.observe(CollectionType.DOWNLOADED_ALL),
                    CollectionCombiner(3, null, 2),
                ).collect(ProfileFlowCollector(viewModel, 1))
            }
