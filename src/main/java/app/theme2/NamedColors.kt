package app.theme2

// The palette's colours by their bare names, as zv.DuckTheme imports them.
val colorWhite get() = ColorPalette.colorWhite
val colorSnow get() = ColorPalette.colorSnow
val colorMist get() = ColorPalette.colorMist
val colorGraphite get() = ColorPalette.colorGraphite
val colorPewter get() = ColorPalette.colorPewter
val colorAsh get() = ColorPalette.colorAsh
