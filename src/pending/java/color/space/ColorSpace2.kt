/*
 * Abstract base for color spaces identified by an id, a name and a model; subclasses supply the
 * component ranges, color packing, luminance and conversion into another space. The constructor
 * checks its arguments before storing them, and equality and hashing are both built from name,
 * model and id.
 */
package color.space

import hashing.hashLong

abstract class ColorSpace2(
    /**
     * Defines an identifier associated with this color space.
     */
    id: Int,
    /**
     * Defines the model of this color space.
     */
    model: Long,
    /**
     * The name of the color space. The name is never null and
     * at least 1 character long.
     */
    name: String,
) {
    val name: String
    val model: Long
    val id: Int

    /**
     * Open so subclasses can report a different value; the base class never returns true.
     */
    open val isFixed: Boolean
        get() = false

    abstract fun componentMin(component: Int): Float

    abstract fun componentMax(component: Int): Float

    abstract fun packColor(v0: Float, v1: Float, v2: Float): Long

    abstract fun luminance(v0: Float, v1: Float, v2: Float): Float

    abstract fun convertTo(v0: Float, v1: Float, v2: Float, luminance: Float, color: ColorSpace2): Long

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because runtime classes are compared, spaces of different subclasses are never equal,
        // even when their id, name and model match.
        if (other == null || javaClass != other.javaClass) return false
        val that = other as ColorSpace2
        if (id != that.id) return false
        if (name != that.name) return false
        return equal(model, that.model)
    }

    override fun hashCode(): Int {
        var result: Int = name.hashCode()
        // Each step multiplies the running value by 31 before adding the next field, so swapping
        // two field values changes the hash.
        result = 31 * result + model.hashLong()
        result = 31 * result + id
        return result
    }

    /**
     * Final, so every subclass prints the same form: a space named sRGB with id 0 prints as "sRGB
     * (id=0, model=...)", followed by the model text.
     */
    final override fun toString(): String {
        return "$name (id=$id, model=${modelName(model)})"
    }

    /**
     * Validation runs before any field is assigned, so a rejected argument throws
     * IllegalArgumentException and no instance is created; ids from -1 to 63 pass, while -2 or 64
     * fail.
     */
    init {
        require(name.isNotEmpty()) { "The name of a color space cannot be null and " + "must contain at least 1 character" }
        require(!(id < -1 || id > 63)) { "The id must be between -1 and 63" }
        this.name = name
        this.model = model
        this.id = id
    }
}
