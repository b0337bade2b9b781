package design

/** The notification bell's texts (NotificationBell). */
enum class TextKey { BELL_CHECKED, BELL_UNCHECKED }
