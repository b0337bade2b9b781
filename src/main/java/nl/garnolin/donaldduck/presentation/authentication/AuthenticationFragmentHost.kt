package nl.garnolin.donaldduck.presentation.authentication

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentController
import androidx.fragment.app.FragmentHostCallback
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import nl.garnolin.donaldduck.presentation.R
import java.util.WeakHashMap

/*
 * The sign-in screen's fragments (welcome, login, session expired, authorization error) are the
 * destinations of its Compose graph (app.navigation.NavigationAction kind 1). AuthenticationActivity
 * is a ComponentActivity (app.system.BaseActivity), which has no fragment manager of its own, so
 * this host gives it one, as a FragmentActivity does for itself: a FragmentController on a host
 * callback over the activity (its view-model store, back dispatcher, saved state and result
 * registry), moved through the activity's lifecycle. Hilt's fragments find the activity as their
 * host (its component builds theirs).
 */
internal class AuthenticationFragmentHost(private val screen: AuthenticationActivity) :
    FragmentHostCallback<AuthenticationActivity>(screen, Handler(Looper.getMainLooper()), 0),
    ViewModelStoreOwner by screen,
    OnBackPressedDispatcherOwner by screen,
    SavedStateRegistryOwner by screen,
    ActivityResultRegistryOwner by screen {

    private val controller = FragmentController.createController(this)

    val manager: FragmentManager get() = controller.supportFragmentManager

    override val lifecycle: Lifecycle get() = screen.lifecycle

    init {
        controller.attachHost(null)
        @Suppress("DEPRECATION")
        screen.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE -> controller.dispatchCreate()
                Lifecycle.Event.ON_START -> {
                    controller.dispatchActivityCreated()
                    controller.dispatchStart()
                }
                Lifecycle.Event.ON_RESUME -> {
                    controller.dispatchResume()
                    controller.execPendingActions()
                }
                Lifecycle.Event.ON_PAUSE -> controller.dispatchPause()
                Lifecycle.Event.ON_STOP -> controller.dispatchStop()
                Lifecycle.Event.ON_DESTROY -> {
                    controller.dispatchDestroy()
                    hosts.remove(screen)
                }
                else -> Unit
            }
        })
    }

    override fun onGetHost(): AuthenticationActivity = screen

    override fun onGetLayoutInflater(): LayoutInflater = screen.layoutInflater.cloneInContext(screen)

    override fun onFindViewById(id: Int): View? = screen.findViewById(id)

    override fun onHasView(): Boolean = screen.window?.peekDecorView() != null

    override fun onSupportInvalidateOptionsMenu() = screen.invalidateOptionsMenu()

    companion object {
        private val hosts = WeakHashMap<AuthenticationActivity, AuthenticationFragmentHost>()

        fun of(activity: AuthenticationActivity): AuthenticationFragmentHost =
            hosts.getOrPut(activity) { AuthenticationFragmentHost(activity) }
    }
}

/**
 * A destination of the sign-in graph: shows the fragment that [create] makes for [route] (once per
 * screen: a recreated screen finds it again by its route), with the route as its "destination"
 * argument.
 */
@Composable
internal fun AuthenticationFragment(activity: AuthenticationActivity, route: String, create: () -> Fragment) {
    AndroidView(
        factory = { FragmentContainerView(it).apply { id = R.id.signin_fragment_container } },
        modifier = Modifier.fillMaxSize(),
    )
    DisposableEffect(route) {
        val manager = AuthenticationFragmentHost.of(activity).manager
        if (manager.findFragmentByTag(route) == null) {
            val fragment = create().apply { arguments = Bundle().apply { putString("destination", route) } }
            manager.beginTransaction().replace(R.id.signin_fragment_container, fragment, route).commit()
        }
        onDispose { }
    }
}
