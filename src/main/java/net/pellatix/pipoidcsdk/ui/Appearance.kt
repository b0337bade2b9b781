package net.pellatix.pipoidcsdk.ui

import app.theme.ThemeMode

/** The SDK dialogs' name of the theme mode that starts them (their "appearance" extra). */
typealias Appearance = ThemeMode
