package category

/** The library's character category. */
object CharacterCategory {
    const val kind = "character"
}
