package config

/**
 * The app's configuration as the comic details and the file-expiry worker take it
 * (ComicDetailViewModel takes it and calls none of its members).
 */
class AppConfig
