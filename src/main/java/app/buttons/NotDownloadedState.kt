package app.buttons

import app.ui.ViewState

/** A comic or edition that is not stored on the device: asking for it starts its download. */
object NotDownloadedState : ViewState() {
    override fun toString() = "NotDownloaded"
}
