// NorsaLorActions.invoke: its default (the collection opened through
// app.reader.ReaderNavArgs.forCollection, held nowhere, with R.string.collection_back_to_edition),
// moved here unchanged (tags 0, 1 and 2 are back in the class). Until it comes back another tag
// does nothing. (Imports: app.reader.ReaderNavArgs,
// nl.garnolin.donaldduck.domain.collection.CollectionNavArgs, personalized.DeepLinkParser)

            else -> {
                // Every tag above 5 ends here and opens the collection with a back label that
                // points to the edition.
                val event = value as CollectionNavArgs
                DeepLinkParser.navigateFragment(receiver, ReaderNavArgs.forCollection(
                    event, receiver.getString(R.string.collection_back_to_edition)
                ), DeepLinkParser.defaultOptions)
            }
