package nl.garnolin.donaldduck.presentation

import android.net.Uri
import android.view.View
import android.widget.PopupMenu
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import app.homepage.ActionGate
import nl.garnolin.donaldduck.domain.homepage.Type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import personalized.parseDeepLink

/** MainActivity's graph and bottom navigation: the tabs and the deep links reach its destinations. */
@RunWith(RobolectricTestRunner::class)
class MainNavigationTest {
    @Test
    fun tabsAndDeepLinksReachTheMainGraph() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val controller = NavHostController(activity)
        controller.navigatorProvider.addNavigator(
            FragmentNavigator(activity, activity.supportFragmentManager, android.R.id.content)
        )
        controller.navigatorProvider.addNavigator(DialogFragmentNavigator(activity, activity.supportFragmentManager))
        val graph = controller.navInflater.inflate(R.xml.main_navigation)

        val menu = PopupMenu(activity, View(activity)).menu
        activity.menuInflater.inflate(R.menu.bottom_nav_menu, menu)
        assertEquals(MainTabs.tabIds, (0 until menu.size()).map { menu.getItem(it).itemId })
        MainTabs.tabIds.forEach { assertNotNull(graph.findNode(it)) }
        assertEquals(R.id.nav_discover, graph.startDestinationId)
        val tabArgs = { id: Int -> Type.parseType(ActionGate.fromBundle(graph.findNode(id)!!.addInDefaultArgs(null)!!).configuration) }
        assertEquals(listOf(Type.Discovery, Type.Library, Type.Games), MainTabs.tabIds.take(3).map(tabArgs))

        listOf("/reader/comic/c1", "/games/maze/m1", "/games/find-pairs/p3", "/advent-calendar/9",
            "/library/edition", "/library/edition/2024", "/library/character/5").forEach { path ->
            val action = graph.getAction(parseDeepLink(path)!!.destinationId)
            assertNotNull(path, action)
            assertNotNull(path, graph.findNode(action!!.destinationId))
        }
        // The launcher shortcuts' links open MainActivity (its intent filter).
        val shortcut = android.content.Intent(android.content.Intent.ACTION_VIEW, Uri.parse("donaldduck://mycollection/favourites/all"))
            .setPackage(activity.packageName)
        assertEquals(MainActivity::class.java.name, activity.packageManager.resolveActivity(shortcut, 0)?.activityInfo?.name)
    }
}
