package downloadstate

import app.buttons.DownloadStatus
import app.ui.ViewState
import state.DownloadState

// The comic details' download card states (held nowhere in the first commit; written from
// ComicDetailsStateHandler, whose click reads a downloaded, not downloaded or downloading card and
// shows the banner while the download's change runs, and from ComicDetailsUpdateHandler kind 3,
// which takes the card that ComicDetailsContinuation's combine hands on as its DownloadStatus).
sealed class DownloadableCard : DownloadStatus(), DownloadState

data object DownloadedCard : DownloadableCard()

data object NotDownloadedCard : DownloadableCard()

data object DownloadingCard : DownloadableCard()

data object StateBanner : DownloadState

// The download details' state while they load and once they failed (kind 3).
data object DownloadInfoLoading : ViewState()

data object DownloadInfoUnavailable : ViewState()
