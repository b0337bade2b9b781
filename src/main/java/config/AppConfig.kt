package config

/**
 * The app's configuration as the comic details and the file-expiry worker take it (held nowhere
 * in the first commit; ComicDetailViewModel takes it and calls none of its members yet).
 */
class AppConfig
