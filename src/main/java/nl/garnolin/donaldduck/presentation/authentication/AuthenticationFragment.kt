package nl.garnolin.donaldduck.presentation.authentication

import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import nl.garnolin.donaldduck.presentation.R

/**
 * A destination of the sign-in graph (app.navigation.NavigationAction kind 1): shows the fragment
 * that [create] makes for [route] in the activity's fragment manager (once per screen: a recreated
 * screen finds it again by its route), with the route as its "destination" argument.
 */
@Composable
internal fun AuthenticationFragment(activity: AuthenticationActivity, route: String, create: () -> Fragment) {
    AndroidView(
        factory = { FragmentContainerView(it).apply { id = R.id.signin_fragment_container } },
        modifier = Modifier.fillMaxSize(),
    )
    DisposableEffect(route) {
        val manager = activity.supportFragmentManager
        if (manager.findFragmentByTag(route) == null) {
            val fragment = create().apply { arguments = Bundle().apply { putString("destination", route) } }
            manager.beginTransaction().replace(R.id.signin_fragment_container, fragment, route).commit()
        }
        onDispose { }
    }
}
