package app.ui3

// DuckBottomNavigation (app/ui3/DuckBottomNavigation.kt): its lines that wait, moved aside unchanged.

// The imports they use:
import app.compat.PlatformCompat
import app.dispatch5.ViewHooks

// init's window insets hook (before the selection listener): it is Material's
// ViewUtils.doOnApplyWindowInsets, whose listener, PlatformCompat kind 25, waits (app/compat
// PlatformCompatWaiting.kt: the build's PlatformCompat is no insets listener; BottomNavigationView
// applies the insets itself).
        ViewHooks.register(this, PlatformCompat(25))
