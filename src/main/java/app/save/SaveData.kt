/*
 * Rebuilds the save JSON on each read of json, with elapsedTime, board and words keys.
 */
package app.save

import app.download.SaveDataSource
import org.json.JSONArray
import org.json.JSONObject

data class SaveData(
    val elapsedTime: Long,
    val board: List<List<String>>,
    val words: ArrayList<String>,
) : SaveDataSource {
    override val json: String
        get() {
            val json = JSONObject()
            // Each row becomes an inner JSONArray, so a board like [["A","B"],["C"]] stays nested.
            val boardArray = board.map { JSONArray(it) }
            json.put("elapsedTime", elapsedTime)
            json.put("board", JSONArray(boardArray))
            json.put("words", JSONArray(words))
            return json.toString()
        }
}
