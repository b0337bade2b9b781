package buttons

import state.DownloadState

/** The comic details' download card before the comic's download state is known. */
object InitialDownload : DownloadState
