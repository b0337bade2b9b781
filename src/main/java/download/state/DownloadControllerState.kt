package download.state

/**
 * State of one download in the download controller: Loading, Downloaded or Failed, each for the
 * download's id.
 */
sealed class DownloadControllerState {
    abstract val id: String
}
