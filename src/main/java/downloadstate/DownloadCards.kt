package downloadstate

import app.buttons.DownloadStatus
import app.ui.ViewState
import state.DownloadState

// The comic details' download card states: ComicDetailsStateHandler's click reads a downloaded, not
// downloaded or downloading card and shows the banner while the download's change runs;
// ComicDetailsUpdateHandler kind 3 takes the card that ComicDetailsContinuation's combine hands on
// as its DownloadStatus.
sealed class DownloadableCard : DownloadStatus(), DownloadState

data object DownloadedCard : DownloadableCard()

data object NotDownloadedCard : DownloadableCard()

data object DownloadingCard : DownloadableCard()

data object StateBanner : DownloadState

// The download details' state while they load and once they failed (kind 3).
data object DownloadInfoLoading : ViewState()

data object DownloadInfoUnavailable : ViewState()
