package app.navigation.args

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * An action of the main graph with the arguments sent with it, as the homepage event handler
 * (app.homepage.events.ScreenEventHandler) navigates by it.
 */
data class NavArgs(override val actionId: Int, override val arguments: Bundle) : NavDirections
