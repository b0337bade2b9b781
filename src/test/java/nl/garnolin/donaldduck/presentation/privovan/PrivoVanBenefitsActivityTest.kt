/*
 * Opens the benefits activity directly, with the stub's benefits JSON set before the app process
 * starts at the stub's URL. The test polls the list until its first child is a card and checks the
 * card's subtitle. It then clicks the close button and checks that the activity is finishing.
 */
package nl.garnolin.donaldduck.presentation.privovan

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import nl.garnolin.donaldduck.components.cards.DuckItemCard
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.privovan.benefits.PrivoVanBenefitsActivity
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.profile.ProfileBackendStub

/**
 * The club pass benefits, opened by their activity's intent (nothing in the app starts them): the
 * backend's benefits show as cards, and the screen's button closes it.
 */
@RunWith(RobolectricTestRunner::class)
class PrivoVanBenefitsActivityTest {
    private val stub = ProfileBackendStub()

    @After fun stop() {
        stub.stop()
        forgetAppProcess()
    }

    @Test fun showsTheBenefitsAsCardsAndClosesByItsButton() {
        // One row with one widget. The card's subtitle is the content's title "Pretpark", not the
        // widget's title "Voordeel".
        stub.benefitsJson = """{"layout": {"rows": [{"widgets": [{"type": "Widget.Post.Image", "title": "Voordeel", "trackingId": "b1",
            "tags": [], "content": {"id": "b-1", "title": "Pretpark", "content": "Tien procent korting", "images": []}}]}]}}"""
        startAppProcess(stub.baseUrl.removeSuffix("/"))
        val controller = Robolectric.buildActivity(PrivoVanBenefitsActivity::class.java).setup()
        val activity = controller.get()
        val list = activity.findViewById<RecyclerView>(R.id.list)!!

        // Measures and lays the list out on each poll; the lambda returns null until the adapter
        // has made a child.
        val card = waitFor {
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            list.getChildAt(0) as DuckItemCard?
        }

        assertEquals("Pretpark", card.subtitle.toString())
        activity.findViewById<View>(R.id.close_button)!!.performClick()
        assertTrue(activity.isFinishing)
        // Tears the activity down and drains the looper before @After stops the stub.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
