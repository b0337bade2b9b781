package state

/**
 * The comic details' download card (held nowhere in the first commit; written from
 * ComicDetailViewModel's view state, which starts at buttons.InitialDownload).
 */
interface DownloadState
