package app.sso.ui

// A line of app/sso/ui/SsoLoginSheetContent.kt set aside unchanged (s9, signin): the sheet's text
// colour is the SDK's design-token colour, from a composition local held nowhere
// (LocalTokenColors, whose colours no file of the first commit gives); the class in the build takes
// the material theme's onSurface (SsoTheme's) in its place. It goes back when the tokens are in.

// SsoLoginSheetContent.invoke, its first line
            val primaryTextColor = LocalTokenColors.current.contentDefaultPrimary
