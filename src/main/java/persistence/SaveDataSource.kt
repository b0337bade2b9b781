package persistence

/** Saved progress that can be written out as one JSON string. */
interface SaveDataSource {
    fun toJson(): String
}
