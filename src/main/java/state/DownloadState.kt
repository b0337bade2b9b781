package state

/**
 * The comic details' download card (used by ComicDetailViewModel's view state, which starts at
 * buttons.InitialDownload).
 */
interface DownloadState
