package design

/** The kind of a series toggle button. */
enum class IconStyle { NOTIFICATION, FAVORITE }
