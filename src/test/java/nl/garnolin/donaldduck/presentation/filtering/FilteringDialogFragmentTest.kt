package nl.garnolin.donaldduck.presentation.filtering

import android.os.Looper
import app.wordfinder2.ToItemPickerArgs
import nl.garnolin.donaldduck.domain.filtering.FilteringOption
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.forgetAppProcess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The item picker sheet, opened with the arguments the word finder sends it (no destination of
 * MainActivity's graph opens it, so MainActivity hosts it): a tapped row becomes the selection that
 * the sheet hands back under its key when it closes.
 */
@RunWith(RobolectricTestRunner::class)
class FilteringDialogFragmentTest {
    @Before fun start() {
        startAppProcess()
    }

    @After fun stop() {
        forgetAppProcess()
    }

    @Test fun aTappedRowIsHandedBackOnClose() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val picked = mutableListOf<FilteringOption?>()
        activity.supportFragmentManager.setFragmentResultListener("WORDFINDER_FRAGMENT", activity) { _, result ->
            picked.add(result.getParcelable("popup_result"))
        }
        val options = arrayOf(FilteringOption("KWIK", "Kwik", isSelected = true), FilteringOption("KWEK", "Kwek"))
        val sheet = FilteringDialogFragment().apply { arguments = ToItemPickerArgs(options, "Kies een woord").arguments }
        sheet.show(activity.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()

        val rows = sheet.binding!!.recyclerView
        rows.measure(0, 0); rows.layout(0, 0, 1000, 1000)
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        sheet.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("KWEK"), picked.map { it?.code })
    }
}
