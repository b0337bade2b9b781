package ui

import analytics2.AnalyticsTracker
import analytics2.Screen
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import app.di.AppComponent2
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The app's analytics tracker, taken from the application's component, which tracks a screen as it
 * is shown (again when the screen changes), as BaseFragment tracks a fragment's screen as it
 * resumes (used by the collection screen (`screenTracker().Track(screenEvent)`)).
 */
@Composable
fun screenTracker(): ScreenTracker =
    ScreenTracker(((LocalContext.current.applicationContext as GeneratedComponentManager<*>).generatedComponent() as AppComponent2).analyticsTracker.get())

class ScreenTracker(private val tracker: AnalyticsTracker) {
    @Composable
    fun Track(screen: Screen) {
        LaunchedEffect(screen) { tracker.trackScreen(screen) }
    }
}
