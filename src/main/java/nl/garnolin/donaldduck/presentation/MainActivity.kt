package nl.garnolin.donaldduck.presentation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import app.ui.setupWithNavController
import app.activity.base.InjectedActivityBase
import app.audio.player.BooleanStateHolder
import app.binding.MainScaffoldBinding
import app.content2.ActivityIntentProvider
import app.content2.ActivityMainBindingInflater
import app.content2.BottomNavListener
import app.content2.MainActivityHandler
import app.content2.ViewModelStoreProvider
import app.di.AppComponent2
import app.di.ClientHolder
import app.io2.SplashCallbacks
import app.lifecycle.OnBackPressedHandler
import content.ContentController
import dagger.hilt.internal.GeneratedComponentManager
import destinations.ToolbarTitleProvider
import kotlinx.coroutines.flow.MutableStateFlow
import navigation.ActivityWithNav
import navigation.TabNavigator
import personalized.ProfileTitleHolder
import profile.overview.NavDestinationListener

/**
 * The host of the main screens: a toolbar, the main navigation graph (res/xml/main_navigation) in
 * nav_host_fragment, the bottom navigation with the five tabs of [MainTabs], and two Compose slots
 * for the mini player (above the tabs) and the full player (over everything). Started by the
 * startup flow once onboarding is done, by deep links and by the app's notifications; the intent it
 * is started with goes to [HomeViewModel], which turns a deep link into a navigation.
 */
class MainActivity : InjectedActivityBase(3), ActivityWithNav, TabNavigator, ToolbarTitleProvider {

    /** Set by ActivityInjector (case 10) from the activity component on the first context callback. */
    lateinit var vmFactory: ClientHolder

    /** Keeps the title of the current tab for the profile screens; refreshed on each destination. */
    lateinit var tabTitleUseCase: ProfileTitleHolder

    /**
     * Whether audio is playing or paused in the app's player: while true the players are shown (the
     * view model collects the component's same holder, StartupCoroutine 1).
     */
    lateinit var tabSelectionListener: BooleanStateHolder

    /** The player screen's controller, handed to it when the players show (DispatchLambda kind 29). */
    val controller = ContentController()

    /** Null until onCreate has inflated the layout. */
    var binding: MainScaffoldBinding? = null
        private set

    override val navController: NavController by lazy { ActivityIntentProvider(this, 3)() as NavController }

    @Suppress("UNCHECKED_CAST")
    val viewModel: HomeViewModel by ViewModelLazy(
        HomeViewModel::class,
        ViewModelStoreProvider(this, 0) as () -> ViewModelStore,
        ActivityIntentProvider(this, 0) as () -> ViewModelProvider.Factory,
        ViewModelStoreProvider(this, 1) as () -> CreationExtras,
    )

    /** Asks for the notification permission; the answer is only logged. */
    val activityResultLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), SplashCallbacks(0))

    /** False on the profile tab, where the profile screen shows no back button. */
    val shouldShowBackButton = MutableStateFlow(true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityMainBindingInflater().invoke(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // The toolbar's title follows the destination's label (the tab's name, which the screens read).
        NavigationUI.setupActionBarWithNavController(this, navController, AppBarConfiguration.Builder(PrimaryDestinations.ids.toSet()).build())

        // The bottom navigation follows the destinations; its clicks navigate and are tracked.
        binding.bottomNavigation.setupWithNavController(navController)
        binding.bottomNavigation.setOnItemSelectedListener(BottomNavListener(this))
        navController.addOnDestinationChangedListener(NavDestinationListener(this, 1))
        onBackPressedDispatcher.addCallback(this, OnBackPressedHandler(1, this))
        // The launcher shortcuts (ShortcutsHelper) go up at the start.
        ShortcutManagerCompat.setDynamicShortcuts(this, ((application as GeneratedComponentManager<*>).generatedComponent() as AppComponent2).shortcutsHelper().createShortcuts())

        viewModel.run {
            userSession.observe(this@MainActivity) { MainActivityHandler(this@MainActivity, 0)(it) }
            navigateToProfile.observe(this@MainActivity) { MainActivityHandler(this@MainActivity, 1)(it) }
            libraryTarget.observe(this@MainActivity) {
                MainActivityHandler(this@MainActivity, 2)(it)
            }
            directions.observe(this@MainActivity) { MainActivityHandler(this@MainActivity, 4)(it) }
            notificationTarget.observe(this@MainActivity) { openSurvey(it.url) }
            profileState.observe(this@MainActivity) { content ->
                navController.navigate(R.id.to_feature_popup, Bundle().apply { putParcelable("content", content) })
            }
            pendingTabSelection.observe(this@MainActivity) { MainActivityHandler(this@MainActivity, 5)(it) }
            navigationVisible.observe(this@MainActivity) { visible ->
                supportActionBar?.setDisplayHomeAsUpEnabled(visible)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        viewModel.handleIntent(intent)
    }

    override fun onSupportNavigateUp(): Boolean = navController.navigateUp() || super.onSupportNavigateUp()

    /** Selecting the item runs BottomNavListener, which navigates to the tab's destination. */
    override fun selectTab(tabId: Int) {
        binding?.bottomNavigation?.selectedItemId = tabId
    }

    override fun getToolbarTitle(): String = binding?.toolbar?.title?.toString().orEmpty()

    /** Opens the content survey in the browser; without a browser a toast tells so. */
    private fun openSurvey(url: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            ActivityIntentProvider(this, 1)()
        }
    }
}
