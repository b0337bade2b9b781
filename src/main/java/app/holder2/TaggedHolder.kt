package app.holder2

/**
 * The homepage manager's session caches: entries kept under a key of the manager's session
 * ([cache] for the advent calendar job, [tagCache] for the content job), removed when the manager
 * closes.
 */
class TaggedHolder {
    val cache: MutableMap<String, Any?> = LinkedHashMap()
    val tagCache: MutableMap<String, Any?> = LinkedHashMap()
}
