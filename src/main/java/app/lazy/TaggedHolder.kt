package app.lazy

/**
 * Multi-purpose holder: [kind] selects the role set up by the constructor, and
 * [primary] and [secondary] carry that role's state.
 */
class TaggedHolder {
    /**
     * Fixed at construction and selects which role primary and secondary play.
     */
    @JvmField
    val kind: Int
    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null

    constructor(kind: Int, value: Any?) {
        this.kind = kind
        primary = value
    }

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(first: Any?, second: Any?, kind: Int) {
        this.kind = kind
        primary = first
        secondary = second
    }

    constructor(first: Any?, flag: Boolean, kind: Int) {
        this.kind = kind
        secondary = null
        primary = first
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 27 prints its map; every other kind uses the default.
            27 -> (primary as Map<*, *>).toString()
            else -> super.toString()
        }
    }
}
