package app.theme

/**
 * The appearance the sign-in screens are shown in: the app's light or dark theme, or the default
 * (light) one when the caller names none.
 */
enum class ThemeMode {
    DEFAULT,
    LIGHT,
    DARK,
}
