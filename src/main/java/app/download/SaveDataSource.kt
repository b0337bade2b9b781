package app.download

/**
 * Used by its one user, app.save.SaveData: saved progress
 * read as one JSON string.
 */
interface SaveDataSource {
    val json: String
}
