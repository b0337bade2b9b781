// Stands in for the Snowplow Android tracker's SelfDescribingJson: the tracker library can't be had
// in a usable version.
package jl

import org.json.JSONObject

/** Data with the schema that describes it; the data is a map, a JSONObject or a list. */
class a_2(@JvmField val schema: String, @JvmField val data: Any?) {

    fun toJson(): JSONObject = JSONObject().put("schema", schema).put("data", JSONObject.wrap(data))
}
