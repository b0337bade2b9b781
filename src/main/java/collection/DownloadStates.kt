package collection

/** The download states under the names CollectionItemMapper imports them by. */
typealias Downloading = app.util3.DownloadState.Downloading
typealias NotDownloaded = app.util3.DownloadState.NotDownloading
typealias Unavailable = app.util3.DownloadState.Unavailable
