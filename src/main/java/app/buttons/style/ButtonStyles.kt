package app.buttons.style

/** The app's button looks under the name app.dispatch.ScreenLambda gives them: buttonstyle.ButtonStyle. */
typealias ButtonStyles = buttonstyle.ButtonStyle
