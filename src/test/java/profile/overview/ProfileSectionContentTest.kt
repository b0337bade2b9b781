/*
 * Composes ProfileSectionContent with two profiles and the add item. It then finds each clickable
 * node by its visible text or content description and taps two of them. The callback must receive
 * exactly those two items, in tap order.
 */
package profile.overview

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.ext.junit.runners.AndroidJUnit4
import nl.garnolin.donaldduck.run.nodes
import nl.garnolin.donaldduck.run.texts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** The other version's profile sections (kind 0: the padded box over the flow row) on two profiles and the add item. */
@RunWith(AndroidJUnit4::class)
class ProfileSectionContentTest {
    @Test fun eachProfileShowsItsNameAndATapReachesTheCallback() {
        val anna = ProfileViewItem("1", "https://example.test/anna.png", null, null, null, null, "Anna", ProfileType.PROFILE)
        val kwik = ProfileViewItem("2", "https://example.test/kwik.png", null, null, null, null, "Kwik", ProfileType.PROFILE)
        val tapped = mutableListOf<ProfileListItem>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // The trailing (Unit) invokes the returned composable with its single argument.
            ProfileSectionContent(3, listOf(anna, kwik, AddProfileItem.DEFAULT), false, { tapped += it }, false, 0)(Unit)
        }
        nodes(activity) // laid out twice: the box composes its flow row while it is measured
        // Only clickable nodes are kept, so says matches an item's clickable container, not its
        // bare text.
        val clickable = nodes(activity).filter { SemanticsActions.OnClick in it.config }
        fun says(name: String) = clickable.single { name in texts(it) + it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        // Anna only has to be present as exactly one clickable node. She is not tapped, so she
        // must not appear in tapped.
        says("Anna")
        says("Kwik").config[SemanticsActions.OnClick].action!!.invoke()
        says("Profiel toevoegen").config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf(kwik, AddProfileItem.DEFAULT), tapped)
    }
}
