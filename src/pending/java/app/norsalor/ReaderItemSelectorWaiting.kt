// ReaderItemSelector (src/main/java/app/norsalor/ReaderItemSelector.kt): a comic row's favourite
// status and the download kind, moved here unchanged. They read rows of another version
// (comicItems with status and downloadState: the build's uiState.children stay placeholders, set by
// no file) and editionDownloadState (uiState.download, set by no file), and call
// downloadDelegate.requestDownload (held nowhere: the build's download button runs
// onDownloadClicked). (Imports: app.comic.model.TrackEntry, app.download.DownloadMetadata)

// kind 0, a comic's status (the edition's, owner.state.value.editionStatus, is in as
// owner.uiState.value.favourite):
                } else {
                    val pageItem = owner.state.value.comicItems.firstOrNull { it.id == itemId }
                    pageItem?.status
                } ?: return Unit

// the other kind:
            else -> {
                // No download is requested when the item has no download state.
                val dl = if (isEdition) {
                    owner.state.value.editionDownloadState
                } else {
                    val pageItem = owner.state.value.comicItems.firstOrNull { it.id == itemId }
                    pageItem?.downloadState
                } ?: return Unit

                owner.downloadDelegate.requestDownload(
                    DownloadMetadata(
                        found.getName(),
                        found.getImageUrl(),
                        isEdition,
                        dl,
                    ),
                )
            }
