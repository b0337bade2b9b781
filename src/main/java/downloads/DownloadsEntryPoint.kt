package downloads

/**
 * Entry point through which the downloads code reaches the singleton component; the component implements it.
 */
interface DownloadsEntryPoint
