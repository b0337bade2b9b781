package design

/** Held nowhere in the first commit; written from its caller (NotificationBell): the bell's texts. */
enum class TextKey { BELL_CHECKED, BELL_UNCHECKED }
