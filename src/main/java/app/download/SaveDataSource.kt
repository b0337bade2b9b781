package app.download

/**
 * Held nowhere in the first commit; written from its one user, app.save.SaveData: saved progress
 * read as one JSON string.
 */
interface SaveDataSource {
    val json: String
}
