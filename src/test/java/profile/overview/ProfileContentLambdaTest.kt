/*
 * Renders ProfileContentLambda once for a loaded state and once for a loading state. Each render
 * must show the heading exactly once. A tap on the loaded profile's node must pass that profile to
 * the callback, and the loading placeholders must expose no click action at all.
 */
package profile.overview

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.privovan.result.Loading
import app.privovan.result.Result
import app.privovan.result.Success
import nl.garnolin.donaldduck.run.nodes
import nl.garnolin.donaldduck.run.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** The other version's overview content (kind 1): loaded profiles open on a tap, loading placeholders do not. */
@RunWith(AndroidJUnit4::class)
class ProfileContentLambdaTest {
    @Test fun aLoadedProfileOpensOnATapAndAPlaceholderDoesNot() {
        val anna = ProfileViewItem("1", "https://example.test/anna.png", null, null, null, null, "Anna", ProfileType.PROFILE)
        val tapped = mutableListOf<ProfileListItem>()
        // Each call builds its own activity, so the two states render independently, and the call
        // returns that activity's semantics nodes.
        fun show(state: Result<*>) = Robolectric.buildActivity(ComponentActivity::class.java).setup().get().let { activity ->
            activity.setContent { ProfileContentLambda(state, false, { tapped += it }, {})(PaddingValues(), currentComposer, 0) }
            nodes(activity) // laid out twice: the sections compose their flow row while measured
            nodes(activity).also { all -> assertEquals(1, all.count { "Wie leest er?" in texts(it) }) }
        }
        show(Success(ProfileListState(listOf(anna), false, false)))
            .single { SemanticsActions.OnClick in it.config && "Anna" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(show(Loading(2)).none { SemanticsActions.OnClick in it.config })
        // Only Anna's tap reached the callback, so the loading render added nothing.
        assertEquals(listOf(anna), tapped)
    }
}
