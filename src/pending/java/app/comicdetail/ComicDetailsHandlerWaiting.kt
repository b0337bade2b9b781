// ComicDetailsHandler.invoke: kinds 0, 1, 2 (the download button and the download options) and its
// default (the collection opened with CollectionNavArgs), moved here unchanged: they name
// app.download.DownloadsUi (ComicDetailsCallback, in, takes its arguments by position: it is Java)
// and personalized.DeepLinkFactory's collectionOptions, R.string.collection_back_to_comic, held
// nowhere; the collection screen waits
// too. Until they come back a kind outside 3 to 5 does nothing. (Imports:
// app.download.DownloadMetadata, app.download.DownloadsUi,
// nl.garnolin.donaldduck.domain.collection.CollectionNavArgs)

            // Each download branch tags its analytics with its own comicAction: 1 here, 2 for
            // options, 0 for edition options.
            0 -> {
                val metadata = param0 as DownloadMetadata
                DownloadsUi.downloadButtonClick(
                    fragment = fragment,
                    analyticsCallback = ComicDetailsCallback(
                        fragment = fragment,
                        metaData = metadata,
                        comicAction = 1,
                    ),
                )
            }

            1 -> {
                val metadata = param0 as DownloadMetadata
                DownloadsUi.showDownloadOptions(
                    fragment = fragment,
                    showToggle = metadata.isEdition,
                    analyticsCallback = ComicDetailsCallback(
                        fragment = fragment,
                        metaData = metadata,
                        comicAction = 2,
                    ),
                )
            }

            2 -> {
                val metadata = param0 as DownloadMetadata
                DownloadsUi.showDownloadOptionsForEdition(
                    fragment = fragment,
                    analyticsCallback = ComicDetailsCallback(
                        fragment = fragment,
                        metaData = metadata,
                        comicAction = 0,
                    ),
                )
            }

            else -> {
                // Every kind outside 0 to 5, including negatives, lands here and must pass
                // CollectionNavArgs.
                val collectionNavArgs = param0 as CollectionNavArgs
                DeepLinkParser.navigateFragment(
                    fragment,
                    DeepLinkFactory.collectionOptions(
                        args = collectionNavArgs,
                        backText = fragment.getString(R.string.collection_back_to_comic),
                    ),
                    DeepLinkParser.defaultOptions,
                )
            }
