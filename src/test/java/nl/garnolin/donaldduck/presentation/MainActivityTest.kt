package nl.garnolin.donaldduck.presentation

import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.startAppProcess
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import app.homepage.ActionGate
import nl.garnolin.donaldduck.domain.homepage.Type
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * MainActivity (the launcher hands a user past onboarding on to it: StartTest) reaches its window
 * at the first tab of its graph; its bottom navigation holds the tabs, the first three home feeds
 * of their own type, and switches between them (back on a tab returns to the first); the launcher
 * shortcuts' links open it.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @After fun stop() = forgetAppProcess()

    @Test
    fun startsAtTheFirstTabAndSwitchesTabs() {
        val app = startAppProcess()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Lifecycle.State.RESUMED, main.lifecycle.currentState)
        assertEquals(R.id.nav_discover, main.navController.currentDestination?.id)
        val menu = main.binding!!.bottomNavigation.menu
        assertEquals(MainTabs.tabIds, (0 until menu.size()).map { menu.getItem(it).itemId })
        val graph = main.navController.graph
        val tabType = { id: Int -> Type.parseType(ActionGate.fromBundle(graph.findNode(id)!!.addInDefaultArgs(null)!!).configuration) }
        assertEquals(listOf(Type.Discovery, Type.Library, Type.Games), MainTabs.tabIds.take(3).map(tabType))
        main.binding!!.bottomNavigation.selectedItemId = R.id.nav_games
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.nav_games, main.navController.currentDestination?.id)
        // A tapped tab reaches the listener through DuckBottomNavigation's own (selectMenuItem).
        ((main.binding!!.bottomNavigation.getChildAt(0) as ViewGroup).getChildAt(1)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.nav_library, main.navController.currentDestination?.id)
        // Back on a tab (a TabFragment) selects the first tab, which keeps the left tab's state.
        val library = main.navController.currentBackStackEntry!!.id
        main.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.nav_discover, main.navController.currentDestination?.id)
        main.binding!!.bottomNavigation.selectedItemId = R.id.nav_library
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(library, main.navController.currentBackStackEntry!!.id)

        val shortcut = Intent(Intent.ACTION_VIEW, Uri.parse("donaldduck://mycollection/favourites/all")).setPackage(app.packageName)
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(shortcut, 0)?.activityInfo?.name)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The toolbar's title is the tab's name (its destination's label): the screens read it as such
     * (the title holder that the comic overview's tracking compares with "bibliotheek").
     */
    @Test
    fun theToolbarTitleIsTheTabsName() {
        startAppProcess()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Ontdek", main.getToolbarTitle())
        main.binding!!.bottomNavigation.selectedItemId = R.id.nav_library
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("bibliotheek", main.tabTitleUseCase.lowercaseTitle)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
