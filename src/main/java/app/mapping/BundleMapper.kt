package app.mapping

/** Maps one value to another (the kind of the implementing callback picks how). */
interface BundleMapper {
    fun apply(t: Any?): Any?
}
