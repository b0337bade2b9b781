package app.buttons.style

/** Held nowhere: the app's button looks (app.dispatch.ScreenLambda names the primary one). */
enum class ButtonStyles { Primary }
