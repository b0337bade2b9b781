/*
 * Saved search progress turned into one JSON string: elapsed time, the generated list as a string
 * array, and found items with their questions and marked areas. Each area is written as an object
 * with start and end coordinates.
 */
package searchsave

import org.json.JSONArray
import org.json.JSONObject
import persistence.SaveDataSource
import search.Items as FoundItem

data class SaveData(
    val elapsedTime: Long,
    val generatedList: List<String>,
    val foundItems: List<FoundItem>,
) : SaveDataSource {
    override fun toJson(): String =
        JSONObject()
            .apply {
                put("elapsedTime", elapsedTime)
                put("generatedList", JSONArray(generatedList))
                // Each found item becomes an object holding its question and an areas array, built
                // through nested map and let calls.
                foundItems
                    .map {
                        JSONObject().apply {
                            put("question", it.question)
                            it.areas
                                .map {
                                    JSONObject().apply {
                                        // Destructuring takes start then end from each area, and
                                        // both need x and y.
                                        val (start, end) = it
                                        // Coordinates are stored as strings rather than JSON
                                        // numbers, so a reader must parse them back.
                                        put("startX", start.x.toString())
                                        put("startY", start.y.toString())
                                        put("endX", end.x.toString())
                                        put("endY", end.y.toString())
                                    }
                                }.let { areas ->
                                    put("areas", JSONArray(areas))
                                }
                        }
                    }.let {
                        put("foundItems", JSONArray(it))
                    }
            }.toString()
}
