package theme

/** The mini player's theme, as the app configures it when it installs the mini player module. */
class ThemeData
