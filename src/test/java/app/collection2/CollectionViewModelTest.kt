package app.collection2

import nl.garnolin.donaldduck.run.startAppProcess
import android.content.Context
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavHostController
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import app.di.AppComponent2
import dagger.hilt.internal.GeneratedComponentManager
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Before
import workqueue.forgetWorkManager
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import collection.CollectionTab
import collection.CollectionType
import nl.garnolin.donaldduck.common.BaseFragment
import nl.garnolin.donaldduck.domain.collection.CollectionNavArgs
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.profile.overview.ProfileOverviewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.text.StringResource

/**
 * The collection screen's view model as a screen gets it from the view-model component: the
 * collection and tab it opens, from the string arguments of the app's mycollection links (the
 * launcher shortcuts' donaldduck://mycollection/downloaded/all, as the main graph matches it) or from typed
 * navigation arguments.
 */
@RunWith(RobolectricTestRunner::class)
class CollectionViewModelTest {
    /** The collection screen's own fragment is not in the build: this one, of its base, hosts the view model. */
    class Screen : BaseFragment(0, 3)

    @After fun forget() = forgetWorkManager()

    // The collection repository it takes reads the remote config and the download work.
    @Before fun start() { startAppProcess() }

    private fun viewModel(vararg arguments: Pair<String, Any>): CollectionViewModel {
        val activity = Robolectric.buildActivity(ProfileOverviewActivity::class.java).setup().get()
        val screen = Screen().apply { this.arguments = bundleOf(*arguments) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        return ViewModelProvider(screen)[CollectionViewModel::class.java].also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test fun theLinksAndTheNavigationArgumentsPickTheCollectionAndTab() {
        // The launcher shortcut's link, matched by the main graph's collection destination.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val component = (host.application as GeneratedComponentManager<*>).generatedComponent() as AppComponent2
        val link = component.shortcutsHelper().createShortcuts()[1].intent
        val controller = NavHostController(host).apply {
            navigatorProvider.addNavigator(FragmentNavigator(host, host.supportFragmentManager, android.R.id.content))
            navigatorProvider.addNavigator(DialogFragmentNavigator(host, host.supportFragmentManager))
        }
        val match = controller.navInflater.inflate(R.xml.main_navigation).matchDeepLink(NavDeepLinkRequest(link))!!
        assertEquals(R.id.collection, match.destination.id)
        val downloads = viewModel(*match.matchingArgs!!.keySet().map { it to match.matchingArgs!!.getString(it)!! }.toTypedArray())
        assertEquals(CollectionNavArgs(CollectionType.DOWNLOADS, CollectionTab.ALL), downloads.navArgs)
        assertEquals(StringResource(R.string.title_collection_downloads) to 0, downloads.screenTitle.value to downloads.selectedTabIndex.value)

        val comics = viewModel("collectionNavArgs" to CollectionNavArgs(CollectionType.FAVORITES, CollectionTab.COMIC))
        assertEquals(StringResource(R.string.title_collection_favourites) to 2, comics.screenTitle.value to comics.selectedTabIndex.value)
    }
}
