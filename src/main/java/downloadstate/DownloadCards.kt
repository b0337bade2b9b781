package downloadstate

import state.DownloadState

// The comic details' download card states (held nowhere in the first commit; written from
// ComicDetailsStateHandler, whose click reads a downloaded, not downloaded or downloading card and
// shows the banner while the download's change runs).
data object DownloadedCard : DownloadState

data object NotDownloadedCard : DownloadState

data object DownloadingCard : DownloadState

data object StateBanner : DownloadState
