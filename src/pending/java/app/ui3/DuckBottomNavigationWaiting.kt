package app.ui3

// DuckBottomNavigation (app/ui3/DuckBottomNavigation.kt): its lines that wait, moved aside unchanged.

// The imports they use:
import app.compat.PlatformCompat
import app.dispatch5.ViewHooks
import app.shimmer.SwitchProvider
import nl.garnolin.donaldduck.presentation.background.DuckTintedBottomNavigationView

// The companion's bindItemIcon: the build's DuckTintedBottomNavigationView stands on Material's
// BottomNavigationView (widgets.BaseBottomNavigationView), not on this class, so it has no
// setItemIconImage; the avatar `DeveloperLambda` (an app.ui.AvatarSource) is held nowhere in this
// package (app.di's and app.analytics' DeveloperLambda are others).
        @JvmStatic
        fun bindItemIcon(view: DuckTintedBottomNavigationView, i: Int) {
            val delegate = SwitchProvider(4)
            view.setItemIconImage(i, DeveloperLambda, delegate)
        }

// init's window insets hook (before the selection listener): it is Material's
// ViewUtils.doOnApplyWindowInsets, whose listener, PlatformCompat kind 25, waits (app/compat
// PlatformCompatWaiting.kt: the build's PlatformCompat is no insets listener; BottomNavigationView
// applies the insets itself).
        ViewHooks.register(this, PlatformCompat(25))
