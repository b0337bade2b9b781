/*
 * Holds a reader save state and, through SaveDataSource, turns it into a JSON object string.
 */
package app.reader.savedata

import persistence.SaveDataSource
import org.json.JSONArray
import org.json.JSONObject

data class SaveData(
    val elapsedTime: Long,
    val generatedList: ArrayList<Any>,
    val foundItems: ArrayList<Any>
) : SaveDataSource {
    override fun toJson(): String {
        val json = JSONObject()

        json.put("elapsedTime", elapsedTime)
        // The collection constructor of JSONArray adds each list element as its own array entry.
        json.put("generatedList", JSONArray(generatedList))
        json.put("foundItems", JSONArray(foundItems))

        return json.toString()
    }
}
