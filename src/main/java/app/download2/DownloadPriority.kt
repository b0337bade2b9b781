package app.download2

/** Where queued downloads go: HIGH puts them at the front of the download queue. */
enum class DownloadPriority {
    HIGH,
}
