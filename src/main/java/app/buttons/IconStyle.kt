package app.buttons

// The favourite button's looks (held nowhere in the first commit; written from ReaderItemSelector
// and app.content2.CollectorWrapper kinds 19-20): a favourite, not one, and failed to load (ButtonStyle
// while it loads).
object IconStyle

object TextStyle

enum class ThemeStyles { Default }
