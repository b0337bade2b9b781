package app.reader.savedata

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SaveDataTest {
    @Test
    fun saveDataIsWrittenAsOneJsonObject() {
        val json = JSONObject(SaveData(42L, arrayListOf("a", "b"), arrayListOf("b")).toJson())
        assertEquals(42L, json.getLong("elapsedTime"))
        assertEquals(2, json.getJSONArray("generatedList").length())
        assertEquals("b", json.getJSONArray("foundItems").getString(0))
    }
}
