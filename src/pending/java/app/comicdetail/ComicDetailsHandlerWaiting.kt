// ComicDetailsHandler.invoke: kinds 0, 1, 2 (the download button and the download options), moved
// here unchanged: they name app.download.DownloadsUi, held nowhere (ComicDetailsCallback, in, takes
// its arguments by position: it is Java). No file makes kinds 0 to 2 (they would fall to the class's
// collection branch). (Imports: app.download.DownloadMetadata, app.download.DownloadsUi)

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
