// NorsaLorActions.invoke: tags 0, 1, 2 (download, remove, resume through
// presentation.downloads.DownloadActions and DownloadActionContinuation, held nowhere) and its
// default (the collection opened through app.reader.ReaderNavArgs.forCollection, held nowhere, with
// R.string.collection_back_to_edition), moved here unchanged. Until they come back another tag does
// nothing. (Imports: app.download.DownloadMetadata, app.reader.ReaderNavArgs,
// nl.garnolin.donaldduck.domain.collection.CollectionNavArgs, personalized.DeepLinkParser,
// presentation.downloads.DownloadActions)

            0 -> {
                // The continuation tag is not this tag: download passes 2, remove passes 0 and
                // resume passes 1.
                DownloadActions.attemptDownload(receiver, DownloadActionContinuation(receiver, value as DownloadMetadata, 2))
            }

            1 -> {
                val item = value as DownloadMetadata
                DownloadActions.removeDownload(receiver, item.isEdition, DownloadActionContinuation(receiver, item, 0))
            }

            2 -> {
                DownloadActions.resumeDownload(receiver, DownloadActionContinuation(receiver, value as DownloadMetadata, 1))
            }

            else -> {
                // Every tag above 5 ends here and opens the collection with a back label that
                // points to the edition.
                val event = value as CollectionNavArgs
                DeepLinkParser.navigateFragment(receiver, ReaderNavArgs.forCollection(
                    event, receiver.getString(R.string.collection_back_to_edition)
                ), DeepLinkParser.defaultOptions)
            }
