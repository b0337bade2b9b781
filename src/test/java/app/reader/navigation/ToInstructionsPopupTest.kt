package app.reader.navigation

import android.os.Parcel
import app.reader.savedata.SaveData
import nl.garnolin.donaldduck.presentation.reader.dialogs.dtos.PopupItem
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ToInstructionsPopupTest {
    @Test
    fun popupContentTravelsThroughTheNavigationArguments() {
        val item = PopupItem("Hoe speel je?", "Zoek de verschillen", "https://example.test/a.png", true)
        val args = ToInstructionsPopup(item).arguments
        val parcel = Parcel.obtain()
        args.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val back = android.os.Bundle.CREATOR.createFromParcel(parcel)
        back.classLoader = PopupItem::class.java.classLoader
        assertEquals(item, back.getParcelable("content", PopupItem::class.java))
        parcel.recycle()
    }

    @Test
    fun saveDataIsWrittenAsOneJsonObject() {
        val json = JSONObject(SaveData(42L, arrayListOf("a", "b"), arrayListOf("b")).toJson())
        assertEquals(42L, json.getLong("elapsedTime"))
        assertEquals(2, json.getJSONArray("generatedList").length())
        assertEquals("b", json.getJSONArray("foundItems").getString(0))
    }
}
