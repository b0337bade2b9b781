package app.reader.navigation

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.reader.savedata.SaveData
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.reader.dialogs.HoedzoekerDialogFragment
import nl.garnolin.donaldduck.presentation.reader.dialogs.dtos.PopupItem
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ToInstructionsPopupTest {
    /** The popup dialog, opened with the arguments of ToInstructionsPopup (as its action sends them), shows their content. */
    @Test
    fun thePopupDialogShowsTheContentItsDirectionsCarry() {
        val item = PopupItem("Hoe speel je?", "Zoek de verschillen", null, true)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = HoedzoekerDialogFragment().apply { arguments = ToInstructionsPopup(item).arguments }
        dialog.show(activity.supportFragmentManager, null)
        ShadowLooper.idleMainLooper()

        val view = dialog.requireView()
        assertEquals("Hoe speel je?", view.findViewById<TextView>(R.id.dialog_title)!!.text.toString())
        assertEquals("Zoek de verschillen", view.findViewById<TextView>(R.id.title_view)!!.text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.title_view)!!.visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.image)!!.visibility)
    }

    @Test
    fun saveDataIsWrittenAsOneJsonObject() {
        val json = JSONObject(SaveData(42L, arrayListOf("a", "b"), arrayListOf("b")).toJson())
        assertEquals(42L, json.getLong("elapsedTime"))
        assertEquals(2, json.getJSONArray("generatedList").length())
        assertEquals("b", json.getJSONArray("foundItems").getString(0))
    }
}
