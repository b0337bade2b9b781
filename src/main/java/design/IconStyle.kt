package design

/** Held nowhere in the first commit; written from its callers: the kind of a series toggle button. */
enum class IconStyle { NOTIFICATION, FAVORITE }
