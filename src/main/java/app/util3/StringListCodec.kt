package app.util3

/** A list of strings kept in one text column, comma-separated (the ids stored with an achievement or an item). */
object StringListCodec {
    fun encode(values: List<String>): String = values.joinToString(",")

    fun decode(encoded: String): List<String> = if (encoded.isEmpty()) emptyList() else encoded.split(",")
}
