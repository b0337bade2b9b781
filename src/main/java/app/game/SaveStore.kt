package app.game

import category.CacheCategory

/**
 * Keeps the unfinished games by puzzle key and kind, so a game can be resumed.
 */
class SaveStore {
    private val saves = HashMap<Pair<String, CacheCategory>, Any>()

    fun save(key: String, category: CacheCategory, game: Any) {
        saves[key to category] = game
    }

    fun loadSave(key: String, category: CacheCategory): Any? = saves[key to category]

    fun clearSave(key: String, category: CacheCategory) {
        saves.remove(key to category)
    }
}
