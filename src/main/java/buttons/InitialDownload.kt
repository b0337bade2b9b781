package buttons

import state.DownloadState

/** The comic details' download card before the comic's download state is known (held nowhere in the first commit). */
object InitialDownload : DownloadState
